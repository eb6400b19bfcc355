/*
 * Lists push-time options by name and shows a selector icon on each option whose flag is enabled
 * in a PushTime record. setData supplies the names and the record together and redraws the list.
 * onBindViewHolder then pairs row positions 0 to 6 with the record's seven push flags, in order.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.PushTime;
import com.beltatro.tracker.util2.CollectionUtils;

import java.util.List;

public class MessageReceiveTimeListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Option labels in row order. Each row's position also picks the PushTime flag it shows.
     */
    private List<String> names;
    /**
     * Flags for up to seven options. When null, every selector is hidden.
     */
    private PushTime pushTime;

    /**
     * Both values are replaced together, so names and flags always refer to the same refresh.
     */
    public void setData(List<String> names, PushTime pushTime) {
        this.names = names;
        this.pushTime = pushTime;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_message_receive_time_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        ViewHolder holder = (ViewHolder) itemHolder;
        String name = names.get(position);
        holder.mNameTv.setText(name);
        if (pushTime != null) {
            // Only a flag value of exactly 1 shows the icon. For example, getIsPush3() returning 1
            // shows the selector on the third row, position 2, and any other value hides it.
            switch (position) {
                case 0:
                    holder.mSelectorIv.setVisibility(pushTime.getIsPush1() == 1 ? View.VISIBLE : View.GONE);
                    break;
                case 1:
                    holder.mSelectorIv.setVisibility(pushTime.getIsPush2() == 1 ? View.VISIBLE : View.GONE);
                    break;
                case 2:
                    holder.mSelectorIv.setVisibility(pushTime.getIsPush3() == 1 ? View.VISIBLE : View.GONE);
                    break;
                case 3:
                    holder.mSelectorIv.setVisibility(pushTime.getIsPush4() == 1 ? View.VISIBLE : View.GONE);
                    break;
                case 4:
                    holder.mSelectorIv.setVisibility(pushTime.getIsPush5() == 1 ? View.VISIBLE : View.GONE);
                    break;
                case 5:
                    holder.mSelectorIv.setVisibility(pushTime.getIsPush6() == 1 ? View.VISIBLE : View.GONE);
                    break;
                case 6:
                    holder.mSelectorIv.setVisibility(pushTime.getIsPush7() == 1 ? View.VISIBLE : View.GONE);
                    break;
            }
        } else {
            // Hidden explicitly so that a recycled holder does not keep an icon left over from an
            // earlier bind.
            holder.mSelectorIv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the names list alone. A list that CollectionUtils.isEmpty reports
        // as empty gives zero rows.
        return CollectionUtils.isEmpty(names) ? 0 : names.size();
    }

    @Override
    public void onClick(View view) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_receive_time_list_item_name_tv)
        TextView mNameTv;
        @BindView(R.id.message_receive_time_list_item_selector_iv)
        ImageView mSelectorIv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
