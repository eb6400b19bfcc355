/*
 * Assigns the container, selection image and name label of a dictionary row to a
 * DictionaryListAdapter.ViewHolder, and sets them back to null on unbind.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class DictionaryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DictionaryListAdapter.ViewHolder target;

  @UiThread
  public DictionaryListAdapter$ViewHolder_ViewBinding(DictionaryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row or the view is not of the stated class,
    // with the quoted field name in the message.
    target.mItemRl = Utils.findRequiredViewAsType(source, R.id.dictionary_list_item_rl, "field 'mItemRl'", RelativeLayout.class);
    target.mIsSelectIv = Utils.findRequiredViewAsType(source, R.id.dictionary_list_item_is_select_iv, "field 'mIsSelectIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.dictionary_list_item_name_tv, "field 'mNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionaryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.mItemRl = null;
    target.mIsSelectIv = null;
    target.mNameTv = null;
  }
}
