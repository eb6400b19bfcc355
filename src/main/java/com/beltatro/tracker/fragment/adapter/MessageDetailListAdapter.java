/*
 * Shows one row per alarm message: time, device serial, alarm type, bound item, coordinates and
 * address, plus an optional extra row whose title and value depend on the message type id. A
 * reverse geocode request for the row's coordinates replaces the address text when its result
 * arrives. Holders are recycled, so onBindViewHolder first resets every view that a type-specific
 * branch may change. It also stamps the holder with a fresh request token, so a late geocode
 * result for a previous bind is dropped. Edit mode and the per-message delete flag drive a
 * selector icon.
 */
package com.beltatro.tracker.fragment.adapter;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.MessageInfo;
import com.beltatro.tracker.map2.ReverseGeoCoder;
import com.beltatro.tracker.util2.CollectionUtils;
import com.beltatro.tracker.util2.DateUtils;

import java.util.List;

public class MessageDetailListAdapter extends ClickableAdapter implements View.OnClickListener {

    /**
     * Rows in display order, held by reference. A null list shows no rows, but onBindViewHolder
     * indexes it directly.
     */
    private List<MessageInfo> messages;
    private boolean editMode;
    private Resources resources;

    /**
     * Called with the rail id when the underlined rail name in a type 6 or 7 row is tapped. Only
     * those rows install the click handler.
     */
    private OnRailClickListener railClickListener;

    public void setRailClickListener(OnRailClickListener l){
        railClickListener = l;
    }

    public interface OnRailClickListener{
        void onRailClick(Integer railId);
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setMessages(List<MessageInfo> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder uses these Resources for all of its titles. RecyclerView creates a
        // holder before it binds one, so the field is set by the time it is read.
        resources = parent.getResources();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_message_detail_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        final ViewHolder holder = (ViewHolder) itemHolder;
        // A new listener is set on each bind. The click reports the position captured at bind
        // time, and is ignored while no item listener is set on the base adapter.
        holder.mItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        final MessageInfo info = messages.get(position);
        // The selector shows only in edit mode. Its selected state mirrors the message's delete
        // flag in both modes, so the selection survives leaving and re-entering edit mode.
        if (editMode) {
            holder.mDeleteSelectorIv.setVisibility(View.VISIBLE);
        } else {
            holder.mDeleteSelectorIv.setVisibility(View.GONE);
        }
        if (info.isDelete()) {
            holder.mDeleteSelectorIv.setSelected(true);
        } else {
            holder.mDeleteSelectorIv.setSelected(false);
        }

        holder.mTimeTv.setText(DateUtils.format(info.getMessageTime(), DateUtils.DATE_FORMAT));
        holder.mDeviceNumTv.setText(info.getSerialNo());
        holder.mAlarmTypeTv.setText(info.getMessageType());
        holder.mBindItemTv.setText(info.getNumber());
        // Latitude comes first, e.g. lat 30.5 and lng 114.3 give "30.5,114.3". Type 17 overwrites
        // this text later in the method.
        holder.mLonAndLatTv.setText(info.getLocation().getLat() + "," + info.getLocation().getLng());
        holder.mAlarmAddressTv.setText(info.getLocationDescription());


        //增加table显示的字段
        holder.mTableRow.setVisibility(View.GONE);
        // Restores the paint flags and text colour captured at holder creation, and removes the
        // click handler. Without this, a recycled holder that last showed a type 6 or 7 row would
        // keep the underline, the blue text and the rail click on an unrelated message.
        holder.mTextViewNote.setPaintFlags(holder.mNoteDefaultPaintFlags);
        holder.mTextViewNote.setTextColor(holder.mNoteDefaultColors);
        holder.mTextViewNote.setOnClickListener(null);
        holder.mTextViewNote.setClickable(false);
        // A fresh identity token per bind. The geocode callback compares it with the holder's
        // current token, so a result for this bind that arrives after the holder has been rebound
        // is ignored.
        final Object geoRequest = new Object();
        holder.mGeoRequest = geoRequest;
        // Reset each bind because type 17 replaces both titles.
        holder.mTextViewLngLatTile.setText(resources.getString(R.string.str_device_info_lon_and_lat));
        holder.mTextViewAddrTile.setText(resources.getString(R.string.str_message_detail_list_item_alarm_address));
        // Types with no case keep the extra row hidden and go straight on to geocoding. A null
        // rail name, speed, battery or interval value shows an empty string.
        switch (info.getMessageTypeId()){
            case 4: //出栏;
            case 5: //入栏;
                holder.mTableRow.setVisibility(View.VISIBLE);
                holder.mTextViewTile.setText(resources.getString(R.string.str_device_info_railname));
                holder.mTextViewNote.setText(info.getRailName()==null?"":info.getRailName());
                break;
            case 6:  //超出围栏
            case 7:  //进入围栏
                holder.mTableRow.setVisibility(View.VISIBLE);
                holder.mTextViewTile.setText(resources.getString(R.string.str_device_info_railname));
                holder.mTextViewNote.setText(info.getRailName()==null?"":info.getRailName());
                // setFlags replaces the whole flag set with underline only, so the anti-alias flag
                // is set again on the next line.
                holder.mTextViewNote.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                holder.mTextViewNote.getPaint().setAntiAlias(true); //抗锯齿
                holder.mTextViewNote.setTextColor(0xff0000ff); //0xFF0000FF蓝色
                // Captures this bind's message, so the tap reports that message's rail id even if
                // the list changes later. Assumes a rail listener has been set.
                holder.mTextViewNote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        railClickListener.onRailClick(info.getRailId());
                    }
                });
                break;
            case 10: //超速
                holder.mTableRow.setVisibility(View.VISIBLE);
                holder.mTextViewTile.setText(resources.getString(R.string.speed));
                holder.mTextViewNote.setText(info.getSpeedWarnInfo()==null?"":info.getSpeedWarnInfo());
                break;
            case 11: //低电警报
                holder.mTableRow.setVisibility(View.VISIBLE);
                holder.mTextViewTile.setText(resources.getString(R.string.cur_battery));
                holder.mTextViewNote.setText(info.getBatteryPercentage()==null?"":info.getBatteryPercentage());
                break;
            case 12: //卡栏报警; 13: //卡栏预警; 14: 默认卡牌; 15: 断网报警;
            case 13:
            case 14:
            case 15:
                holder.mTableRow.setVisibility(View.VISIBLE);
                holder.mTextViewTile.setText(resources.getString(R.string.str_intervals_time));
                holder.mTextViewNote.setText(info.getTimeInterval() ==null?"":info.getTimeInterval());
                break;
            case 17: //关机
                holder.mTextViewLngLatTile.setText(resources.getString(R.string.machine_halt_type));
                holder.mTextViewAddrTile.setText(resources.getString(R.string.machine_halt_reason));
                holder.mLonAndLatTv.setText(resources.getString(R.string.str_unknow));
                holder.mAlarmAddressTv.setText(resources.getString(R.string.str_unknow));
                // Returning here skips geocoding, so the "unknown" texts stay. Any earlier request
                // for this holder is still dropped, because its token was replaced above.
                return;
        }


        LatLng latLng = new LatLng(info.getLocation().getLat(), info.getLocation().getLng());
        // The address text from the message travels on the view's tag, and the callback reads it
        // back from the view it is handed.
        holder.mAlarmAddressTv.setTag(info.getLocationDescription());
        new ReverseGeoCoder(latLng.latitude,latLng.longitude, holder.mAlarmAddressTv, new ReverseGeoCoder.ResultCallback(){

            @Override
            public void onGeoCodeResult(View view, GeoCodeResult result) {

            }

            @Override
            public void onReverseGeoCodeResult(View v, ReverseGeoCodeResult result) {
                // The address is written only if the holder still carries the token from this
                // bind.
                if(v != null && holder.mGeoRequest == geoRequest){
                    TextView textView = (TextView) v;
                    String addr = (String) textView.getTag();
                    // An empty description shows only the geocoded address. A description "Pen A"
                    // with the address "North Road" gives "(Pen A)North Road".
                    textView.setText(TextUtils.isEmpty(addr) ? result.getAddress() : "("+ addr +")"+result.getAddress());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that CollectionUtils.isEmpty reports as empty gives zero rows.
        return CollectionUtils.isEmpty(messages) ? 0 : messages.size();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Holds one row's views. Fields annotated with BindView are filled by ButterKnife.bind in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_detail_list_item_ll)
        LinearLayout mItemLl;

        @BindView(R.id.message_detail_list_delete_selector_iv)
        ImageView mDeleteSelectorIv;

        @BindView(R.id.message_detail_list_item_time_tv)
        TextView mTimeTv;

        @BindView(R.id.message_detail_list_item_device_num_tv)
        TextView mDeviceNumTv;

        @BindView(R.id.message_detail_list_item_alarm_type_tv)
        TextView mAlarmTypeTv;

        @BindView(R.id.message_detail_list_item_bind_item_tv)
        TextView mBindItemTv;

        @BindView(R.id.message_detail_list_item_lon_and_lat_tv)
        TextView mLonAndLatTv;

        @BindView(R.id.message_detail_list_item_alarm_address_tv)
        TextView mAlarmAddressTv;

        @BindView(R.id.message_detail_list_item_tablerow_note)
        TableRow mTableRow;
        @BindView(R.id.message_detail_list_item_tile)
        TextView mTextViewTile;
        @BindView(R.id.message_detail_list_item_note)
        TextView mTextViewNote;

        @BindView(R.id.message_detail_list_item_lon_and_lat_tv_tile)
        TextView mTextViewLngLatTile;
        @BindView(R.id.message_detail_list_item_alarm_address_tv_tile)
        TextView mTextViewAddrTile;

        /**
         * Note text colours and paint flags as inflated from the layout. onBindViewHolder restores
         * them before each bind.
         */
        final ColorStateList mNoteDefaultColors;
        final int mNoteDefaultPaintFlags;
        /**
         * Token of the latest bind. It is compared by identity in the geocode callback.
         */
        Object mGeoRequest;

        ViewHolder(View itemView) {
            super(itemView);
            // Must run before the two reads below, because mTextViewNote is null until the bind
            // completes.
            ButterKnife.bind(this, itemView);
            mNoteDefaultColors = mTextViewNote.getTextColors();
            mNoteDefaultPaintFlags = mTextViewNote.getPaintFlags();
        }
    }

    public boolean getEditMode() {
        return editMode;
    }

    /**
     * Only stores the flag. Rows show the change the next time they are bound.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
