/*
 * Robolectric UI tests for the history traces page of one device on the Baidu map: each test opens
 * the page for a fixed serial, waits until the track polyline appears among the map overlays, and
 * then checks range selection, empty results, direction and playback. The default time zone is
 * moved before each test so that local time is near noon, and it is restored afterwards. Time
 * picks go straight to the DatePicker and TimePicker inside the picker popup. Playback runs with
 * Robolectric's Choreographer paused, and time is moved in 20 ms steps, so the car marker and seek
 * bar only advance when the test lets time pass.
 */
package com.beltatro.tracker;

import static com.beltatro.tracker.TestApp.click;
import static com.beltatro.tracker.TestApp.string;
import static com.beltatro.tracker.TestApp.waitForShown;
import static com.beltatro.tracker.TestApp.waitForToast;
import static com.beltatro.tracker.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.fragment.HistoryTracesFragment;
import com.beltatro.tracker.util2.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * History traces (J27) of the demo user's first device, whose track heads east over the last hour.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private static final String SERIAL = "868120300000001";

    private HomeActivity activity;
    private View page;
    /**
     * The default zone found before the test, restored by zoneBack so later test classes do not
     * inherit the shifted zone.
     */
    private TimeZone zoneFound;

    /** Just after midnight today's track is short, so the tests run in a whole-hour zone where it is near noon. */
    @Before
    public void nearNoon() {
        zoneFound = TimeZone.getDefault();
        // Worked example: at 03:xx UTC the offset is 12 - 3 = 9, giving GMT+9, where it is 12:xx;
        // at 20:xx UTC it is -8, giving GMT-8; offsets therefore run from -11 to +12.
        int offset = 12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // %+d always writes the sign, as in GMT+9 or GMT-8, and Locale.US keeps the digits ASCII
        // so TimeZone can parse the ID.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", offset)));
    }

    @After
    public void zoneBack() {
        TimeZone.setDefault(zoneFound);
    }

    /** Lets time pass frame by frame. */
    private static void pass(long millis) {
        // Advances 20 ms per step so frame callbacks run between steps; 1000 ms is 50 steps, and a
        // value that is not a multiple of 20 is rounded up to the next step.
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void open() {
        activity = TestApp.startLoggedIn();
        activity.addFragment(HistoryTracesFragment.newInstance(SERIAL), "HistoryTracesFragment", true);
        page = waitForShown(activity, HistoryTracesFragment.class).getView();
    }

    private BaiduMap map() {
        return ((TextureMapView) page.findViewById(R.id.history_traces_map)).getMap();
    }

    private Polyline trail() {
        // Returns the first Polyline among the overlays, or null until the track is drawn; the
        // waits below poll on that.
        for (Overlay o : map().getOverlays()) {
            if (o instanceof Polyline) {
                return (Polyline) o;
            }
        }
        return null;
    }

    private Marker car() {
        // Keeps the last Marker in overlay order, or null if there is none.
        Marker car = null;
        for (Overlay o : map().getOverlays()) {
            if (o instanceof Marker) {
                car = (Marker) o;
            }
        }
        return car;
    }

    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window.getContentView();
    }

    /** Picks a moment in the date-time picker that the start or end field opens. */
    private static void pickTime(View timePopup, int fieldId, Calendar at) {
        // Clicking the start or end field opens a second popup holding the pickers.
        click(timePopup, fieldId);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = picker.getContentView();
        ((DatePicker) content.findViewById(R.id.date_time_picker_dp))
                .updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        TimePicker time = (TimePicker) content.findViewById(R.id.date_time_picker_tp);
        time.setHour(at.get(Calendar.HOUR_OF_DAY));
        time.setMinute(at.get(Calendar.MINUTE));
        // The popup is dismissed without pressing any button, so the values set on the pickers
        // reach the page when it closes.
        picker.dismiss();
        TestApp.idle();
    }

    @Test
    public void todaysTrackIsDrawnOnceTheMapIsLoaded() {
        open();
        waitUntil(() -> trail() != null);
        assertTrue(trail().getPoints().size() > 1);
        assertEquals(View.GONE, page.findViewById(R.id.v_no_data).getVisibility());
        assertEquals(string(R.string.str_history_traces_east), text(page, R.id.history_traces_bear_tv));
        // Only latitude is compared: the car starts on the track's first point.
        assertEquals(trail().getPoints().get(0).latitude, car().getPosition().latitude, 1e-6);
    }

    @Test
    public void chosenRangeIsCheckedThenDrawn() {
        open();
        waitUntil(() -> trail() != null);
        // The count of today's points is kept, because the 20-minute range picked below must give
        // fewer.
        int todayPoints = trail().getPoints().size();

        click(page, R.id.action_bar_right_btn);
        View range = popup();
        Calendar now = Calendar.getInstance();
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MINUTE, -20);
        pickTime(range, R.id.history_traces_time_selector_start_time_tv, now);
        // With the start at now and the end 20 minutes earlier, the range is backwards and is
        // rejected with a toast.
        pickTime(range, R.id.history_traces_time_selector_end_time_tv, earlier);
        click(range, R.id.history_traces_time_selector_enter_tv);
        waitForToast("请输入正确的时间");

        pickTime(range, R.id.history_traces_time_selector_start_time_tv, earlier);
        pickTime(range, R.id.history_traces_time_selector_end_time_tv, now);
        click(range, R.id.history_traces_time_selector_enter_tv);
        waitUntil(() -> trail() != null && trail().getPoints().size() < todayPoints);
        assertTrue(trail().getPoints().size() > 1);
    }

    @Test
    public void emptyRangeShowsNoData() {
        open();
        waitUntil(() -> trail() != null);
        click(page, R.id.action_bar_right_btn);
        View range = popup();
        // The range before yesterday has no points, so confirming shows the no-data toast.
        click(range, R.id.history_traces_time_selector_before_yesterday_tv);
        click(range, R.id.history_traces_time_selector_enter_tv);
        waitForToast(string(R.string.str_history_traces_no_data));
    }

    @Test
    public void playbackMovesTheCar() {
        open();
        waitUntil(() -> trail() != null);
        LatLng start = car().getPosition();
        SeekBar bar = (SeekBar) page.findViewById(R.id.history_traces_player_sb);
        assertEquals(0, bar.getProgress());

        // Frames (and the car's animation) now run only as time is passed.
        ShadowChoreographer.setPaused(true);
        // The speed buttons are exclusive: selecting 500x clears 1x.
        click(page, R.id.history_traces_500_times_tv);
        assertTrue(page.findViewById(R.id.history_traces_500_times_tv).isSelected());
        assertFalse(page.findViewById(R.id.history_traces_1_times_tv).isSelected());
        click(page, R.id.history_traces_player_control_iv);
        assertTrue(page.findViewById(R.id.history_traces_player_control_iv).isSelected());
        pass(1000);
        // The track heads east, so movement shows in the longitude; progress sits strictly between
        // the ends after one second at 500x.
        assertNotEquals(start.longitude, car().getPosition().longitude, 1e-7);
        assertTrue(bar.getProgress() > 0 && bar.getProgress() < bar.getMax());

        // The second click on the control pauses playback; a further second of time must leave the
        // car where it stopped.
        click(page, R.id.history_traces_player_control_iv);
        assertFalse(page.findViewById(R.id.history_traces_player_control_iv).isSelected());
        LatLng paused = car().getPosition();
        pass(1000);
        assertEquals(paused.longitude, car().getPosition().longitude, 1e-9);
    }

    /** AMap (map type 2): its map never reports loaded here, so the range is asked for by hand. */
    @Test
    public void trackOnAMapFromTheTimePopup() {
        PreferenceHelper.put(RuntimeEnvironment.getApplication(), PreferenceHelper.KEY_MAP_TYPE, 2);
        open();
        click(page, R.id.action_bar_right_btn);
        // Confirming the popup with its default range asks for the track, and the hidden no-data
        // view shows that points came back.
        click(popup(), R.id.history_traces_time_selector_enter_tv);
        waitUntil(() -> page.findViewById(R.id.v_no_data).getVisibility() == View.GONE);
        assertEquals(string(R.string.str_history_traces_east), text(page, R.id.history_traces_bear_tv));
    }
}
