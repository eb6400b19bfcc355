/*
 * Receives JPush broadcasts, logs each action together with all of its extras, and branches on the
 * action string. A custom message with a non-empty extra is rebroadcast inside the app while
 * HomeActivity is resumed and is always shown as a notification through NotificationHelper.
 * Opening a notification starts HomeActivity carrying the push extras, and the other handled
 * actions are only logged. Any exception thrown while handling is caught and logged, so onReceive
 * never rethrows.
 */
package com.beltatro.tracker.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.beltatro.tracker.R;
import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.util.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The extras are read once here and reused by every branch below.
            Bundle bundle = intent.getExtras();
            LogUtil.debug(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + getExtrasString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                LogUtil.debug(TAG, "[MyReceiver]" + " JPush用户注册成功");
                LogUtil.debug(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.debug(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // The raw extra string decides whether anything beyond logging happens for a
                // custom message.
                String msgExtra=bundle.getString("cn.jpush.android.EXTRA");
                String title=bundle.getString("cn.jpush.android.MESSAGE");
                // The notification title is the app name, and the pushed message text becomes the
                // content, matching the title and content parameter order of showNotification.
                String tip = context.getResources().getString(R.string.app_name);
                // An empty or null extra means the message is only logged, with no in-app
                // broadcast and no notification.
                if (!TextUtils.isEmpty(msgExtra)) {
                    // The broadcast is attempted before the notification and only sends while
                    // HomeActivity.resumed is true; the notification is shown either way.
                    sendPushMessageBroadcast(context, bundle);
                    NotificationHelper.getInstance(context).showNotification(tip, title,
                            msgExtra);
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.debug(TAG, "[MyReceiver] 接收到推送下来的通知");
                LogUtil.debug(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.debug(TAG, "[MyReceiver] 用户点击打开了通知");

                // All push extras are copied onto the intent so HomeActivity can read them.
                Intent i = new Intent(context, HomeActivity.class);
                i.putExtras(bundle);
                // NEW_TASK is required to start an activity from a receiver context, and CLEAR_TOP
                // removes activities above an existing HomeActivity instance.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.debug(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.error(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.debug(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // The error is logged with the action and swallowed, and the receiver simply returns.
            LogUtil.error(TAG, "[MyReceiver] onReceive failed for " + intent.getAction() + ": " + e);
        }
    }

    // 将所有的 intent extra 数据拼成字符串
    private static String getExtrasString(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per extra for logging; the notification id and
        // the connection flag use their typed getters, and every other key is read as a String.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA is logged and skipped without adding any line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtil.info(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // A JSON EXTRA is expanded to one line per JSON key, all under the EXTRA key;
                    // for example {"a":1,"b":"x"} yields lines containing [a - 1] and [b - x].
                    // Unparsable text only logs a warning.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtil.warn(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 发送推送消息广播
     *
     * @param context 上下文
     * @param bundle  接收到的数据
     */
    private void sendPushMessageBroadcast(Context context, Bundle bundle) {
        // Nothing is sent unless HomeActivity.resumed is true at the moment the message arrives.
        if (HomeActivity.resumed) {
            //透传消息中的正文
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            //透传消息中的extra
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            // The message text always goes under key_of_push_message, even when it is null.
            Intent msgIntent = new Intent("tracker_action_push_message");
            msgIntent.putExtra("key_of_push_message", message);
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject extraJson = new JSONObject(extra);
                    // The extra is attached only when it parses as a non-empty JSON object, so
                    // "{}" or unparsable text leaves key_of_push_extra off the intent.
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("key_of_push_extra", extra);
                    }
                } catch (JSONException e) {

                }
            }
            // Setting the package limits delivery to receivers in this app's own package.
            msgIntent.setPackage(context.getPackageName());
            context.sendBroadcast(msgIntent);
        }
    }
}
