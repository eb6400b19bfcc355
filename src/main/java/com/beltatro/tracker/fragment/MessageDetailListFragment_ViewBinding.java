/*
 * Connects MessageDetailListFragment to its layout by filling its three view fields and sending
 * clicks on the back, right and delete buttons to the single onViewClicked method, which tells
 * them apart by view id. Each button is kept in a field so that unbind can remove its listener and
 * clear every field set here.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.R;

public class MessageDetailListFragment_ViewBinding implements Unbinder {
  private MessageDetailListFragment target;

  /**
   * The three buttons are held only so that unbind can detach their listeners.
   */
  private View backButton;

  private View rightButton;

  private View deleteButton;

  @UiThread
  public MessageDetailListFragment_ViewBinding(final MessageDetailListFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.mDetailListRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mDetailListRv'", RecyclerView.class);
    target.mDetailListSt = Utils.findRequiredViewAsType(source, R.id.message_detail_list_st, "field 'mDetailListSt'", SwipeToLoadLayout.class);
    target.mDeleteListLl = Utils.findRequiredViewAsType(source, R.id.message_detail_list_delete_ll, "field 'mDeleteListLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    backButton = view;
    // All three listeners pass the clicked view, which lets onViewClicked switch on its id;
    // debouncing filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
    rightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_detail_list_delete_btn, "method 'onViewClicked'");
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailListFragment target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailListRv = null;
    target.mDetailListSt = null;
    target.mDeleteListLl = null;

    // Removing the listeners drops their captured references to the fragment.
    backButton.setOnClickListener(null);
    backButton = null;
    rightButton.setOnClickListener(null);
    rightButton = null;
    deleteButton.setOnClickListener(null);
    deleteButton = null;
  }
}
