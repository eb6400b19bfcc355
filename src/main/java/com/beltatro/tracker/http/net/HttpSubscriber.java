/*
 * Turns RxJava results into SubscriberCallback calls. onNext expects each item to be a
 * CommonResponse and routes it by its status. onError maps known network exceptions to fixed
 * messages and passes anything else on as its own message. Completion is not reported to the
 * callback.
 */
package com.beltatro.tracker.http.net;

import android.accounts.NetworkErrorException;

import com.beltatro.tracker.http.response.CommonResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

public class HttpSubscriber<T> extends Subscriber<T> {

    private SubscriberCallback listener;

    public HttpSubscriber(SubscriberCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // NetworkErrorException and ConnectException share one message and timeouts get another.
        // Any other throwable forwards getMessage(), which can be null.
        if (e instanceof NetworkErrorException) {
            listener.onNetError("网络不可用，请检查您的网络");
        } else if (e instanceof SocketTimeoutException) {
            listener.onNetError("请求超时，请稍后再试");
        } else if (e instanceof ConnectException) {
            listener.onNetError("网络不可用，请检查您的网络");
        } else {
            listener.onMessage(e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        // The cast runs before the null check. A null item casts without error, but a
        // non-CommonResponse item throws ClassCastException here.
        CommonResponse result = (CommonResponse) t;
        if (t == null || result == null) {
            listener.onDataNull("");
        } else {
            // Status 1 reaches only onMessage. Any other status, such as 0 or 2, reaches onResult
            // with the status, message and result.
            if (result.getStatus() == 1) {
                listener.onMessage(result.getMessage());
            } else {
                listener.onResult(result.getStatus(), result.getMessage(), result.getResult());
            }
        }
    }

    public interface SubscriberCallback {
        void onResult(int status, String msg, Object data);

        void onMessage(String msg);

        void onNetError(String msg);

        void onDataNull(String msg);
    }
}
