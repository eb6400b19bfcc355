package com.beltatro.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.util2.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.TrackerServer;

/**
 * Test helpers: one stand-in server for the test JVM, the app started as its host starts it, and
 * waiting for server replies on the paused main looper.
 */
public final class TestApp {
    public static final String USER = "demo";
    public static final String PASSWORD = "demo12345";

    private static TrackerServer server;

    private TestApp() {
    }

    public static synchronized TrackerServer server() {
        if (server == null) {
            server = TrackerServer.start(Paths.get(System.getProperty("tracker.data", "stubs/data/tracker-data.json")));
            System.setProperty("tracker.server.url", server.baseUrl());
        }
        return server;
    }

    /**
     * Starts HomeActivity with no saved login. Replies still on their way to the app of an earlier
     * test are taken first, so that its screens do not act in this test.
     */
    public static HomeActivity start() {
        server();
        settle();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void settle() {
        for (int i = 0; i < 20; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts HomeActivity with a saved login of the demo user, as after an earlier login. */
    public static HomeActivity startLoggedIn() {
        server();
        String[] login = server.login(USER, PASSWORD);
        android.content.Context context = RuntimeEnvironment.getApplication();
        PreferenceHelper.put(context, "key_of_login_state", true);
        PreferenceHelper.put(context, "key_of_login_user_name", USER);
        PreferenceHelper.put(context, "key_of_user_id", login[0]);
        PreferenceHelper.put(context, "key_of_access_token", login[1]);
        return start();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s; latest toast: " + toast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Waits until a toast with this text has been shown in this test (a later one may cover it). */
    public static void waitForToast(String text) {
        waitUntil(() -> ShadowToast.showedToast(text));
    }

    public static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /** The topmost visible fragment of the activity. */
    public static Fragment shown(HomeActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    public static <T extends Fragment> T waitForShown(HomeActivity activity, Class<T> type) {
        waitUntil(() -> type.isInstance(shown(activity)));
        return type.cast(shown(activity));
    }

    public static void setText(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }
}
