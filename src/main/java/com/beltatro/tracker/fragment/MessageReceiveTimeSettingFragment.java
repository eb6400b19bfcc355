/*
 * Lets the user edit one push-time entry: which of seven days are enabled, plus a start and an end
 * time. newInstance packs the PushTime, its index and a listener into the arguments, and onCreate
 * reads them back. onCreateView binds the views, then runs initView, which builds the day list and
 * its tap handling, before initData, which fills the time texts, seeds the hour and minute strings
 * and hands the days to the adapter. Day taps and check-all change the PushTime's isPush flags in
 * place, and the time dialogs update the hour and minute strings. onBackPressed writes the times
 * into the PushTime and passes it with its index to the listener.
 */
package com.beltatro.tracker.fragment;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.PushTime;
import com.beltatro.tracker.fragment.adapter.GestureItemTouchListener;
import com.beltatro.tracker.fragment.adapter.MessageReceiveTimeListAdapter;
import com.beltatro.tracker.impl.ChangePushTimeImpl;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MessageReceiveTimeSettingFragment extends BaseFragment {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.message_receive_time_setting_check_all_tv)
    TextView mCheckAllTv;
    @BindView(R.id.message_receive_time_setting_select_day_rv)
    RecyclerView mSelectDayRv;
    @BindView(R.id.message_receive_time_setting_start_time_tv)
    TextView mStartTimeTv;
    @BindView(R.id.message_receive_time_setting_end_time_tv)
    TextView mEndTimeTv;
    /**
     * Day names, one list row each; row positions 0 to 6 map to isPush1 through isPush7.
     */
    @BindArray(R.array.str_message_receive_time_setting_day_array)
    String[] dayTextArray;

    /**
     * Entry being edited; day taps, check-all and onBackPressed change it in place, and it is the
     * object handed back to the listener.
     */
    private PushTime pushTime;
    private String beginTime;
    /**
     * Two-digit hour and minute strings, seeded by initData and overwritten by the dialog
     * callbacks; they give each dialog its starting time and form the time saved in onBackPressed.
     */
    private String startHour;
    private String startMinute;
    private String endTime;
    private String endHour;
    private String endMinute;

    private List<String> dayList;
    private Calendar calendar;
    private MessageReceiveTimeListAdapter dayAdapter;
    private TimePickerDialog startTimePicker;
    private TimePickerDialog endTimePicker;
    private ChangePushTimeImpl changePushTimeListener;
    /**
     * Position of pushTime in the caller's data, returned to the listener unchanged.
     */
    private int pushTimeIndex;

    public static MessageReceiveTimeSettingFragment newInstance(PushTime info, int index, ChangePushTimeImpl listener) {
        MessageReceiveTimeSettingFragment fragment = new MessageReceiveTimeSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PushTime", info);
        bundle.putInt("key_of_push_time_index", index);
        // The listener travels in the arguments as a Serializable, so ChangePushTimeImpl must be
        // Serializable.
        bundle.putSerializable("ChangePushTimeImpl", listener);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pushTime = (PushTime) getArguments().getSerializable("PushTime");
            // A missing index defaults to 0.
            pushTimeIndex = getArguments().getInt("key_of_push_time_index", 0);
            changePushTimeListener = (ChangePushTimeImpl) getArguments().getSerializable("ChangePushTimeImpl");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_message_receice_time_setting, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        // initView must run first: refreshDayList, reached from initData, uses the dayAdapter that
        // setupDayList creates.
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        setupDayList();
    }

    private void setupDayList() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mSelectDayRv.setLayoutManager(manager);
        dayAdapter = new MessageReceiveTimeListAdapter();
        mSelectDayRv.setAdapter(dayAdapter);
        mSelectDayRv.addOnItemTouchListener(new GestureItemTouchListener(mActivity, new GestureItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Created on demand so a tap still works when no entry was passed in.
                if (pushTime == null) {
                    pushTime = new PushTime();
                }
                // Each case flips one flag. For example, tapping row 2 while isPush3 is 1 sets it
                // to 0, and any other value becomes 1; a position above 6 changes no flag but
                // still flips the icon below.
                switch (position) {
                    case 0:
                        pushTime.setIsPush1((pushTime.getIsPush1() == 1) ? 0 : 1);
                        break;
                    case 1:
                        pushTime.setIsPush2((pushTime.getIsPush2() == 1) ? 0 : 1);
                        break;
                    case 2:
                        pushTime.setIsPush3((pushTime.getIsPush3() == 1) ? 0 : 1);
                        break;
                    case 3:
                        pushTime.setIsPush4((pushTime.getIsPush4() == 1) ? 0 : 1);
                        break;
                    case 4:
                        pushTime.setIsPush5((pushTime.getIsPush5() == 1) ? 0 : 1);
                        break;
                    case 5:
                        pushTime.setIsPush6((pushTime.getIsPush6() == 1) ? 0 : 1);
                        break;
                    case 6:
                        pushTime.setIsPush7((pushTime.getIsPush7() == 1) ? 0 : 1);
                        break;
                }
                ImageView selectorIv = view.findViewById(R.id.message_receive_time_list_item_selector_iv);
                // Flips the tapped row's check icon in place instead of refreshing the adapter.
                selectorIv.setVisibility(selectorIv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void initData() {
        setupActionBar();

        if (pushTime!=null){
            beginTime = pushTime.getBeginTime();
            if (!TextUtils.isEmpty(beginTime)){
                mStartTimeTv.setText(beginTime);
                // For "08:30" this gives startHour "08" and startMinute "30".
                startHour = beginTime.split(":")[0];
                startMinute = beginTime.split(":")[1];
            }else {
                startHour = "00";
                startMinute = "00";
            }

            endTime = pushTime.getEndTime();
            if (!TextUtils.isEmpty(endTime)){
                mEndTimeTv.setText(endTime);
                endHour = endTime.split(":")[0];
                endMinute = endTime.split(":")[1];
            }else {
                endHour = "00";
                endMinute = "00";
            }
        }
        // Runs whether or not an entry was passed, so the adapter gets pushTime as it is, possibly
        // null.
        refreshDayList();
    }

    private void setupActionBar() {
        mActionBarTitleTV.setText(R.string.str_message_receive_time_setting);
    }

    private void refreshDayList() {
        dayAdapter.setData(Arrays.asList(dayTextArray), pushTime);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    @OnClick({R.id.action_bar_back_btn, R.id.message_receive_time_setting_check_all_tv,
            R.id.message_receive_time_setting_start_time_rl, R.id.message_receive_time_setting_end_time_rl})
    public void onViewClicked(View view) {
        // One handler for the four clickable views, dispatched by view id.
        switch (view.getId()) {
            case R.id.message_receive_time_setting_check_all_tv:
                checkAllDays();
                break;
            case R.id.message_receive_time_setting_start_time_rl:
                showStartTimePicker();
                break;
            case R.id.message_receive_time_setting_end_time_rl:
                showEndTimePicker();
                break;
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
        }
    }

    private void showStartTimePicker() {
        // The dialog is built only on the first open, so its starting time is the one in effect
        // then; later opens show the same dialog again. Integer.parseInt("08") gives 8.
        if (startTimePicker == null) {
            startTimePicker = new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // The dialog is built as 24-hour (last argument true), so hourOfDay runs 0 to
                    // 23; for example 7 and 5 become "07" and "05", shown as "07:05".
                    startHour = String.format(Locale.getDefault(), "%02d", hourOfDay);
                    startMinute = String.format(Locale.getDefault(), "%02d", minute);
                    if (hourOfDay==0){
                        startHour = "00";
                    }
                    if (minute == 0) {
                        startMinute = "00";
                    }
                    mStartTimeTv.setText(startHour + ":" + startMinute);
                }
            }, Integer.parseInt(startHour), Integer.parseInt(startMinute), true);
        }
        startTimePicker.show();
    }

    private void showEndTimePicker() {
        // Same lazy construction as the start picker, seeded from endHour and endMinute.
        if (endTimePicker == null) {
            endTimePicker = new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    endHour = String.format(Locale.getDefault(), "%02d", hourOfDay);
                    endMinute = String.format(Locale.getDefault(), "%02d", minute);
                    if (hourOfDay==0){
                        endHour = "00";
                    }
                    if (minute == 0) {
                        endMinute = "00";
                    }
                    mEndTimeTv.setText(endHour + ":" + endMinute);
                }
            }, Integer.parseInt(endHour), Integer.parseInt(endMinute), true);
        }
        endTimePicker.show();
    }

    /**
     * Acts only when an entry exists. It sets all seven flags to 1 and then refreshes the whole
     * list through the adapter, so the icons follow the flags.
     */
    private void checkAllDays() {
        if (pushTime!=null){
            pushTime.setIsPush1(1);
            pushTime.setIsPush2(1);
            pushTime.setIsPush3(1);
            pushTime.setIsPush4(1);
            pushTime.setIsPush5(1);
            pushTime.setIsPush6(1);
            pushTime.setIsPush7(1);
            refreshDayList();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onBackPressed() {
        // Stored as hour and minute joined by a colon, for example "07:05", from the strings the
        // dialogs or initData last set.
        pushTime.setBeginTime(startHour+":"+startMinute);
        pushTime.setEndTime(endHour+":"+endMinute);
        if (changePushTimeListener!=null){
            changePushTimeListener.changePushTime(pushTime,pushTimeIndex);
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; a second call throws.
        unbinder.unbind();
    }
}
