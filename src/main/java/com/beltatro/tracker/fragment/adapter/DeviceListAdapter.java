/*
 * Displays device entries in a RecyclerView, one row per DeviceInfo with a car photo loaded
 * through Glide, serial number, car name, running state and warning type. The hosting fragment is
 * passed in at construction and used as Glide's lifecycle owner. setItems replaces and appendItems
 * extends the internal list, each followed by a full redraw. Row taps go to the inherited
 * itemClickListener with the row position, while taps on the right arrow are handled by this
 * adapter itself, which opens a DeviceInfoFragment for the serial number stored on the arrow's
 * tag.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.DeviceInfo;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.fragment.DeviceInfoFragment;
import com.beltatro.tracker.fragment.DeviceListFragment;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:设备列表适配器
 */

public class DeviceListAdapter extends ClickableAdapter implements View.OnClickListener {
    /**
     * Passed to Glide.with so image loads follow this fragment's lifecycle.
     */
    private DeviceListFragment fragment;
    private List<DeviceInfo> items;

    public DeviceListAdapter(DeviceListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The list must be non-null because it goes to addAll unchecked; the old contents are
     * discarded first.
     */
    public void setItems(List<DeviceInfo> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Adds to the end without clearing, so existing rows keep their positions; the list must be
     * non-null here too.
     */
    public void appendItems(List<DeviceInfo> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public DeviceInfo getItem(int position) {
        // Returns null before any list has been set; afterwards an index outside the list throws
        // IndexOutOfBoundsException.
        return items == null ? null : items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_device_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A new listener is set on every bind because the holder is reused for other positions,
        // and each listener captures the position it was bound with.
        viewHolder.mItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(view, position);
            }
        });
        DeviceInfo info = items.get(position);
        // The bean's photo path is appended to the image host; a null path gives the prefix
        // followed by "null".
        String imageUrl = AppConfig.imageHost("http://server.example") + info.getPhoto();
        // R.mipmap.icon_default_car is shown when the load fails, and the result goes into the car image view.
        Glide.with(fragment).load(imageUrl).error(R.mipmap.icon_default_car).into(viewHolder.mCarImageIv);

        viewHolder.mDeviceNumTv.setText(info.getSerialNo());
        viewHolder.mBindingNameTv.setText(info.getCarName());
        //0:行驶，1:停车
        if (info.getRunningState() == 0) {
            viewHolder.mCarStatusTv.setText(R.string.str_device_travel);
            viewHolder.mCarStatusTv.setBackgroundResource(R.drawable.bg_travel);
        } else if (info.getRunningState() == 1) {
            viewHolder.mCarStatusTv.setText(R.string.str_device_park);
            viewHolder.mCarStatusTv.setBackgroundResource(R.drawable.bg_park);
        } else {
            // For any other state the text is cleared and the background is left unchanged.
            viewHolder.mCarStatusTv.setText("");
        }
        viewHolder.mAlarmTypeTv.setText(info.getWarningType());
        // The adapter itself is the arrow's listener, and the serial number tag set next is what
        // onClick reads back.
        viewHolder.mRightArrow.setOnClickListener(this);
        viewHolder.mRightArrow.setTag(info.getSerialNo());
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public void onClick(View view) {
        // Only the right-arrow id is acted on; clicks from any other view fall through to default
        // and do nothing.
        switch (view.getId()) {
            case R.id.device_list_item_icon_right_arrow_iv://进入设备信息页面
                // The tag is the serial number string set in onBindViewHolder.
                String id = (String) view.getTag();
                DeviceListFragment.mActivity.showFragment(DeviceInfoFragment.newInstance(id), "DeviceInfoFragment", true);
                break;
            default:
                break;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_list_item_rl)
        RelativeLayout mItemRl;
        @BindView(R.id.device_list_item_icon_right_arrow_iv)
        ImageView mRightArrow;
        @BindView(R.id.device_list_item_car_image_iv)
        ImageView mCarImageIv;
        @BindView(R.id.device_list_item_device_num_tv)
        TextView mDeviceNumTv;
        @BindView(R.id.device_list_item_device_num_ll)
        LinearLayout myDevicesListItemDeviceNumLl;
        @BindView(R.id.device_list_item_binding_name_tv)
        TextView mBindingNameTv;
        @BindView(R.id.device_list_item_binding_name_ll)
        LinearLayout myDevicesListItemBindingNameLl;
        @BindView(R.id.device_list_item_car_status_tv)
        TextView mCarStatusTv;
        @BindView(R.id.device_list_item_alarm_type_tv)
        TextView mAlarmTypeTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
