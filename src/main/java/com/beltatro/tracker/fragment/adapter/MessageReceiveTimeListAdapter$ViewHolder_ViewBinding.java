/*
 * Connects the push-time row holder to its layout: the constructor fills the name text and
 * selector icon from the row, and unbind clears both.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class MessageReceiveTimeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageReceiveTimeListAdapter.ViewHolder target;

  @UiThread
  public MessageReceiveTimeListAdapter$ViewHolder_ViewBinding(
      MessageReceiveTimeListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.message_receive_time_list_item_name_tv, "field 'mNameTv'", TextView.class);
    target.mSelectorIv = Utils.findRequiredViewAsType(source, R.id.message_receive_time_list_item_selector_iv, "field 'mSelectorIv'", ImageView.class);
  }

  /**
   * A repeat call finds target null and throws, so each binding can be released once only.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageReceiveTimeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mSelectorIv = null;
  }
}
