/*
 * Builds and posts system notifications through a lazily created singleton that keeps the first
 * Context passed in and the NotificationManager taken from it. MyReceiver calls showNotification,
 * which sets the title and text and adds sound and vibration only when the stored push-sound
 * preference equals 1. It also attaches a PendingIntent that opens HomeActivity with the extra
 * string. Notification ids come from a shared Random, so one notification replaces another only if
 * their random ids collide.
 */
package com.beltatro.tracker.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;

import com.beltatro.tracker.R;
import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.util2.PreferenceHelper;

import java.util.Random;

public class NotificationHelper {

    private Context context;
    private NotificationManager notificationManager;
    private static NotificationHelper instance;
    /**
     * Seeded with the time at class load and shared by both notify methods to pick notification
     * ids.
     */
    private static final Random random = new Random(System.currentTimeMillis());
    private SharedPreferences preferences;

    private NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Only the Context from the first call is kept; later context arguments are ignored once the
     * instance exists.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * Sets the Notification's public fields directly, with default sound, vibration and lights.
     * Request code 0 with FLAG_UPDATE_CURRENT means every PendingIntent built here shares one
     * slot.
     */
    protected void showDefaultNotification() {
        Notification n = new Notification();
        n.icon = R.mipmap.icon_app;
        n.tickerText = "来了一条消息";
        n.when = System.currentTimeMillis();
        n.flags = Notification.FLAG_AUTO_CANCEL;
        n.flags |= Notification.FLAG_SHOW_LIGHTS;
        n.defaults |= Notification.DEFAULT_SOUND;
        n.defaults |= Notification.DEFAULT_VIBRATE;
        n.defaults |= Notification.DEFAULT_LIGHTS;
        Intent intent = new Intent(context, HomeActivity.class);
        n.contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManager.notify(random.nextInt(), n);
    }

    public void showNotification(String title, String content,String extra) {
        Notification.Builder builder = new Notification.Builder(context);//创建一个Notification.Builder对象
        builder.setSmallIcon(R.mipmap.icon_app);// 设置小图标
        builder.setTicker(content);
        builder.setWhen(System.currentTimeMillis());// 设置时间
        builder.setContentTitle(title);// 设置标题
        builder.setContentText(content);
        // Any stored value other than 1 leaves the default-sound, sound and vibration settings
        // unset on the builder.
        if (PreferenceHelper.getInt(context, PreferenceHelper.KEY_PUSH_SOUND) == 1) {
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);// 设置声音和震动
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));// 设置默认的提示音
            // Android reads the pattern as alternating off and on durations: wait 1000 ms, vibrate
            // 1000 ms, wait 1000 ms, vibrate 1000 ms.
            builder.setVibrate(new long[]{1000, 1000, 1000, 1000});
        }
        // The light color is opaque red in ARGB, on for 0 ms and off for 1 ms.
        builder.setLights(0xffff0000, 0, 1);// 设置指示灯
        builder.setAutoCancel(true);// 设置点击图标后，取消图标
        Intent intent = new Intent(context, HomeActivity.class);// 设置点击图标后，传递intent
        // The extra may be null; it travels under the same key_of_push_extra name that MyReceiver
        // uses for its in-app broadcast.
        intent.putExtra("key_of_push_extra",extra);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each notification uses its own id as request code, so each PendingIntent keeps
        // its own extra.
        int id = random.nextInt();
        // FLAG_UPDATE_CURRENT would overwrite an earlier PendingIntent's extra only if this random
        // request code matched that earlier one.
        PendingIntent pIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pIntent);
        //进行通知
        Notification notification = builder.getNotification();
        // Posting with the same random id keeps the notification id and the PendingIntent request
        // code paired.
        notificationManager.notify(id, notification);
    }
}
