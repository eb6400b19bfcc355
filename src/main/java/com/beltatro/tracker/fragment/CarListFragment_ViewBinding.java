/*
 * Connects CarListFragment's province label, search field and list to its fields by id, failing
 * with an exception if a view is missing or has the wrong type. The province label and the
 * action-bar back button route debounced clicks to onViewClicked. unbind clears the fields,
 * removes both listeners and throws if called twice.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class CarListFragment_ViewBinding implements Unbinder {
  private CarListFragment target;

  /**
   * Held only so that unbind can remove the click listeners.
   */
  private View provinceTvView;

  private View backBtnView;

  @UiThread
  public CarListFragment_ViewBinding(final CarListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.car_list_province_tv, "field 'mProvinceTv' and method 'onViewClicked'");
    target.mProvinceTv = Utils.castView(view, R.id.car_list_province_tv, "field 'mProvinceTv'", TextView.class);
    provinceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.car_list_search_et, "field 'mSearchEt'", EditText.class);
    target.mCarListRv = Utils.findRequiredViewAsType(source, R.id.car_list_rv, "field 'mCarListRv'", RecyclerView.class);
    // The back button has no field, only a click route.
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListFragment target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvinceTv = null;
    target.mSearchEt = null;
    target.mCarListRv = null;

    provinceTvView.setOnClickListener(null);
    provinceTvView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
