/*
 * Rate-limits requests for an SMS check number through one shared instance. requestCheckNumber
 * forwards to CheckNumPresenter only while canRequest is true. On success the presenter calls back
 * getCheckNumSuccess, which clears canRequest and starts a 60-second countdown. Each tick updates
 * remainingSeconds and notifies the listener, until onFinish reopens requests. Error callbacks
 * only show a toast and leave canRequest as it was.
 */
package com.beltatro.tracker.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.beltatro.tracker.R;
import com.beltatro.tracker.http.contract.GetCheckNumContract;
import com.beltatro.tracker.http.presenter2.CheckNumPresenter;
import com.beltatro.tracker.http.request.GetCheckNumRequest;
import com.beltatro.tracker.util2.ToastUtils;

/**
 * 获取验证码的倒计时控制
 */
public class SmsCodeTimer implements GetCheckNumContract.GetCheckNumView{


    public interface TickListener{
        void onTick(long time);
    }
    private TickListener listener;
    /**
     * Kept until resetInstance; getInstance keeps the context from the first call and ignores the
     * context passed later.
     */
    private static SmsCodeTimer instance;
    private Context context;
    private long countdownMillis = 60 * 1000;
    private GetCheckNumContract.GetCheckNumModel presenter;
    private boolean canRequest = true;
    /**
     * Whole seconds left in the countdown, quoted in the "too frequent" toast; 0 once the
     * countdown finishes.
     */
    private long remainingSeconds;

    private SmsCodeTimer(Context context){
        this.context = context;
        presenter = new CheckNumPresenter(this);
    }

    public static SmsCodeTimer getInstance(Context context){
        if(instance == null){
            instance = new SmsCodeTimer(context);
        }
        return instance;
    }

    public void setTickListener(TickListener mListener) {
        this.listener = mListener;
    }

    public void requestCheckNumber(GetCheckNumRequest args){
        if(!canRequest){
            Toast.makeText(context,"获取频繁，请于" + remainingSeconds + "秒后重试",Toast.LENGTH_SHORT).show();
        } else if(presenter != null){
            showWaitView(true);
            presenter.getCheckNum(args);
        }
    }

    /**
     * Field initializers run in textual order, so countdownMillis is already 60000 when this timer
     * is built, ticking every 1000 ms. Each tick truncates to whole seconds: millisUntilFinished
     * 45300 gives 45.
     */
    private CountDownTimer timer = new CountDownTimer(countdownMillis,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            remainingSeconds = millisUntilFinished / 1000;
            if(listener != null){
                listener.onTick(remainingSeconds);
            }
        }

        @Override
        public void onFinish() {
            // Requests are reopened and the count set to 0 before notifying, so the listener sees
            // 0 and can allow a new request immediately.
            canRequest = true;
            remainingSeconds = 0;
            if(listener != null){
                listener.onTick(remainingSeconds);
            }
        }
    };



    @Override
    public void showWaitView(boolean isShow) {

    }

    @Override
    public void getCheckNumSuccess(String msg, Object object) {
        // canRequest is cleared only on success, so a failed or empty response can be retried at
        // once.
        canRequest = false;
        timer.start();
        showWaitView(false);
        ToastUtils.show(context, R.string.str_get_check_number_succeed, Toast.LENGTH_SHORT);
    }

    @Override
    public void getCheckNumError(String msg) {
        ToastUtils.show(context, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void getCheckNumDataNull(String msg) {
        ToastUtils.show(context, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onNetError(String msg) {
        ToastUtils.show(context, R.string.str_net_error, Toast.LENGTH_SHORT);
    }


    /**
     * The next getInstance builds a fresh object with canRequest true, a new presenter and a new
     * timer.
     */
    public static void resetInstance(){
        if(instance != null){
            instance = null;
        }
    }
}
