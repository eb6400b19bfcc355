package com.beltatro.tracker.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.MessageInfo;
import com.beltatro.tracker.util2.CollectionUtils;
import com.beltatro.tracker.util2.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Summary list with one row per message type, showing its icon, type name, message count, last
 * message time and an unread dot.
 */
public class MessageGeneralListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private List<MessageInfo> messages;
    private Context context;

    public MessageGeneralListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given items into the adapter's own list. A null argument is ignored, and the
     * current rows stay without a refresh. An empty list clears all rows.
     */
    public void setMessages(List<MessageInfo> messages) {
        if (messages != null) {
            if(this.messages == null) {
                this.messages = new ArrayList<>();
            }
            this.messages.clear();
            this.messages.addAll(messages);
            notifyDataSetChanged();
        }
    }

    /**
     * Moves a row the way the dragged list moved, so the adapter's copy stays in step with it.
     */
    public void moveMessage(int fromPosition, int toPosition) {
        Collections.swap(messages, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_message_general_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        ViewHolder holder = (ViewHolder) itemHolder;
        MessageInfo info = messages.get(position);
        // A null entry leaves the row showing whatever it was last bound with.
        if(info != null) {
            holder.mAlarmIconIv.setImageResource(getAlarmIconRes(info.getMessageTypeId()));
            holder.mMessageTypeTv.setText(info.getMessageType());
            // The message number is filled into the placeholder of the count string resource.
            holder.mMessageNumTv.setText(String.format(context.getResources().getString(R.string.str_message_general_list_num), info.getMessageNumber()));
            holder.mLastMessageTimeTv.setText(DateUtils.format(info.getLastMessageTime(), DateUtils.DATE_FORMAT));
            // Any nonzero unread count shows the red dot, including a negative one.
            if (info.getUnReadNumber() != 0) {
                holder.mRedPointIv.setVisibility(View.VISIBLE);
            } else {
                holder.mRedPointIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps a message type id to its list icon. Types 4 and 6 keep the initial slaughter icon, and
     * 5 and 7 share the lairaging icon. Unknown ids get the overspeed icon, the same as type 10.
     */
    private int getAlarmIconRes(int messageTypeId) {
        int iconRes = R.mipmap.icon_message_slaughter_alarm;
        switch (messageTypeId) {
            case 1://震动报警
                iconRes = R.mipmap.icon_message_vibration_alarm;
                break;
            case 2://拆卸
                iconRes = R.mipmap.icon_message_demolitions_alarm;
                break;
            case 3://断电报警
                iconRes = R.mipmap.icon_message_power_off_alarm;
                break;
            case 4: //出栏;
                break;
            case 5: //入栏;
                iconRes = R.mipmap.icon_message_lairaging_alarm;
                break;
            case 6: //超出围栏,
                break;
            case 7: //进入围栏
                iconRes = R.mipmap.icon_message_lairaging_alarm;
                break;
            case 8: //acc关
                iconRes = R.mipmap.icon_message_acc_stop;
                break;
            case 9: //acc开
                iconRes = R.mipmap.icon_message_acc_start;
                break;
            case 10: //超速
                iconRes = R.mipmap.icon_message_overspeed;
                break;
            case 11: //低电警报
                iconRes = R.mipmap.icon_message_battery_low;
                break;
            case 12: //卡栏报警
                iconRes = R.mipmap.icon_message_stick_alarm;
                break;
            case 13://卡栏预警
                iconRes = R.mipmap.icon_message_stick_wran;
                break;
            case 14://默认卡牌
                iconRes = R.mipmap.icon_message_stick;
                break;
            case 15://断网报警
                iconRes = R.mipmap.icon_message_comloss;
                break;
            case 16://离线报警
                iconRes = R.mipmap.icon_message_offline;
                break;
            case 17://关机报警
                iconRes = R.mipmap.icon_message_halt;
                break;
            default:
                iconRes = R.mipmap.icon_message_overspeed;
                break;
        }
        return iconRes;
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return CollectionUtils.isEmpty(messages) ? 0 : messages.size();
    }

    @Override
    public void onClick(View view) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.message_general_list_item_alarm_icon_iv)
        ImageView mAlarmIconIv; // 报警图标
        @BindView(R.id.message_general_list_item_message_type_tv)
        TextView mMessageTypeTv; // 信息类型
        @BindView(R.id.message_general_list_item_message_num_tv)
        TextView mMessageNumTv; // 信息数
        @BindView(R.id.message_general_list_item_last_message_time_tv)
        TextView mLastMessageTimeTv; // 最近时间
        @BindView(R.id.message_general_list_item_new_message_alarm_iv)
        ImageView mRedPointIv; // 小红点

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
