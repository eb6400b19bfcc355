/*
 * Exercises the message tab of a logged-in home screen against the local server that
 * TestApp.server() runs. Each test opens the tab or a screen reached from it, acts through
 * touches, clicks or dialogs, and checks both the views and the server's own state, read back with
 * server(). The helpers chain: messageTab starts the activity and stores it and the tab's fragment
 * in the fields, openType taps a row and waits for the detail list, and openSettings opens the
 * push settings. screen() lets the slide-in finish before views are read, and server writes at the
 * start of some tests set the state their assertions rely on.
 */
package com.beltatro.tracker;

import static com.beltatro.tracker.TestApp.click;
import static com.beltatro.tracker.TestApp.string;
import static com.beltatro.tracker.TestApp.waitForShown;
import static com.beltatro.tracker.TestApp.waitForToast;
import static com.beltatro.tracker.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.fragment.DeviceTrackingFragment;
import com.beltatro.tracker.fragment.FenceDetailFragment;
import com.beltatro.tracker.fragment.HomeFragment;
import com.beltatro.tracker.fragment.MessageAlarmTypeFragment;
import com.beltatro.tracker.fragment.MessageDetailListFragment;
import com.beltatro.tracker.fragment.MessageGeneralListFragment;
import com.beltatro.tracker.fragment.MessageReceiveTimeSettingFragment;
import com.beltatro.tracker.fragment.MessageSettingFragment;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/**
 * The message tab: overview by type, one type's or one device's messages, deleting them, and the
 * push settings with their time slots and alarm types.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Set by messageTab() or by a test itself; the helpers that look up shown fragments use it, so
     * it must be assigned before they run.
     */
    private HomeActivity activity;
    /**
     * Written only by messageTab(); openSettings reads it to reach the tab's action bar.
     */
    private MessageGeneralListFragment messageTab;

    // ---- the stand-in server, asked directly ----

    static JsonElement server(String method, String path, String body) {
        // Appends the relative path to the server's base address and sends a UTF-8 JSON body only
        // when one is given. Any failure, including an HTTP error status that makes getInputStream
        // throw, becomes an AssertionError, so the calling test fails at once.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // The \A delimiter makes next() return the whole body as one token; the reply's result
            // member is what callers get, and an empty body would make next() throw.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return JsonParser.parseString(s.next()).getAsJsonObject().get("result");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The demo user's overview row of one type, or null. */
    static JsonObject kind(String type) {
        // Scans the overview list in order and returns the first row whose messageType equals the
        // argument; callers chain get() on the result, so an absent type ends in a
        // NullPointerException.
        for (JsonElement e : server("GET", "operating/push/pushMessage/clientGetKindMessageByUser.do?user=demo", null).getAsJsonArray()) {
            if (type.equals(e.getAsJsonObject().get("messageType").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject pushSetting() {
        return server("GET", "operating/push/pushDevice/client_get_push_setting.do?user=demo", null).getAsJsonObject();
    }

    static boolean pushesType(int id) {
        // True only when the id appears in the saved warnTypeIds array; an empty array gives
        // false.
        for (JsonElement e : pushSetting().getAsJsonArray("warnTypeIds")) {
            if (e.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    // ---- the screens ----

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so every position
        // passed here must be on screen or this throws a NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void touch(View v, int action, float x, float y) {
        // The coordinates are relative to v, the view the event is dispatched to; the event is
        // recycled once dispatched because obtain takes it from a shared pool.
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void pass(long millis) {
        // Advances the main looper's clock and runs everything that falls due, which is how timed
        // work such as animations and long-press checks gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger tap on a list row, as the lists' gesture listener sees it. */
    private static void tap(RecyclerView rv, int position) {
        View r = row(rv, position);
        // Row left and top are in the RecyclerView's coordinates, so this centre is where the list
        // receives the touch; a down and an up at the same point with no time between them make
        // one tap.
        float x = r.getLeft() + r.getWidth() / 2f;
        float y = r.getTop() + r.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, x, y);
        touch(rv, MotionEvent.ACTION_UP, x, y);
        TestApp.idle();
    }

    /** The screen shown, once the 250 ms slide that hides the one before has run. */
    private View screen(Class<? extends Fragment> type) {
        View root = waitForShown(activity, type).getView();
        // Waiting 500 ms covers the 250 ms slide twice over, so the views read next are in their
        // final place.
        pass(500);
        return root;
    }

    private HomeFragment home() {
        return waitForShown(activity, HomeFragment.class);
    }

    private <T extends Fragment> T tab(int index, Class<T> type) {
        HomeFragment home = home();
        TabLayout tabs = home.getView().findViewById(R.id.home_tab_layout);
        // The tabs exist only after the user-info reply, so selecting before four tabs are present
        // would reach a missing tab.
        waitUntil(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(index).select();
        TestApp.idle();
        // Pages live in the home fragment's child manager; the first fragment of the wanted type
        // is returned, and none found fails the test.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The message tab with its rows loaded. */
    private RecyclerView messageTab() {
        activity = TestApp.startLoggedIn();
        // Index 2 is the message page; the fragment is kept in the field so openSettings can reach
        // its action bar.
        messageTab = tab(2, MessageGeneralListFragment.class);
        RecyclerView rv = messageTab.getView().findViewById(R.id.swipe_target);
        // Both counts must be positive: rows in the adapter are not enough, since row() needs
        // laid-out children.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return rv;
    }

    private static int position(RecyclerView rv, String type) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Matches by the type text each row shows, so the current order on screen decides the
            // position.
            if (type.equals(text(row(rv, i), R.id.message_general_list_item_message_type_tv))) {
                return i;
            }
        }
        throw new AssertionError("no row " + type);
    }

    /** Taps the overview row of one type and waits for its messages. */
    private RecyclerView openType(String type) {
        RecyclerView rv = messageTab();
        tap(rv, position(rv, type));
        // The title must be the tapped type, which shows the tap opened that row and not another.
        View root = screen(MessageDetailListFragment.class);
        assertEquals(type, text(root, R.id.action_bat_title_tv));
        RecyclerView list = root.findViewById(R.id.swipe_target);
        // The detail list loads after the screen is shown, so it is awaited before being returned.
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void overviewShowsOneRowPerTypeWithTheUnreadSumOnTheTabAndReordersByDrag() {
        RecyclerView rv = messageTab();
        JsonArray kinds = server("GET", "operating/push/pushMessage/clientGetKindMessageByUser.do?user=demo", null).getAsJsonArray();
        assertEquals(kinds.size(), rv.getAdapter().getItemCount());
        int unread = 0;
        for (JsonElement e : kinds) {
            // The tab badge must show the sum of every type's unread count.
            unread += e.getAsJsonObject().get("unReadNumber").getAsInt();
        }
        JsonObject first = kinds.get(0).getAsJsonObject();
        View row0 = row(rv, 0);
        assertEquals(first.get("messageType").getAsString(), text(row0, R.id.message_general_list_item_message_type_tv));
        assertEquals(String.format(string(R.string.str_message_general_list_num), first.get("messageNumber").getAsInt()),
                text(row0, R.id.message_general_list_item_message_num_tv));
        TabLayout tabs = home().getView().findViewById(R.id.home_tab_layout);
        TextView badge = tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_item_badge);
        assertEquals(String.valueOf(unread), badge.getText().toString());

        // a pushed message of the first type counts on its row
        JsonObject pushed = new JsonObject();
        pushed.addProperty("messageType", first.get("messageType").getAsString());
        pushed.addProperty("messageTime", System.currentTimeMillis());
        JsonObject extra = new JsonObject();
        // The message JSON is nested as a string under json inside the extra's own JSON, so it is
        // encoded twice.
        extra.addProperty("json", pushed.toString());
        // After this broadcast the first row must show its message count plus one, for example 4
        // becoming the label formatted with 5.
        activity.sendBroadcast(new Intent("tracker_action_push_message").putExtra("key_of_push_extra", extra.toString()));
        int more = first.get("messageNumber").getAsInt() + 1;
        waitUntil(() -> String.format(string(R.string.str_message_general_list_num), more)
                .equals(text(row(rv, 0), R.id.message_general_list_item_message_num_tv)));

        // long press on the first row and drag it below the second
        String second = text(row(rv, 1), R.id.message_general_list_item_message_type_tv);
        View r = row(rv, 0);
        float x = r.getWidth() / 2f;
        float y = r.getTop() + r.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, x, y);
        // Holding still for 1000 ms lets the long-press timeout pass before any move, which starts
        // the drag.
        pass(1000);
        // Eight moves of 0.2 row heights carry the finger 1.6 rows down in small steps, 50 ms
        // apart; from the first row's middle at 0.5 rows this reaches 2.1 rows, past the second
        // row's middle at 1.5 but short of the third's at 2.5.
        for (int i = 1; i <= 8; i++) {
            touch(rv, MotionEvent.ACTION_MOVE, x, y + i * r.getHeight() * 0.2f);
            pass(50);
        }
        touch(rv, MotionEvent.ACTION_UP, x, y + r.getHeight() * 1.6f);
        // The pause lets the drop animation end before the rows are read.
        pass(1000);
        // the rows are bound again from the adapter's own list
        rv.getAdapter().notifyDataSetChanged();
        pass(100);
        assertEquals(second, text(row(rv, 0), R.id.message_general_list_item_message_type_tv));

        // a tap after the drag opens the type the row shows
        tap(rv, 0);
        View detail = screen(MessageDetailListFragment.class);
        assertEquals(second, text(detail, R.id.action_bat_title_tv));
    }

    @Test
    public void oneTypeIsMarkedReadAndAFenceNameOpensTheFence() {
        // Sets every message of type id 6 back to status 0 on the server, so the next line can
        // require unread messages for the type checked below.
        server("POST", "operating/push/pushMessage/clientSetMsgReadByType.do", "{\"user\":\"demo\",\"warnTypeId\":6,\"status\":0}");
        assertTrue(kind("超出围栏").get("unReadNumber").getAsInt() > 0);
        RecyclerView list = openType("超出围栏");
        // Opening the type's list marks its messages read on the server, so its overview count
        // drops to zero.
        waitUntil(() -> kind("超出围栏").get("unReadNumber").getAsInt() == 0);

        View r = row(list, 0);
        assertEquals("868120300000001", text(r, R.id.message_detail_list_item_device_num_tv));
        assertEquals("39.918,116.41", text(r, R.id.message_detail_list_item_lon_and_lat_tv));
        // The address line is filled in after the row is bound, so it is awaited while the other
        // fields are asserted at once.
        waitUntil(() -> "(北京市东城区王府井大街)位置 39.91800,116.41000".equals(text(r, R.id.message_detail_list_item_alarm_address_tv)));
        assertEquals(string(R.string.str_device_info_railname), text(r, R.id.message_detail_list_item_tile));
        assertEquals("公司园区", text(r, R.id.message_detail_list_item_note));

        // Clicking the fence name in the note field opens the fence's detail screen.
        click(r, R.id.message_detail_list_item_note);
        waitForShown(activity, FenceDetailFragment.class);
    }

    @Test
    public void oneDevicesAlarmsAndARowOpensTheAlarmOnTheMap() {
        activity = TestApp.startLoggedIn();
        home();
        // Opens one device's list straight from the activity, without going through the message
        // tab.
        activity.showFragment(MessageDetailListFragment.newInstanceForDevice("868120300000002"), "MessageDetailListFragment", true);
        View root = screen(MessageDetailListFragment.class);
        assertEquals(string(R.string.str_device_alarm_message), text(root, R.id.action_bat_title_tv));
        RecyclerView list = root.findViewById(R.id.swipe_target);
        // The expected count comes from the same query for this device, the first page of up to 10
        // messages.
        int expected = server("GET", "operating/push/pushMessage/clientQueryMessageByMsgType.do?user=demo&serialNo=868120300000002&messageTypeId=0&pageSize=10&pageNum=1", null)
                .getAsJsonObject().getAsJsonArray("messageList").size();
        waitUntil(() -> list.getAdapter().getItemCount() == expected && list.getChildCount() > 0);
        // Every laid-out row must belong to the device asked for.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("868120300000002", text(list.getChildAt(i), R.id.message_detail_list_item_device_num_tv));
        }

        // A plain click, outside delete mode, opens the alarm on the tracking screen.
        row(list, 0).findViewById(R.id.message_detail_list_item_ll).performClick();
        TestApp.idle();
        waitForShown(activity, DeviceTrackingFragment.class);
    }

    @Test
    public void selectedMessagesAreDeletedAndNothingIsSentWithoutASelection() {
        RecyclerView list = openType("超速报警");
        View root = screen(MessageDetailListFragment.class);
        // The server count is compared with this list size, so all of the type's messages must be
        // in the list as loaded.
        int before = list.getAdapter().getItemCount();
        // The right action-bar button switches the list into delete mode, which shows the delete
        // bar.
        click(root, R.id.action_bar_right_btn);
        assertEquals(View.VISIBLE, root.findViewById(R.id.message_detail_list_delete_ll).getVisibility());

        ShadowToast.reset();
        click(root, R.id.message_detail_list_delete_btn);
        TestApp.idle();
        // With nothing selected no toast appears and the server keeps every message.
        assertNull(TestApp.toast());
        assertEquals(before, kind("超速报警").get("messageNumber").getAsInt());

        // In delete mode a row click selects the row instead of opening it.
        row(list, 0).findViewById(R.id.message_detail_list_item_ll).performClick();
        TestApp.idle();
        assertTrue(row(list, 0).findViewById(R.id.message_detail_list_delete_selector_iv).isSelected());
        click(root, R.id.message_detail_list_delete_btn);
        waitForToast(string(R.string.str_message_detail_list_delete_succeed));
        // The list and the server must each lose exactly the one selected message.
        waitUntil(() -> list.getAdapter().getItemCount() == before - 1);
        assertEquals(before - 1, kind("超速报警").get("messageNumber").getAsInt());
    }

    private View openSettings() {
        messageTab();
        click(messageTab.getView(), R.id.action_bar_right_btn);
        View root = screen(MessageSettingFragment.class);
        // Slot text reads begin-end once the settings reply is applied, so a dash in the first
        // slot marks it as loaded.
        waitUntil(() -> text(root, R.id.message_setting_alarm_time_1_tv).contains("-"));
        return root;
    }

    private static void pickTime(View root, int rowId, int hour, int minute) {
        click(root, rowId);
        // The row click opens a time picker, taken as the newest dialog; its positive button
        // commits the time set by updateTime.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }

    @Test
    public void aTimeSlotIsChangedOnItsScreenAndSaved() {
        View root = openSettings();
        click(root, R.id.message_setting_alarm_time_2_tr);
        View slot = screen(MessageReceiveTimeSettingFragment.class);
        // Times are shown zero-padded, so 9:30 reads 09:30.
        pickTime(slot, R.id.message_receive_time_setting_start_time_rl, 9, 30);
        pickTime(slot, R.id.message_receive_time_setting_end_time_rl, 18, 15);
        assertEquals("09:30", text(slot, R.id.message_receive_time_setting_start_time_tv));
        // Ticks all days, which the settings row then shows as the single label asserted below.
        click(slot, R.id.message_receive_time_setting_check_all_tv);

        // Back returns to the settings screen, whose view is still the one held in root, so its
        // rows are read from it directly.
        activity.onBackPressed();
        TestApp.idle();
        waitForShown(activity, MessageSettingFragment.class);
        assertEquals("09:30-18:15", text(root, R.id.message_setting_alarm_time_2_tv));
        assertEquals("每天", text(root, R.id.message_setting_alarm_day_2_tv));

        // Nothing reaches the server until the settings screen's right button is pressed.
        click(root, R.id.action_bar_right_btn);
        waitForToast(string(R.string.str_message_setting_change_succeed));
        // Index 1 is the second slot, the one edited above.
        JsonObject saved = pushSetting().getAsJsonArray("pushTimeList").get(1).getAsJsonObject();
        assertEquals("09:30", saved.get("beginTime").getAsString());
        assertEquals("18:15", saved.get("endTime").getAsString());
        assertEquals(1, saved.get("isPush7").getAsInt());
        // the sound flag the notifications read
        assertEquals(pushSetting().get("isPushSound").getAsInt(), PreferenceHelper.getInt(activity, PreferenceHelper.KEY_PUSH_SOUND));
    }

    @Test
    public void anAlarmTypeIsUntickedAndSaved() {
        // Sets the pushed alarm types to ids 1, 2 and 3 first, so id 1 is ticked when the screen
        // opens.
        server("POST", "operating/push/pushDevice/client_push_setting.do", "{\"user\":\"demo\",\"warnTypeIds\":[1,2,3]}");
        View root = openSettings();
        // The alarm-type dictionary must be stored before the type screen is opened.
        waitUntil(() -> !PreferenceHelper.getString(activity, PreferenceHelper.KEY_ALARM_TYPE_LIST, "").isEmpty());
        click(root, R.id.message_setting_alarm_message_type_rl);
        RecyclerView rv = screen(MessageAlarmTypeFragment.class).findViewById(R.id.message_alarm_type_rv);
        waitUntil(() -> rv.getChildCount() > 0);
        assertEquals("震动报警", text(row(rv, 0), R.id.message_alarm_type_list_item_name_tv));
        // A visible mark means the type is pushed; the tap must turn it invisible.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.message_alarm_type_list_item_selector_iv).getVisibility());
        tap(rv, 0);
        pass(100);
        assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.message_alarm_type_list_item_selector_iv).getVisibility());

        activity.onBackPressed();
        TestApp.idle();
        waitForShown(activity, MessageSettingFragment.class);
        click(root, R.id.action_bar_right_btn);
        waitForToast(string(R.string.str_message_setting_change_succeed));
        // Only the tapped type changes: 1 is dropped and 2 stays.
        assertFalse(pushesType(1));
        assertTrue(pushesType(2));
    }

    @Test
    public void aServerListOfFewerThanFourSlotsStillOpensEverySlot() {
        // Saves a push-time list that holds only one slot.
        server("POST", "operating/push/pushDevice/client_push_setting.do",
                "{\"user\":\"demo\",\"pushTimeList\":[{\"isEnable\":1,\"beginTime\":\"07:00\",\"endTime\":\"08:00\"}]}");
        View root = openSettings();
        assertEquals("07:00-08:00", text(root, R.id.message_setting_alarm_time_1_tv));
        // The fourth slot has no server entry, yet its row must still open the slot screen.
        click(root, R.id.message_setting_alarm_time_4_tr);
        waitForShown(activity, MessageReceiveTimeSettingFragment.class);
    }
}
