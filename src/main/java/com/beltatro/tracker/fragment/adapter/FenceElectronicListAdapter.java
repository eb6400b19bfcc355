/*
 * Feeds a RecyclerView with electronic-fence rows, each showing a name, a validity period, the
 * radius divided by 1000 and two alarm indicators. FenceElectronicListFragment supplies data
 * through setFences or addFences. Row taps go to the inherited itemClickListener. The delete and
 * setting buttons both use this adapter as their listener, and onClick sends each tap to the
 * fragment's confirmDelete or openDrawPage according to the button id.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.FenceInfo;
import com.beltatro.tracker.fragment.FenceElectronicListFragment;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class FenceElectronicListAdapter extends ClickableAdapter implements View.OnClickListener {

    private FenceElectronicListFragment fragment;

    /**
     * Kept by reference, so addFences grows the same list object that setFences was given.
     */
    private List<FenceInfo> fences;

    public FenceElectronicListAdapter(FenceElectronicListFragment fragment) {
        this.fragment = fragment;
    }

    public void setFences(List<FenceInfo> fences) {
        this.fences = fences;
        notifyDataSetChanged();
    }

    public void addFences(List<FenceInfo> fences) {
        // A null argument is treated as empty, and a missing list is created before addAll. A
        // refresh follows in both cases.
        if (fences == null) fences = new ArrayList<>();
        if (this.fences == null) this.fences = new ArrayList<>();
        this.fences.addAll(fences);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fence_electronic_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        FenceInfo fence = fences.get(position);
        if (fence != null) {
            viewHolder.mDeleteBtn.setOnClickListener(this);
            // Both buttons carry the fence as their tag, which onClick reads to find the record.
            viewHolder.mDeleteBtn.setTag(fence);
            viewHolder.mSettingBtn.setOnClickListener(this);
            viewHolder.mSettingBtn.setTag(fence);
            viewHolder.mFenceNameTv.setText(fence.getName());
            viewHolder.mValidityTv.setText(fence.getBeginTime() + "-" + fence.getEndTime());
            // A radius that is not a whole multiple of 1000 is shown as a float with format_1;
            // otherwise it is shown as an int with format_2. For example, 1500 % 1000 is 500, so
            // it becomes 1.5f. For 2000 the remainder is 0, so it is shown as 2, and 0 also takes
            // the integer path. Turning the value into a float before dividing keeps the fraction.
            if (fence.getRadius() % 1000 != 0) {
                float radius = Float.parseFloat(String.valueOf(fence.getRadius())) / 1000;
                viewHolder.mSizeTv.setText(String.format(fragment.getResources().getString(R.string.str_electric_fence_size_format_1), radius));
            } else {
                int radius = fence.getRadius() / 1000;
                viewHolder.mSizeTv.setText(String.format(fragment.getResources().getString(R.string.str_electric_fence_size_format_2), radius));
            }
            // An indicator is selected only when the flag equals 2.
            viewHolder.mInAlarmTv.setSelected(fence.getIsIn() == 2);
            viewHolder.mOutAlarmTv.setSelected(fence.getIsOut() == 2);
        } else {
            // For a null entry the listeners are removed as well, so tapping either button on that
            // row does nothing.
            viewHolder.mDeleteBtn.setOnClickListener(null);
            viewHolder.mDeleteBtn.setTag(null);
            viewHolder.mSettingBtn.setOnClickListener(null);
            viewHolder.mSettingBtn.setTag(null);
            viewHolder.mFenceNameTv.setText(null);
            viewHolder.mValidityTv.setText(null);
            viewHolder.mSizeTv.setText(null);
            viewHolder.mInAlarmTv.setSelected(false);
            viewHolder.mOutAlarmTv.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(fences) ? 0 : fences.size();
    }

    @Override
    public void onClick(View v) {
        FenceInfo fence = (FenceInfo) v.getTag();
        // The view id picks the action, because both buttons share this one listener.
        switch (v.getId()) {
            case R.id.fence_electronic_list_item_delete_btn:
                if (fence != null) {
                    // No deletion happens here; the fragment's confirmDelete receives only the id.
                    fragment.confirmDelete(fence.getId());
                }
                break;
            case R.id.fence_electronic_list_item_setting_btn:
                if (fence != null) {
                    // The drawing page receives the whole FenceInfo, not only its id.
                    fragment.openDrawPage(fence);
                }
                break;
            default:
                break;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fence_electronic_list_item_ll)
        LinearLayout mItemLl;
        @BindView(R.id.fence_electronic_list_item_delete_btn)
        ImageButton mDeleteBtn;
        @BindView(R.id.fence_electronic_list_item_setting_btn)
        ImageButton mSettingBtn;
        @BindView(R.id.fence_electronic_list_item_fence_name_tv)
        TextView mFenceNameTv;
        @BindView(R.id.fence_electronic_list_item_size_tv)
        TextView mSizeTv;
        @BindView(R.id.fence_electronic_list_item_validity_tv)
        TextView mValidityTv;
        @BindView(R.id.fence_electronic_list_item_in_alarm_tv)
        TextView mInAlarmTv;
        @BindView(R.id.fence_electronic_list_item_out_alarm_tv)
        TextView mOutAlarmTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
