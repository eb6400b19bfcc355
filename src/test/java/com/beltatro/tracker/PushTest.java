/*
 * Delivers one push message by calling the push receiver's onReceive directly, then checks that
 * the message tab's first row counts it and that one notification was posted. The test first opens
 * tab 2 and reads that row's type and count, and builds the message from the same type so that
 * this row is the one that must change.
 */
package com.beltatro.tracker;

import static com.beltatro.tracker.TestApp.string;
import static com.beltatro.tracker.TestApp.waitForShown;
import static com.beltatro.tracker.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.fragment.HomeFragment;
import com.beltatro.tracker.fragment.MessageGeneralListFragment;
import com.beltatro.tracker.jpush.MyReceiver;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * J9: a message the push service delivers reaches the message tab and the notification bar.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static String text(RecyclerView rv, int id) {
        // Reads a child of the row at adapter position 0, which must be laid out.
        return ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void pushedMessageCountsOnTheMessageTabAndIsNotified() {
        HomeActivity activity = TestApp.startLoggedIn();
        HomeFragment home = waitForShown(activity, HomeFragment.class);
        TabLayout tabs = home.getView().findViewById(R.id.home_tab_layout);
        // Tabs exist only once the user-info reply has built the pager.
        waitUntil(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(2).select();
        TestApp.idle();
        MessageGeneralListFragment messageTab = null;
        // If no message fragment is found, messageTab stays null and the test fails on the next
        // line.
        for (android.support.v4.app.Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof MessageGeneralListFragment) {
                messageTab = (MessageGeneralListFragment) f;
            }
        }
        RecyclerView rv = messageTab.getView().findViewById(R.id.swipe_target);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        String type = text(rv, R.id.message_general_list_item_message_type_tv);
        String count = text(rv, R.id.message_general_list_item_message_num_tv);

        JsonObject message = new JsonObject();
        message.addProperty("messageType", type);
        message.addProperty("messageTime", System.currentTimeMillis());
        JsonObject extra = new JsonObject();
        // The message JSON goes in as a string under json, so the extra is JSON holding encoded
        // JSON.
        extra.addProperty("json", message.toString());
        new MyReceiver().onReceive(activity, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "您的设备触发了报警")
                .putExtra(JPushInterface.EXTRA_EXTRA, extra.toString()));

        // Waits for any change first, then requires it to be exactly one more.
        waitUntil(() -> !count.equals(text(rv, R.id.message_general_list_item_message_num_tv)));
        // Strips every non-digit so only the label's number is left, e.g. a label holding 7 gives
        // 7; this needs the label format to contain no other digits.
        int before = Integer.parseInt(count.replaceAll("\\D", ""));
        assertEquals(String.format(string(R.string.str_message_general_list_num), before + 1),
                text(rv, R.id.message_general_list_item_message_num_tv));
        List<Notification> posted = shadowOf((NotificationManager) activity.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification, titled with the app name and carrying the pushed text.
        assertEquals(1, posted.size());
        assertEquals(string(R.string.app_name), posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的设备触发了报警", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
