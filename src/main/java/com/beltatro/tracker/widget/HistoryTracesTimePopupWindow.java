/*
 * Shows a popup for choosing the time range of historical traces. The range can be a preset day
 * (the day before yesterday, or yesterday) or custom start and end times from a shared
 * DateTimePickerPopupWindow. mStartDate and mEndDate hold the current range, and the start and end
 * labels show them in DATE_FORMAT. Pressing the confirm button passes both dates to the registered
 * OnClickListener. isStartTime records which label opened the picker, so the picker's dismiss
 * callback knows which date to overwrite.
 */
package com.beltatro.tracker.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltatro.tracker.R;
import com.beltatro.tracker.util2.DateUtils;
import com.beltatro.tracker.util.DensityUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HistoryTracesTimePopupWindow extends PopupWindow implements View.OnClickListener {

    private View mMenuView;
    private Activity mContext;
    private TextView mBeforeYesterdayTv;
    private TextView mYesterdayTv;
    private TextView mStartTimeTv;
    private TextView mEndTimeTv;
    private TextView mCancelTv;
    private TextView mEnterTv;
    private OnClickListener mOnClickListener;
    private DateTimePickerPopupWindow mDateTimePickerPopupWindow;
    private Date mStartDate;
    private Date mEndDate;
    private boolean isStartTime;
    /**
     * Set after initView because it is only needed later, as the anchor for showing the picker.
     */
    private View parentView;

    /**
     * Static and shared by every instance. Minutes are the finest unit shown.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    /**
     * The "00:00" part is not made of pattern letters, so it is written literally, and the current
     * time always shows as today at midnight.
     */
    public static final SimpleDateFormat START_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd 00:00", Locale.getDefault());

    public HistoryTracesTimePopupWindow(Activity context, View parentView) {
        super(context);
        this.mContext = context;
        initView();
        this.parentView = parentView;
        Log.e("SelectPopupWindow", "initView()");
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.layout_history_traces_time_selector_popup, null);
        mBeforeYesterdayTv = mMenuView.findViewById(R.id.history_traces_time_selector_before_yesterday_tv);
        mBeforeYesterdayTv.setOnClickListener(this);
        mYesterdayTv = mMenuView.findViewById(R.id.history_traces_time_selector_yesterday_tv);
        mYesterdayTv.setOnClickListener(this);
        mStartTimeTv = mMenuView.findViewById(R.id.history_traces_time_selector_start_time_tv);
        mStartTimeTv.setOnClickListener(this);
        mStartTimeTv.setText(DateUtils.formatCurrentTime(START_DATE_FORMAT));
        mEndTimeTv = mMenuView.findViewById(R.id.history_traces_time_selector_end_time_tv);
        mEndTimeTv.setOnClickListener(this);
        mEndTimeTv.setText(DateUtils.formatCurrentTime(DATE_FORMAT));
        mEnterTv = mMenuView.findViewById(R.id.history_traces_time_selector_enter_tv);
        mEnterTv.setOnClickListener(this);
        mCancelTv = mMenuView.findViewById(R.id.history_traces_time_selector_cancel_tv);
        mCancelTv.setOnClickListener(this);

        // Parsing the labels back gives an initial range from today's midnight to now. If parsing
        // fails, the dates stay null and the confirm button does nothing.
        try {
            mStartDate = START_DATE_FORMAT.parse(mStartTimeTv.getText().toString());
            mEndDate = DATE_FORMAT.parse(mEndTimeTv.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is fixed at 300 dp, converted to pixels for the current screen density.
        this.setHeight(DensityUtils.dip2px(mContext, 300.0f));
        this.setFocusable(true);
        // Touches outside the popup do not dismiss it, so only cancel closes it.
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new ColorDrawable(
                mContext.getResources().getColor(R.color.tran)));


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.history_traces_time_selector_before_yesterday_tv: {
                // Toggles the highlight only. The range below is set on every tap, even when the
                // tap un-highlights the button.
                mBeforeYesterdayTv.setSelected(mBeforeYesterdayTv.isSelected() ? false : true);
                mYesterdayTv.setSelected(false);
                // Runs from 00:00:00 to 23:59:59 of that day. The end label shows 23:59 because
                // DATE_FORMAT has no seconds.
                mStartDate = DateUtils.getBeforeYesterdayDate(0,0,0);
                mStartTimeTv.setText(DateUtils.formatTime(mStartDate.getTime(),DATE_FORMAT));
                mEndDate = DateUtils.getBeforeYesterdayDate(23,59,59);
                mEndTimeTv.setText(DateUtils.formatTime(mEndDate.getTime(),DATE_FORMAT));
            }
            break;
            case R.id.history_traces_time_selector_yesterday_tv: {
                mYesterdayTv.setSelected(mYesterdayTv.isSelected() ? false : true);
                mBeforeYesterdayTv.setSelected(false);
                mStartDate = DateUtils.getYesterdayDate(0,0,0);
                mStartTimeTv.setText(DateUtils.formatTime(mStartDate.getTime(),DATE_FORMAT));
                mEndDate = DateUtils.getYesterdayDate(23,59,59);
                mEndTimeTv.setText(DateUtils.formatTime(mEndDate.getTime(),DATE_FORMAT));
            }
            break;
            case R.id.history_traces_time_selector_start_time_tv: {
                // A custom start time replaces any preset, so both preset highlights are cleared.
                isStartTime = true;
                showDateTimePickerPop();
                mBeforeYesterdayTv.setSelected(false);
                mYesterdayTv.setSelected(false);
            }
            break;
            case R.id.history_traces_time_selector_end_time_tv: {
                isStartTime = false;
                showDateTimePickerPop();
            }
            break;
            case R.id.history_traces_time_selector_cancel_tv: {
                dismiss();
            }
            break;
            case R.id.history_traces_time_selector_enter_tv: {
                // Guards against the state left by a failed parse in initView.
                if (mStartDate == null || mEndDate == null) {
                    return;
                }
                if (mOnClickListener != null) {
                    // The popup stays open. The listener decides whether to dismiss it through the
                    // PopupWindow it receives.
                    mOnClickListener.onClick(this, mStartDate, mEndDate);
                }
            }
            break;
        }
    }

    private void showDateTimePickerPop() {
        // One picker is created lazily and reused. Its date persists between openings, so closing
        // it unchanged after it set the start time copies that value into the end time.
        if (mDateTimePickerPopupWindow == null) {
            mDateTimePickerPopupWindow = new DateTimePickerPopupWindow(mContext);
            mDateTimePickerPopupWindow.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // isStartTime is read at dismiss time, so the label clicked most recently
                    // receives the picked date.
                    if (isStartTime) {
                        mStartDate = mDateTimePickerPopupWindow.getCurDate();
                        mStartTimeTv.setText(DateUtils.formatTime(mStartDate.getTime(),DATE_FORMAT));
                    } else {
                        mEndDate = mDateTimePickerPopupWindow.getCurDate();
                        mEndTimeTv.setText(DateUtils.formatTime(mEndDate.getTime(),DATE_FORMAT));
                    }
                }
            });
        }
        // The picker is centred in the window that holds parentView, above this popup.
        mDateTimePickerPopupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Receives the chosen range when the confirm button is pressed. Neither date is null.
     */
    public interface OnClickListener {
        void onClick(PopupWindow popupWindow, Date startDate, Date endDate);
    }

}
