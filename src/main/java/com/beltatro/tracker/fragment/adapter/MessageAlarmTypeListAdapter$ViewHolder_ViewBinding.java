/*
 * Fills the name text and the check-mark image of a MessageAlarmTypeListAdapter.ViewHolder from an
 * inflated row, and clears both on unbind. The constructor binds immediately, and unbind may run
 * only once.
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

public class MessageAlarmTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAlarmTypeListAdapter.ViewHolder target;

  @UiThread
  public MessageAlarmTypeListAdapter$ViewHolder_ViewBinding(
      MessageAlarmTypeListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.message_alarm_type_list_item_name_tv, "field 'mNameTv'", TextView.class);
    target.mSelectorIv = Utils.findRequiredViewAsType(source, R.id.message_alarm_type_list_item_selector_iv, "field 'mSelectorIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAlarmTypeListAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mSelectorIv = null;
  }
}
