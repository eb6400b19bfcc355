/*
 * Turns JPush tag, tag-check and alias results into log lines. Each callback builds a short
 * description and passes it, with the message, to log. log logs at debug level when the error code
 * is 0 and at error level otherwise, tagging each line with the operation's sequence number. A
 * single lazily created instance is shared, and getInstance is synchronized so that concurrent
 * first calls build only one.
 */
package com.beltatro.tracker.jpush;

import android.content.Context;

import com.beltatro.tracker.util.LogUtil;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of JPush tag and alias operations from MyJPushMessageReceiver and logs
 * whether each one succeeded (error code 0).
 */
public class JPushResultDispatcher {
    private static final String TAG = "JPushResultDispatcher";

    private static JPushResultDispatcher instance;

    private JPushResultDispatcher() {
    }

    public static synchronized JPushResultDispatcher getInstance() {
        if (instance == null) {
            instance = new JPushResultDispatcher();
        }
        return instance;
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("tags " + jPushMessage.getTags(), jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("check tag " + jPushMessage.getCheckTag() + " bound: " + jPushMessage.getTagCheckStateResult(), jPushMessage);
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("alias " + jPushMessage.getAlias(), jPushMessage);
    }

    /**
     * Example: sequence 3 with error code 0 logs "sequence 3: alias x succeeded" at debug level;
     * any other code logs at error level with the code appended.
     */
    private void log(String what, JPushMessage jPushMessage) {
        if (jPushMessage.getErrorCode() == 0) {
            LogUtil.debug(TAG, "sequence " + jPushMessage.getSequence() + ": " + what + " succeeded");
        } else {
            LogUtil.error(TAG, "sequence " + jPushMessage.getSequence() + ": " + what + " failed, error code "
                    + jPushMessage.getErrorCode());
        }
    }
}
