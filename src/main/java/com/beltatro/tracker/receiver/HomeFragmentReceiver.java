/*
 * Forwards device-track broadcasts to a Handler supplied by the creator, turning each one into a
 * message that carries the device number.
 */
package com.beltatro.tracker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public class HomeFragmentReceiver extends BroadcastReceiver {
    private Handler handler;
    private String action;

    public HomeFragmentReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            action = intent.getAction();
        }
        // Only this action is forwarded: message code 1 goes out with the device-number extra
        // copied into its data bundle, and the handler's own thread handles it.
        if ("tracker_action_device_track".equals(action)) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.getData().putString("key_of_device_num", intent.getStringExtra("key_of_device_num"));
            handler.sendMessage(msg);
        }
    }
}
