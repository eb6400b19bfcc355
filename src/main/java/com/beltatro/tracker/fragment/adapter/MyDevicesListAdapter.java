/*
 * Feeds a RecyclerView with device rows and turns taps on a row's buttons into
 * DeviceActionListener calls. The adapter keeps its own copy of the device list, and the type
 * field picks which controls each row shows. For type 3, selectMode and the shared selectedIds
 * list decide whether a row shows a check mark and whether it is marked. Each button carries its
 * row's DeviceInfo as a tag, so one onClick can work out which device was tapped. A tap on the
 * whole row goes to the inherited itemClickListener with the row's position.
 */
package com.beltatro.tracker.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.beltatro.tracker.fragment.MyDevicesFragment;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDevicesListAdapter extends ClickableAdapter implements View.OnClickListener {
    /**
     * Owned by the adapter: created on first use and refilled by the setters, never handed out.
     */
    private List<DeviceInfo> devices;
    private DeviceActionListener listener;
    /**
     * Any value outside 0 to 4 hides every optional control and shows only the image, serial
     * number and device type.
     */
    private int type = 0; //2: bind buttons  3: batch recharge  4: repair; 0 and 1 show the binding name
    private MyDevicesFragment fragment;
    private boolean selectMode; // false: list mode   true: select mode
    /**
     * Held by reference, so changes the caller makes to the list show up at the next bind.
     */
    private List<String> selectedIds; //selected device ids

    /**
     * Every callback gets identifiers read from the DeviceInfo of the row whose button was tapped.
     */
    public interface DeviceActionListener {
        public void onDetailClick(String serialNo);

        public void onBindClick(String deviceNo, String serialNo);

        public void onBatchRechargeClick(String deviceId);

        public void onRepairFinishClick(String serialNo);
    }

    /**
     * Returns null while the list is unset or empty; otherwise position must lie inside the list.
     */
    public DeviceInfo getDevice(int position) {
        return CollectionUtils.isEmpty(devices) ? null : devices.get(position);
    }

    public MyDevicesListAdapter(DeviceActionListener listener, MyDevicesFragment fragment) {
        this.listener = listener;
        this.fragment = fragment;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the argument are not
     * seen; null simply empties the list.
     */
    public void setDevices(List<DeviceInfo> devices) {
        if (this.devices == null) {
            this.devices = new ArrayList<>();
        }

        this.devices.clear();
        if (devices != null) {
            this.devices.addAll(devices);
        }
        notifyDataSetChanged();
    }

    public void clearDevices() {
        if (this.devices == null) {
            this.devices = new ArrayList<>();
        }
        this.devices.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows; the argument must not be null, since it goes straight to
     * addAll.
     */
    public void addDevices(List<DeviceInfo> devices) {
        if (this.devices == null) {
            this.devices = new ArrayList<>();
        }
        this.devices.addAll(devices);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_my_devices_list_item, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Rows are recycled, so every optional view is first reset to its hidden state and only then
     * shown again for the current type; without the reset, a row could keep buttons left over from
     * an earlier device or type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Reinstalled on every bind, because position is captured in the listener when the row is
        // bound.
        viewHolder.mItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        // The row click listener is already set; with no devices or a null entry, no other view is
        // touched.
        if (CollectionUtils.isEmpty(devices)) {
            return;
        }

        DeviceInfo device = devices.get(position);
        if (device == null) {
            return;
        }

        //set image
        StringBuffer sb = new StringBuffer();
        // The image URL is the result of AppConfig.imageHost followed by the device's photo path;
        // if loading fails, the default car icon is shown. Glide.with(fragment) ties the load to
        // the fragment's lifecycle.
        sb.append(AppConfig.imageHost("http://tracker.example")).append(device.getPhoto());
        Glide.with(fragment).load(sb.toString()).error(R.mipmap.icon_default_car).into(viewHolder.mDeviceImage);

        viewHolder.mDeviceNumTv.setText(device.getSerialNo());

        viewHolder.mBindingNameTv.setText(device.getNumber());

        viewHolder.mDeviceTypeTv.setText(device.getDeviceType());

        viewHolder.mRightDeviceTypeTv.setText(device.getDeviceType());

        // Only an isExpired value of 1 shows the fixed expired text; any other value shows the raw
        // expireAt string.
        if (device.getIsExpired() == 1) {
            viewHolder.mTimeTv.setText(R.string.str_my_devices_expire);
        } else {
            viewHolder.mTimeTv.setText(device.getExpireAt());
        }

        // The tag ties each button to this row's device, so the shared onClick needs no position
        // lookup.
        viewHolder.mBindBtn.setOnClickListener(this);
        viewHolder.mBindBtn.setTag(device);
        viewHolder.mDetailBtn.setOnClickListener(this);
        viewHolder.mDetailBtn.setTag(device);
        viewHolder.mBatchRechargeBtn.setOnClickListener(this);
        viewHolder.mBatchRechargeBtn.setTag(device);
        viewHolder.mRepairFinishBtn.setOnClickListener(this);
        viewHolder.mRepairFinishBtn.setTag(device);

        viewHolder.mDeviceImage.setVisibility(View.VISIBLE);
        viewHolder.mSelectorIv.setVisibility(View.GONE);
        viewHolder.mSelectorIv.setSelected(false);

        viewHolder.mBindingNameLl.setVisibility(View.GONE);
        viewHolder.mRightDeviceTypeTv.setVisibility(View.GONE);
        viewHolder.mDeviceTypeLl.setVisibility(View.GONE);
        viewHolder.mBindBtn.setVisibility(View.GONE);
        viewHolder.mDetailBtn.setVisibility(View.GONE);
        viewHolder.mTimeTv.setVisibility(View.GONE);
        viewHolder.mBatchRechargeBtn.setVisibility(View.GONE);
        viewHolder.mRepairFinishBtn.setVisibility(View.GONE);
        // Example: with type 3 and selectMode true, the device image is hidden and the selector
        // shown, marked only if this device's id is in selectedIds; with selectMode false, the
        // image returns and the selector stays hidden.
        switch (type) {
            case 0:
                viewHolder.mBindingNameLl.setVisibility(View.VISIBLE);
                viewHolder.mRightDeviceTypeTv.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewHolder.mBindingNameLl.setVisibility(View.VISIBLE);
                viewHolder.mRightDeviceTypeTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.mDeviceTypeLl.setVisibility(View.VISIBLE);
                viewHolder.mBindBtn.setVisibility(View.VISIBLE);
                viewHolder.mDetailBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
                viewHolder.mBindingNameLl.setVisibility(View.VISIBLE);
                viewHolder.mTimeTv.setVisibility(View.VISIBLE);
                viewHolder.mBatchRechargeBtn.setVisibility(View.VISIBLE);
                viewHolder.mDeviceImage.setVisibility(selectMode ? View.GONE : View.VISIBLE);
                viewHolder.mSelectorIv.setVisibility(selectMode ? View.VISIBLE : View.GONE);
                // Ids are compared as String.valueOf(getDeviceId()), the same form that
                // onBatchRechargeClick receives, so the caller can store what it is given.
                if (!CollectionUtils.isEmpty(selectedIds) && selectedIds.contains(String.valueOf(device.getDeviceId()))) {
                    //mark as selected
                    viewHolder.mSelectorIv.setSelected(true);
                } else {
                    viewHolder.mSelectorIv.setSelected(false);
                }
                break;
            case 4:
                viewHolder.mBindingNameLl.setVisibility(View.VISIBLE);
                viewHolder.mDetailBtn.setVisibility(View.VISIBLE);
                viewHolder.mRepairFinishBtn.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Changing the type redraws every row, since visibility depends on it.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Redraws all rows; the mode only changes what type 3 rows show.
     */
    public void setSelectMode(boolean isSelect) {
        selectMode = isSelect;
        notifyDataSetChanged();
    }

    public int getType() {
        return this.type;
    }

    public boolean getSelectMode() {
        return selectMode;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(devices) ? 0 : devices.size();
    }

    /**
     * Finds the device through the view's tag and dispatches on the button id; taps on a view with
     * no tag are ignored, and ids not listed do nothing.
     */
    @Override
    public void onClick(View v) {
        DeviceInfo deviceInfo = (DeviceInfo) v.getTag();
        if (deviceInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.my_devices_list_item_detail_btn:
                listener.onDetailClick(deviceInfo.getSerialNo());
                break;
            case R.id.my_devices_list_item_bind_btn:
                // The device's getNumber() value is passed as deviceNo, followed by its serial
                // number.
                listener.onBindClick(deviceInfo.getNumber(), deviceInfo.getSerialNo());
                break;
            case R.id.my_devices_list_batch_recharge_btn:
                listener.onBatchRechargeClick(String.valueOf(deviceInfo.getDeviceId()));
                break;
            case R.id.my_devices_list_item_repair_finish_btn:
                listener.onRepairFinishClick(deviceInfo.getSerialNo());
                break;
        }
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Triggers no refresh; rows show the new selection at their next bind, for example after
     * setSelectMode or setType.
     */
    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and are read on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_devices_list_item_rl)
        RelativeLayout mItemRl;
        @BindView(R.id.my_devices_list_item_selector_iv)
        ImageView mSelectorIv;
        @BindView(R.id.my_devices_list_item_device_image)
        ImageView mDeviceImage;
        @BindView(R.id.my_devices_list_item_device_num_tv)
        TextView mDeviceNumTv;
        @BindView(R.id.my_devices_list_item_device_num_ll)
        LinearLayout mDeviceNumLl;
        @BindView(R.id.my_devices_list_item_device_type_tv)
        TextView mDeviceTypeTv;
        @BindView(R.id.my_devices_list_item_device_type_ll)
        LinearLayout mDeviceTypeLl;
        @BindView(R.id.my_devices_list_item_binding_name_tv)
        TextView mBindingNameTv;
        @BindView(R.id.my_devices_list_item_binding_name_ll)
        LinearLayout mBindingNameLl;
        @BindView(R.id.my_devices_list_item_right_device_type_tv)
        TextView mRightDeviceTypeTv;
        @BindView(R.id.my_devices_list_item_bind_btn)
        Button mBindBtn;
        @BindView(R.id.my_devices_list_item_detail_btn)
        Button mDetailBtn;
        @BindView(R.id.my_devices_list_item_time_tv)
        TextView mTimeTv;
        @BindView(R.id.my_devices_list_batch_recharge_btn)
        Button mBatchRechargeBtn;
        @BindView(R.id.my_devices_list_item_repair_finish_btn)
        Button mRepairFinishBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            // Finds the binding for this holder and fills every @BindView field from itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
