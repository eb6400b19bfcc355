/*
 * Shows a popup with a date picker and a 24-hour time picker that both write into one shared
 * Calendar. The result is read through getCurDate. Each picker listener folds its change into that
 * Calendar and refreshes the cached Date, so the value always joins the latest date and the latest
 * time. initDatePicker must run before initTimePicker, because it creates the Calendar that the
 * time listener writes to.
 */
package com.beltatro.tracker.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.beltatro.tracker.R;

import java.util.Calendar;
import java.util.Date;

public class DateTimePickerPopupWindow extends PopupWindow implements View.OnClickListener {

    private View mMenuView;
    private Activity mContext;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    /**
     * Shared by both listeners. Fields a listener does not set keep their earlier values, and
     * seconds and milliseconds stay at those of the moment of construction.
     */
    private Calendar calendar;
    private int mYear;
    private int mMonth;
    private int mday;
    /**
     * Starts as the construction moment, so getCurDate returns "now" if the user changes nothing.
     */
    private Date mCurDate;

    public DateTimePickerPopupWindow(Activity context) {
        super(context);
        this.mContext = context;
        initView();
        Log.e("SelectPopupWindow", "initView()");
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.layout_date_time_picker, null);

        // The order matters: initTimePicker uses the calendar created here.
        initDatePicker();
        initTimePicker();

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(
                mContext.getResources().getColor(R.color.tran)));
    }

    private void initDatePicker() {
        calendar = Calendar.getInstance();
        mDatePicker = mMenuView.findViewById(R.id.date_time_picker_dp);
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mday = calendar.get(Calendar.DATE);
        mCurDate = calendar.getTime();
        mDatePicker.init(mYear, mMonth, mday, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                mYear = year;
                mMonth = monthOfYear;
                mday = dayOfMonth;
                // The three-argument set keeps hour and minute, so a time picked earlier survives
                // a later date change.
                calendar.set(mYear, mMonth, mday);
                mCurDate = calendar.getTime();
            }
        });
    }

    private void initTimePicker() {
        mTimePicker = mMenuView.findViewById(R.id.date_time_picker_tp);

        mTimePicker.setIs24HourView(true);
        mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Uses the stored date fields, so a time change keeps the chosen day instead of
                // today's.
                calendar.set(mYear, mMonth, mday, hourOfDay, minute);
                mCurDate = calendar.getTime();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public Date getCurDate() {
        return mCurDate;
    }
}
