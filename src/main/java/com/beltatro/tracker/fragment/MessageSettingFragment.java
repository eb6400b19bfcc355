/*
 * Shows and edits the user's push notification settings: a receive switch, a sound switch, four
 * time-slot rows (each with a time range, a day summary and an enable switch) and a link to the
 * alarm-type choice. On creation the fragment asks a presenter for the stored settings. Success,
 * error and empty replies all end in initSettingData, which pads the model and copies it into the
 * views. Switch toggles and the callbacks from the time-slot and alarm-type child fragments write
 * straight into the shared mMessageSettingInfo model. The action bar's right button sends that
 * model through the second presenter; on success the sound flag is kept in preferences and the
 * screen closes.
 */
package com.beltatro.tracker.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.MessageSettingInfo;
import com.beltatro.tracker.bean.PushTime;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.http.contract.ChangeMessageSettingContract;
import com.beltatro.tracker.http.contract.GetMessageSettingC;
import com.beltatro.tracker.http.presenter2.ChangeMessageSettingPresenter;
import com.beltatro.tracker.http.presenter2.MessageSettingPresenter;
import com.beltatro.tracker.impl.ChangePushTimeImpl;
import com.beltatro.tracker.impl.MessageAlarmTypeSettingImpl;
import com.beltatro.tracker.util2.CollectionUtils;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.beltatro.tracker.util2.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both presenters and as the callback for both child fragments, so every
 * result comes back into this one instance.
 */
public class MessageSettingFragment extends BaseFragment implements
        CompoundButton.OnCheckedChangeListener, GetMessageSettingC.GetMessageSettingView, ChangeMessageSettingContract.View2, ChangePushTimeImpl, MessageAlarmTypeSettingImpl {

    @BindView(R.id.message_setting_receive_new_message_sc)
    SwitchCompat mReceiveNewMessageSc;
    @BindView(R.id.message_setting_voice_sc)
    SwitchCompat mVoiceSc;
    @BindView(R.id.message_setting_alarm_1_sc)
    SwitchCompat mAlarm1Sc;
    @BindView(R.id.message_setting_alarm_time_1_tv)
    TextView mAlarmTime1Tv;
    @BindView(R.id.message_setting_alarm_time_2_tv)
    TextView mAlarmTime2Tv;
    @BindView(R.id.message_setting_alarm_time_3_tv)
    TextView mAlarmTime3Tv;
    @BindView(R.id.message_setting_alarm_time_4_tv)
    TextView mAlarmTime4Tv;
    @BindView(R.id.message_setting_alarm_2_sc)
    SwitchCompat mAlarm2Sc;
    @BindView(R.id.message_setting_alarm_3_sc)
    SwitchCompat mAlarm3Sc;
    @BindView(R.id.message_setting_alarm_4_sc)
    SwitchCompat mAlarm4Sc;
    @BindView(R.id.message_setting_alarm_day_1_tv)
    TextView mAlarmDay1Tv;
    @BindView(R.id.message_setting_alarm_day_2_tv)
    TextView mAlarmDay2Tv;
    @BindView(R.id.message_setting_alarm_day_3_tv)
    TextView mAlarmDay3Tv;
    @BindView(R.id.message_setting_alarm_day_4_tv)
    TextView mAlarmDay4Tv;
    @BindView(R.id.message_setting_alarm_message_type_rl)
    RelativeLayout mAlarmMessageTypeRl;

    @BindView(R.id.message_setting_alarm_time_1_tr)
    TableRow mAlarmTime1Tr;
    @BindView(R.id.message_setting_alarm_time_2_tr)
    TableRow mAlarmTime2Tr;
    @BindView(R.id.message_setting_alarm_time_3_tr)
    TableRow mAlarmTime3Tr;
    @BindView(R.id.message_setting_alarm_time_4_tr)
    TableRow mAlarmTime4Tr;

    @BindArray(R.array.str_message_receive_time_setting_day_array)
    String[] dayTextArray;

    Unbinder unbinder;

    /**
     * Model shared by every handler; it is null until the first reply, and handlers that need it
     * return early while it is null. Once initSettingData has run it is never set back to null.
     */
    private MessageSettingInfo mMessageSettingInfo;

    private GetMessageSettingC.GetMessageSettingModel mGetMessageSettingP;
    private ChangeMessageSettingContract.Model mChangeMessageSettingP;

    public static final String KEY_OF_PUSH_TIME_INDEX = "key_of_push_time_index";
    public static final String KEY_OF_ALARM_TYPE_LIST = "key_of_alarm_type_list";

    public static MessageSettingFragment newInstance() {
        MessageSettingFragment fragment = new MessageSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters are created here, before onCreateView runs initData, which at once calls
        // getMessageSetting on the first one.
        mGetMessageSettingP = new MessageSettingPresenter(this);
        mChangeMessageSettingP = new ChangeMessageSettingPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_message_setting, container, false);
        super.onCreateView(inflater, container, savedInstanceState);

        // Binding must come after inflation, because it looks up views under mMainView, and before
        // initView, which uses the bound switches; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, mMainView);

        initView();
        initData();

        return mMainView;
    }

    @Override
    public void initView() {
        // Listeners are attached before any data arrives. A later setChecked in initSettingData
        // that changes a switch state also fires onCheckedChanged, which writes the same 0/1 value
        // back into the model.
        mAlarm1Sc.setOnCheckedChangeListener(this);
        mAlarm2Sc.setOnCheckedChangeListener(this);
        mAlarm3Sc.setOnCheckedChangeListener(this);
        mAlarm4Sc.setOnCheckedChangeListener(this);
        mReceiveNewMessageSc.setOnCheckedChangeListener(this);
        mVoiceSc.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        setActionBarData();
        getMessageSetting();
    }

    /**
     * 设置数据赋值
     */
    private void initSettingData() {
        // The error and empty-reply paths arrive here with no model. A new MessageSettingInfo lets
        // the views still be filled and gives later edits somewhere to go.
        if (mMessageSettingInfo == null) {
            mMessageSettingInfo = new MessageSettingInfo();
        }
        //是否接收数据推送【1、是，0、否】
        mReceiveNewMessageSc.setChecked(mMessageSettingInfo.getIsReceivePush() == 1);

        //是否开启声音【1、是，0、否】
        mVoiceSc.setChecked(mMessageSettingInfo.getIsPushSound() == 1);

        List<PushTime> pushTimeList = mMessageSettingInfo.getPushTimeList();
        // A missing list, or one with fewer than four entries, is filled up with default entries,
        // one per row. Rows 1–4 map to indexes 0–3.
        if (CollectionUtils.isEmpty(pushTimeList)) {
            pushTimeList = new ArrayList<>();
            mMessageSettingInfo.setPushTimeList(pushTimeList);
        }
        while (pushTimeList.size() < 4) {
            pushTimeList.add(new PushTime());
        }

        // The warn-type list is made non-null so the alarm-type screen is handed a list rather
        // than null.
        if (CollectionUtils.isEmpty(mMessageSettingInfo.getWarnTypeIds())) {
            mMessageSettingInfo.setWarnTypeIds(new ArrayList<Integer>());
        }

        // After padding the list has at least four entries; entries past index 3 match no branch
        // in initSinglePushTimeData and are not shown.
        for (int i = 0; i < pushTimeList.size(); i++) {
            initSinglePushTimeData(i, pushTimeList.get(i));
        }
    }

    /**
     * 单个时间赋值
     */
    private void initSinglePushTimeData(int index, PushTime pushTime) {
        // Index 0 to 3 picks the row, and any other index changes nothing. The time text is begin
        // and end joined by a hyphen, so values 8:00 and 20:00 give 8:00-20:00. The switch is on
        // only when isEnable is 1.
        if (index == 0) {
            mAlarmTime1Tv.setText(pushTime.getBeginTime() + "-" + pushTime.getEndTime());
            mAlarmDay1Tv.setText(getAlarmDay(pushTime));
            mAlarm1Sc.setChecked(pushTime.getIsEnable() == 1);
        } else if (index == 1) {
            mAlarmTime2Tv.setText(pushTime.getBeginTime() + "-" + pushTime.getEndTime());
            mAlarmDay2Tv.setText(getAlarmDay(pushTime));
            mAlarm2Sc.setChecked(pushTime.getIsEnable() == 1);
        } else if (index == 2) {
            mAlarmTime3Tv.setText(pushTime.getBeginTime() + "-" + pushTime.getEndTime());
            mAlarmDay3Tv.setText(getAlarmDay(pushTime));
            mAlarm3Sc.setChecked(pushTime.getIsEnable() == 1);
        } else if (index == 3) {
            mAlarmTime4Tv.setText(pushTime.getBeginTime() + "-" + pushTime.getEndTime());
            mAlarmDay4Tv.setText(getAlarmDay(pushTime));
            mAlarm4Sc.setChecked(pushTime.getIsEnable() == 1);
        }
    }

    /**
     * 处理时间描述，七天全选时显示为每天
     */
    private String getAlarmDay(PushTime pushTime) {
        // Days are appended in flag order 1 to 7. Each is a fixed two-character text followed by a
        // space, except flag 7, which has no trailing space.
        String alarmDay = "";
        if (pushTime.getIsPush1() == 1) {
            alarmDay = "\u5468\u4e00 ";
        }
        if (pushTime.getIsPush2() == 1) {
            alarmDay = alarmDay + "\u5468\u4e8c ";
        }
        if (pushTime.getIsPush3() == 1) {
            alarmDay = alarmDay + "\u5468\u4e09 ";
        }
        if (pushTime.getIsPush4() == 1) {
            alarmDay = alarmDay + "\u5468\u56db ";
        }
        if (pushTime.getIsPush5() == 1) {
            alarmDay = alarmDay + "\u5468\u4e94 ";
        }
        if (pushTime.getIsPush6() == 1) {
            alarmDay = alarmDay + "\u5468\u516d ";
        }
        if (pushTime.getIsPush7() == 1) {
            alarmDay = alarmDay + "\u5468\u65e5";
        }

        // Six entries of three characters plus a last one of two make 20, a length reached only
        // when all seven flags are 1; the list is then replaced by a single fixed text. With no
        // flags set the result stays empty.
        if (alarmDay.length() == 20) {
            alarmDay = "\u6bcf\u5929";
        }

        return alarmDay;
    }

    private void setActionBarData() {
        mActionBarTitleTV.setText(R.string.str_message_setting);
        mActionBarRightBtn.setVisibility(View.VISIBLE);
        mActionBarRightBtn.setText(R.string.str_enter);
        // A transparent color resource is used as the background so only the button text shows.
        Drawable drawable = getResources().getDrawable(R.color.tran);
        mActionBarRightBtn.setBackgroundDrawable(drawable);
    }

    @Override
    @OnClick({R.id.action_bar_back_btn, R.id.message_setting_alarm_time_1_tr, R.id.message_setting_alarm_time_2_tr, R.id.message_setting_alarm_time_3_tr, R.id.message_setting_alarm_time_4_tr, R.id.action_bar_right_btn, R.id.message_setting_alarm_message_type_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;

            case R.id.action_bar_right_btn:
                //处理设置
                changeMessageSetting();
                break;

            //警报类型
            case R.id.message_setting_alarm_message_type_rl:
                if (mMessageSettingInfo != null) {
                    // Passes the current warn-type list and this fragment as the callback; the
                    // chosen ids come back through alarmTypeSetting. Clicks before any settings
                    // reply are ignored.
                    mActivity.addFragment(MessageAlarmTypeFragment.newInstance(mMessageSettingInfo.getWarnTypeIds(), this), "MessageAlarmTypeFragment", true);
                }
                break;

            //接收时间段
            case R.id.message_setting_alarm_time_1_tr:
                setReceiveTime(0);
                break;
            case R.id.message_setting_alarm_time_2_tr:
                setReceiveTime(1);
                break;
            case R.id.message_setting_alarm_time_3_tr:
                setReceiveTime(2);
                break;
            case R.id.message_setting_alarm_time_4_tr:
                setReceiveTime(3);
                break;

            default:
        }
    }

    /**
     * 设置接受时间
     */
    private void setReceiveTime(int index) {
        // Before the first reply there is no model, so the row does nothing. After initSettingData
        // the list holds at least four entries, so get(index) for 0 to 3 stays in range. The child
        // fragment receives that entry, its index and this fragment, and reports back through
        // changePushTime.
        if (mMessageSettingInfo == null) {
            return;
        }
        PushTime pushTime = null;
        if (mMessageSettingInfo.getPushTimeList() != null) {
            pushTime = mMessageSettingInfo.getPushTimeList().get(index);
        }
        MessageReceiveTimeSettingFragment messageReceiveTimeSettingFragment = MessageReceiveTimeSettingFragment.newInstance(pushTime, index, this);
        mActivity.addFragment(messageReceiveTimeSettingFragment, "MessageReceiveTimeSettingFragment", true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Toggles made before the model exists are not recorded; initSettingData later overwrites
        // the switch from the reply.
        if (mMessageSettingInfo == null) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.message_setting_receive_new_message_sc:
                //是否接收数据推送【1、是，0、否】
                mMessageSettingInfo.setIsReceivePush(isChecked ? 1 : 0);
                break;
            case R.id.message_setting_voice_sc:
                //是否开启声音【1、是，0、否】
                mMessageSettingInfo.setIsPushSound(isChecked ? 1 : 0);
                break;

            case R.id.message_setting_alarm_1_sc:
                setPushTimeEnable(0, isChecked);
                break;

            case R.id.message_setting_alarm_2_sc:
                setPushTimeEnable(1, isChecked);
                break;

            case R.id.message_setting_alarm_3_sc:
                setPushTimeEnable(2, isChecked);
                break;

            case R.id.message_setting_alarm_4_sc:
                setPushTimeEnable(3, isChecked);
                break;

            default:
                break;
        }
    }

    /**
     * 保存设置
     */
    private void saveSetting() {
        Gson gson = new Gson();
        String json = gson.toJson(mMessageSettingInfo);
        PreferenceHelper.putString(mActivity, "MessageSettingInfo", json);
    }

    /**
     * 设置时段是否启用
     */
    private void setPushTimeEnable(int index, boolean isChecked) {
        // If the list is missing, four default slots are created first so the toggled row has an
        // entry; an index beyond the list size is ignored rather than throwing.
        List<PushTime> pushTimeList = mMessageSettingInfo.getPushTimeList();
        if (pushTimeList == null) {
            pushTimeList = new ArrayList<>();
            pushTimeList.add(new PushTime());
            pushTimeList.add(new PushTime());
            pushTimeList.add(new PushTime());
            pushTimeList.add(new PushTime());
            mMessageSettingInfo.setPushTimeList(pushTimeList);
        }
        if (pushTimeList.size() > index) {
            pushTimeList.get(index).setIsEnable(isChecked ? 1 : 0);
        }
    }

    /******************
     * 网络请求
     *************************/
    private void getMessageSetting() {
        // AppConfig.currentUser selects whose settings are fetched; the reply arrives in one of
        // the three getMessageSetting callbacks below.
        mGetMessageSettingP.getMessageSetting(AppConfig.currentUser);
    }

    @Override
    public void getMessageSettingSuccess(String message, Object data) {
        // A reply whose data is null or not a MessageSettingInfo is dropped without calling
        // initSettingData, so the views keep their layout state and the model stays as it was.
        if (data != null && (data instanceof MessageSettingInfo)) {
            mMessageSettingInfo = (MessageSettingInfo) data;
            initSettingData();
        }
    }

    @Override
    public void getMessageSettingError(String tag) {
        // On failure the screen still becomes editable, because initSettingData builds a default
        // model when none exists.
        initSettingData();
    }

    @Override
    public void getMessageSettingDataNull(String tag) {
        initSettingData();
    }

    private void changeMessageSetting() {
        if (mMessageSettingInfo == null) {
            return;
        }
        // The push registration ID is placed in the model just before sending, so the request
        // carries the device's current ID with the settings.
        mMessageSettingInfo.setIdFromPushService(JPushInterface.getRegistrationID(mActivity.getApplicationContext()));
        mChangeMessageSettingP.changeMessageSetting(mMessageSettingInfo);
    }

    /**
     * 保存是否开启声音并返回
     */
    @Override
    public void changeMessageSettingSuccess(String message, Object data) {
        // The stored value is the model's 0/1 sound flag as it was sent, not anything read from
        // the reply data.
        PreferenceHelper.putInt(mActivity, PreferenceHelper.KEY_PUSH_SOUND, mMessageSettingInfo.getIsPushSound());
        mActivity.onBackPressed();
        ToastUtils.show(mActivity, R.string.str_message_setting_change_succeed, Toast.LENGTH_SHORT);
    }

    @Override
    public void changeMessageSettingError(String tag) {
        // Error and empty replies show the same toast and leave the screen open, with the edits
        // still in the model, so the user can press the button again.
        ToastUtils.show(mActivity, R.string.str_request_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void changeMessageSettingDataNull(String tag) {
        ToastUtils.show(mActivity, R.string.str_request_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void changePushTime(PushTime pushTime, int index) {
        // The row view is updated first, then the model entry at index is replaced.
        // initSettingData has already padded the list to four entries by the time a row can open
        // the child fragment.
        if (mMessageSettingInfo == null || pushTime == null) {
            return;
        }
        initSinglePushTimeData(index, pushTime);

        mMessageSettingInfo.getPushTimeList().set(index, pushTime);
    }

    @Override
    public void alarmTypeSetting(ArrayList<Integer> messageTypeIds) {
        // A null list from the alarm-type screen leaves the previous ids unchanged.
        if (messageTypeIds == null || mMessageSettingInfo == null) {
            return;
        }

        mMessageSettingInfo.setWarnTypeIds(messageTypeIds);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; a second call on the same unbinder
        // throws.
        unbinder.unbind();
    }
}
