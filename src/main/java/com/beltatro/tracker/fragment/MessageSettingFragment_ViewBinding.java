/*
 * Connects MessageSettingFragment to its inflated layout. The constructor looks up each view by
 * id, stores it in the matching field of the target, wires seven clickable views to the target's
 * onViewClicked and loads the day-name string array. unbind reverses this by clearing the target's
 * view fields and the seven click listeners, and may run only once per binding.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

/**
 * Keeps the target and the seven clicked views so unbind can detach their listeners, including the
 * two action-bar buttons that have no field in the target.
 */
public class MessageSettingFragment_ViewBinding implements Unbinder {
    private MessageSettingFragment target;

    private View viewAlarmMessageTypeRl;
    private View viewAlarmTime1Tr;
    private View viewAlarmTime2Tr;
    private View viewAlarmTime3Tr;
    private View viewAlarmTime4Tr;
    private View viewActionBarBackBtn;
    private View viewActionBarRightBtn;

    /**
     * Must run on the main thread after inflation, with source as the root view. Every lookup is
     * required, so a missing id or a view of another type throws instead of leaving a field null;
     * the quoted strings only name the field or method in that exception's message.
     */
    @UiThread
    public MessageSettingFragment_ViewBinding(final MessageSettingFragment target, View source) {
        this.target = target;

        View view;
        target.mReceiveNewMessageSc = Utils.findRequiredViewAsType(source, R.id.message_setting_receive_new_message_sc, "field 'mReceiveNewMessageSc'", SwitchCompat.class);
        target.mVoiceSc = Utils.findRequiredViewAsType(source, R.id.message_setting_voice_sc, "field 'mVoiceSc'", SwitchCompat.class);
        // For clickable views the found view is cast separately and kept in a field of this
        // binding, because the same view both fills the target field and receives the listener.
        view = Utils.findRequiredView(source, R.id.message_setting_alarm_message_type_rl, "field 'mAlarmMessageTypeRl' and method 'onViewClicked'");
        target.mAlarmMessageTypeRl = Utils.castView(view, R.id.message_setting_alarm_message_type_rl, "field 'mAlarmMessageTypeRl'", RelativeLayout.class);
        viewAlarmMessageTypeRl = view;
        // The debouncing listener drops a click that arrives while an earlier one is still waiting
        // to be handled, so a fast double tap calls onViewClicked once. Every clicked view shares
        // that one method, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mAlarmTime1Tv = Utils.findRequiredViewAsType(source, R.id.message_setting_alarm_time_1_tv, "field 'mAlarmTime1Tv'", TextView.class);
        target.mAlarm1Sc = Utils.findRequiredViewAsType(source, R.id.message_setting_alarm_1_sc, "field 'mAlarm1Sc'", SwitchCompat.class);
        target.mAlarmDay1Tv = Utils.findRequiredViewAsType(source, R.id.message_setting_alarm_day_1_tv, "field 'mAlarmDay1Tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.message_setting_alarm_time_1_tr, "field 'mAlarmTime1Tr' and method 'onViewClicked'");
        target.mAlarmTime1Tr = Utils.castView(view, R.id.message_setting_alarm_time_1_tr, "field 'mAlarmTime1Tr'", TableRow.class);
        viewAlarmTime1Tr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mAlarmTime2Tv = Utils.findRequiredViewAsType(source, R.id.message_setting_alarm_time_2_tv, "field 'mAlarmTime2Tv'", TextView.class);
        target.mAlarm2Sc = Utils.findRequiredViewAsType(source, R.id.message_setting_alarm_2_sc, "field 'mAlarm2Sc'", SwitchCompat.class);
        target.mAlarmDay2Tv = Utils.findRequiredViewAsType(source, R.id.message_setting_alarm_day_2_tv, "field 'mAlarmDay2Tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.message_setting_alarm_time_2_tr, "field 'mAlarmTime2Tr' and method 'onViewClicked'");
        target.mAlarmTime2Tr = Utils.castView(view, R.id.message_setting_alarm_time_2_tr, "field 'mAlarmTime2Tr'", TableRow.class);
        viewAlarmTime2Tr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mAlarmTime3Tv = Utils.findRequiredViewAsType(source, R.id.message_setting_alarm_time_3_tv, "field 'mAlarmTime3Tv'", TextView.class);
        target.mAlarm3Sc = Utils.findRequiredViewAsType(source, R.id.message_setting_alarm_3_sc, "field 'mAlarm3Sc'", SwitchCompat.class);
        target.mAlarmDay3Tv = Utils.findRequiredViewAsType(source, R.id.message_setting_alarm_day_3_tv, "field 'mAlarmDay3Tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.message_setting_alarm_time_3_tr, "field 'mAlarmTime3Tr' and method 'onViewClicked'");
        target.mAlarmTime3Tr = Utils.castView(view, R.id.message_setting_alarm_time_3_tr, "field 'mAlarmTime3Tr'", TableRow.class);
        viewAlarmTime3Tr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mAlarmTime4Tv = Utils.findRequiredViewAsType(source, R.id.message_setting_alarm_time_4_tv, "field 'mAlarmTime4Tv'", TextView.class);
        target.mAlarm4Sc = Utils.findRequiredViewAsType(source, R.id.message_setting_alarm_4_sc, "field 'mAlarm4Sc'", SwitchCompat.class);
        target.mAlarmDay4Tv = Utils.findRequiredViewAsType(source, R.id.message_setting_alarm_day_4_tv, "field 'mAlarmDay4Tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.message_setting_alarm_time_4_tr, "field 'mAlarmTime4Tr' and method 'onViewClicked'");
        target.mAlarmTime4Tr = Utils.castView(view, R.id.message_setting_alarm_time_4_tr, "field 'mAlarmTime4Tr'", TableRow.class);
        viewAlarmTime4Tr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back and right buttons are found under the same root but get only a listener and no
        // target field.
        view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
        viewActionBarBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
        viewActionBarRightBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The string array is read through the root view's context, so it follows that context's
        // resource configuration, such as its language.
        Context context = source.getContext();
        target.dayTextArray = context.getResources().getStringArray(R.array.str_message_receive_time_setting_day_array);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before its fields, so a second unbind hits the null check and
        // throws IllegalStateException instead of running twice.
        MessageSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the old view tree be collected while the fragment instance
        // lives on; code that reads these fields after this point gets null.
        target.mReceiveNewMessageSc = null;
        target.mVoiceSc = null;
        target.mAlarmMessageTypeRl = null;
        target.mAlarmTime1Tv = null;
        target.mAlarm1Sc = null;
        target.mAlarmDay1Tv = null;
        target.mAlarmTime1Tr = null;
        target.mAlarmTime2Tv = null;
        target.mAlarm2Sc = null;
        target.mAlarmDay2Tv = null;
        target.mAlarmTime2Tr = null;
        target.mAlarmTime3Tv = null;
        target.mAlarm3Sc = null;
        target.mAlarmDay3Tv = null;
        target.mAlarmTime3Tr = null;
        target.mAlarmTime4Tv = null;
        target.mAlarm4Sc = null;
        target.mAlarmDay4Tv = null;
        target.mAlarmTime4Tr = null;

        // Each anonymous listener captures the target, so removing the listeners stops the
        // detached views from holding a reference to the fragment.
        viewAlarmMessageTypeRl.setOnClickListener(null);
        viewAlarmMessageTypeRl = null;
        viewAlarmTime1Tr.setOnClickListener(null);
        viewAlarmTime1Tr = null;
        viewAlarmTime2Tr.setOnClickListener(null);
        viewAlarmTime2Tr = null;
        viewAlarmTime3Tr.setOnClickListener(null);
        viewAlarmTime3Tr = null;
        viewAlarmTime4Tr.setOnClickListener(null);
        viewAlarmTime4Tr = null;
        viewActionBarBackBtn.setOnClickListener(null);
        viewActionBarBackBtn = null;
        viewActionBarRightBtn.setOnClickListener(null);
        viewActionBarRightBtn = null;
    }
}
