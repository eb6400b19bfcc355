/*
 * Drives the home screen of a logged-in start under Robolectric. openHome waits until the
 * HomeFragment is shown and its tab bar holds four tabs, which happens only after the user-info
 * reply has built the pager. The test then checks the stored dictionaries, the tab order, the page
 * each tab opens and the message badge. The tab helpers read labels and the badge from each tab's
 * custom view, so they need the tabs to be built with that layout.
 */
package com.beltatro.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.activity.adapter.HomePagerAdapter;
import com.beltatro.tracker.fragment.DeviceTrackingFragment;
import com.beltatro.tracker.fragment.HomeFragment;
import com.beltatro.tracker.fragment.MessageGeneralListFragment;
import com.beltatro.tracker.fragment.MySelfFragment;
import com.beltatro.tracker.fragment.StatisticalFormsFragment;
import com.beltatro.tracker.util2.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.beltatro.tracker.TestApp.waitForShown;
import static com.beltatro.tracker.TestApp.waitUntil;

/**
 * J1 with a saved login and J10: the home screen, its requests and its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The home screen after its user-info reply has built the pager. */
    static View openHome(HomeActivity activity) {
        View home = waitForShown(activity, HomeFragment.class).getView();
        TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        // Four tabs is the sign that the pager is built; callers index tabs 0 to 3, and getTabAt
        // would give null tabs before this.
        waitUntil(() -> tabs.getTabCount() == 4);
        return home;
    }

    private static String tabText(TabLayout tabs, int i) {
        // Tabs carry a custom view, so the label is read from its tab_item_text child and not from
        // the tab's own text; an index out of range gives a null tab here.
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_item_text)).getText().toString();
    }

    @Test
    public void savedLoginOpensHomeWithUserInfoDictionariesFourTabsAndBadge() {
        HomeActivity activity = TestApp.startLoggedIn();
        View home = openHome(activity);

        // user info and the three dictionaries
        waitUntil(() -> activity.userInfo != null && activity.carBrandList != null
                && !PreferenceHelper.getString(activity, PreferenceHelper.KEY_ALARM_TYPE_LIST, "").isEmpty()
                && !PreferenceHelper.getString(activity, PreferenceHelper.KEY_COLOR_LIST, "").isEmpty()
                && !PreferenceHelper.getString(activity, PreferenceHelper.KEY_BRAND_LIST, "").isEmpty());
        // The saved map type of 1 and alarm-type text that starts as a JSON array show the replies
        // were stored, not just received.
        assertEquals("demo", activity.userInfo.getUserName());
        assertEquals(1, PreferenceHelper.getInt(activity, PreferenceHelper.KEY_MAP_TYPE, 0));
        assertTrue(PreferenceHelper.getString(activity, PreferenceHelper.KEY_ALARM_TYPE_LIST, "").startsWith("["));

        // four tabs in the order tracking, forms, messages, self; each opens its page
        TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        assertEquals(TestApp.string(R.string.str_home_main), tabText(tabs, 0));
        assertEquals(TestApp.string(R.string.str_home_user), tabText(tabs, 3));
        Class<?>[] pages = {DeviceTrackingFragment.class, StatisticalFormsFragment.class,
                MessageGeneralListFragment.class, MySelfFragment.class};
        // Walking from tab 3 down to 0 makes every select a change of page, since a ViewPager
        // starts on page 0; each page must then be attached and have a view.
        for (int i = 3; i >= 0; i--) {
            tabs.getTabAt(i).select();
            TestApp.idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment page = ((HomePagerAdapter) pager.getAdapter()).getFragment(i);
            assertTrue(pages[i].isInstance(page) && page.isAdded() && page.getView() != null);
        }

        // the message tab reports the unread sum to the badge on tab 2
        TextView badge = tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_item_badge);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        // The pattern admits 1 to 99 or the capped text 99+, and never 0, since a zero count hides
        // the badge.
        assertTrue(badge.getText().toString().matches("[1-9][0-9]?|99\\+"));
        // 100 or more shows "99+", 0 hides the badge
        HomeFragment fragment = (HomeFragment) TestApp.shown(activity);
        // onIndexChosen hands a count straight to the badge: 150 is over 99, so the text is capped
        // at 99+, and 0 then hides the badge.
        fragment.onIndexChosen(150);
        assertEquals("99+", badge.getText().toString());
        fragment.onIndexChosen(0);
        assertFalse(badge.getVisibility() == View.VISIBLE);
    }
}
