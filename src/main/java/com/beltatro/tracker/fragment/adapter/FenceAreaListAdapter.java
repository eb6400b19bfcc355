/*
 * Feeds a RecyclerView with area-fence rows, each showing a name, a validity period, a district
 * and two alarm indicators. The owning FenceAreaListFragment supplies the rows through setFences
 * or addFences, and the fences list is the only source for binding. A tap on a row goes to the
 * itemClickListener inherited from ClickableAdapter. The delete button goes through this adapter's
 * onClick, which shows a confirmation dialog and then calls the fragment's deleteFence with the
 * fence id.
 */
package com.beltatro.tracker.fragment.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.beltatro.tracker.fragment.FenceAreaListFragment;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class FenceAreaListAdapter extends ClickableAdapter implements View.OnClickListener {

    private FenceAreaListFragment fragment;

    /**
     * Kept by reference and never copied, so addFences appends to the very list that setFences
     * last received.
     */
    private List<FenceInfo> fences;

    public FenceAreaListAdapter(FenceAreaListFragment fragment) {
        this.fragment = fragment;
    }

    public void setFences(List<FenceInfo> fences) {
        this.fences = fences;
        notifyDataSetChanged();
    }

    public void addFences(List<FenceInfo> fences) {
        // A null argument adds nothing, and a null current list is replaced by a new one so addAll
        // has a target. The view is refreshed either way.
        if (fences == null) fences = new ArrayList<>();
        if (this.fences == null) this.fences = new ArrayList<>();
        this.fences.addAll(fences);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fence_area_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The position is captured when the row is bound. Every data change here calls
        // notifyDataSetChanged, which rebinds the rows and refreshes this value.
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
            // The fence travels as the button's tag, so the single shared onClick can tell which
            // record was tapped.
            viewHolder.mDeleteBtn.setTag(fence);
            viewHolder.mFenceNameTv.setText(fence.getName());
            // Whatever getBeginTime and getEndTime return is joined with a hyphen, with no other
            // formatting.
            viewHolder.mValidityTv.setText(fence.getBeginTime() + "-" + fence.getEndTime());
            viewHolder.mRangeTv.setText(fence.getDistrictName());
            // Only the value 2 selects an indicator. Any other value of getIsIn or getIsOut leaves
            // it unselected.
            viewHolder.mInAlarmTv.setSelected(fence.getIsIn() == 2);
            viewHolder.mOutAlarmTv.setSelected(fence.getIsOut() == 2);
        } else {
            // A null entry blanks the texts and flags, so a recycled row does not keep showing the
            // fence it held before.
            viewHolder.mDeleteBtn.setTag(null);
            viewHolder.mFenceNameTv.setText("");
            viewHolder.mValidityTv.setText("");
            viewHolder.mRangeTv.setText("");
            viewHolder.mInAlarmTv.setSelected(false);
            viewHolder.mOutAlarmTv.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(fences) ? 0 : fences.size();
    }

    @Override
    public void onClick(final View v) {
        // Confirms first; the tag is read when the button is tapped, and the fragment does the
        // removal once the user accepts.
        final FenceInfo fence = (FenceInfo) v.getTag();
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(R.string.str_alert_dialog_title);
        builder.setMessage(R.string.str_del_area_fence);
        builder.setPositiveButton(R.string.str_enter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If the tag was null, the dialog still opens, but accepting it does nothing.
                if (fence != null) {
                    fragment.deleteFence(fence.getId());
                }
            }
        });
        builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fence_area_list_item_ll)
        LinearLayout mItemLl;
        @BindView(R.id.fence_area_list_item_delete_btn)
        ImageButton mDeleteBtn;
        @BindView(R.id.fence_area_list_item_fence_name_tv)
        TextView mFenceNameTv;
        @BindView(R.id.fence_area_list_item_range_tv)
        TextView mRangeTv;
        @BindView(R.id.fence_area_list_item_validity_tv)
        TextView mValidityTv;
        @BindView(R.id.fence_area_list_item_in_alarm_tv)
        TextView mInAlarmTv;
        @BindView(R.id.fence_area_list_item_out_alarm_tv)
        TextView mOutAlarmTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
