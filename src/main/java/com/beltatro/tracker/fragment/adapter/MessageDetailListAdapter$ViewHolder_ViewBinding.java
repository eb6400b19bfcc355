/*
 * Connects the message detail row holder to its layout. The constructor finds thirteen views in
 * the row by resource id, casts each to its widget type and stores it in the matching holder
 * field; unbind clears those fields again. Every holder field stays null until the holder's
 * constructor has run ButterKnife.bind, so no field may be read before that call.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class MessageDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private MessageDetailListAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class, and
   * the message names the field. A layout edit that drops or retypes one of these views therefore
   * fails here, when the row is created, rather than later inside onBindViewHolder.
   */
  @UiThread
  public MessageDetailListAdapter$ViewHolder_ViewBinding(MessageDetailListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemLl = Utils.findRequiredViewAsType(source, R.id.message_detail_list_item_ll, "field 'mItemLl'", LinearLayout.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.message_detail_list_item_time_tv, "field 'mTimeTv'", TextView.class);
    target.mDeleteSelectorIv = Utils.findRequiredViewAsType(source, R.id.message_detail_list_delete_selector_iv, "field 'mDeleteSelectorIv'", ImageView.class);
    target.mDeviceNumTv = Utils.findRequiredViewAsType(source, R.id.message_detail_list_item_device_num_tv, "field 'mDeviceNumTv'", TextView.class);
    target.mAlarmTypeTv = Utils.findRequiredViewAsType(source, R.id.message_detail_list_item_alarm_type_tv, "field 'mAlarmTypeTv'", TextView.class);
    target.mBindItemTv = Utils.findRequiredViewAsType(source, R.id.message_detail_list_item_bind_item_tv, "field 'mBindItemTv'", TextView.class);
    target.mLonAndLatTv = Utils.findRequiredViewAsType(source, R.id.message_detail_list_item_lon_and_lat_tv, "field 'mLonAndLatTv'", TextView.class);
    target.mAlarmAddressTv = Utils.findRequiredViewAsType(source, R.id.message_detail_list_item_alarm_address_tv, "field 'mAlarmAddressTv'", TextView.class);
    target.mTableRow = Utils.findRequiredViewAsType(source, R.id.message_detail_list_item_tablerow_note, "field 'mTableRow'", TableRow.class);
    target.mTextViewTile = Utils.findRequiredViewAsType(source, R.id.message_detail_list_item_tile, "field 'mTextViewTile'", TextView.class);
    target.mTextViewNote = Utils.findRequiredViewAsType(source, R.id.message_detail_list_item_note, "field 'mTextViewNote'", TextView.class);
    target.mTextViewLngLatTile = Utils.findRequiredViewAsType(source, R.id.message_detail_list_item_lon_and_lat_tv_tile, "field 'mTextViewLngLatTile'", TextView.class);
    target.mTextViewAddrTile = Utils.findRequiredViewAsType(source, R.id.message_detail_list_item_alarm_address_tv_tile, "field 'mTextViewAddrTile'", TextView.class);
  }

  /**
   * Clearing target before the fields means a repeated call finds null and throws. Nulling all
   * thirteen fields drops the holder's references into the row's view tree. Subclasses that
   * override this must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageDetailListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLl = null;
    target.mTimeTv = null;
    target.mDeleteSelectorIv = null;
    target.mDeviceNumTv = null;
    target.mAlarmTypeTv = null;
    target.mBindItemTv = null;
    target.mLonAndLatTv = null;
    target.mAlarmAddressTv = null;
    target.mTableRow = null;
    target.mTextViewTile = null;
    target.mTextViewNote = null;
    target.mTextViewLngLatTile=null;
    target.mTextViewAddrTile=null;
  }
}
