/*
 * Connects the message overview row holder to its layout. The constructor finds five views by id,
 * casts each to its widget type and assigns it to the holder, and unbind clears them.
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

public class MessageGeneralListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageGeneralListAdapter.ViewHolder target;

  @UiThread
  public MessageGeneralListAdapter$ViewHolder_ViewBinding(MessageGeneralListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent from source or the view has a different class,
    // so layout mismatches surface when the row is created.
    target.mAlarmIconIv = Utils.findRequiredViewAsType(source, R.id.message_general_list_item_alarm_icon_iv, "field 'mAlarmIconIv'", ImageView.class);
    target.mRedPointIv = Utils.findRequiredViewAsType(source, R.id.message_general_list_item_new_message_alarm_iv, "field 'mRedPointIv'", ImageView.class);
    target.mMessageTypeTv = Utils.findRequiredViewAsType(source, R.id.message_general_list_item_message_type_tv, "field 'mMessageTypeTv'", TextView.class);
    target.mMessageNumTv = Utils.findRequiredViewAsType(source, R.id.message_general_list_item_message_num_tv, "field 'mMessageNumTv'", TextView.class);
    target.mLastMessageTimeTv = Utils.findRequiredViewAsType(source, R.id.message_general_list_item_last_message_time_tv, "field 'mLastMessageTimeTv'", TextView.class);
  }

  /**
   * Nulling target first makes a second call throw. Overrides must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageGeneralListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlarmIconIv = null;
    target.mRedPointIv = null;
    target.mMessageTypeTv = null;
    target.mMessageNumTv = null;
    target.mLastMessageTimeTv = null;
  }
}
