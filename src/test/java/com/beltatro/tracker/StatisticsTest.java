/*
 * Checks the statistics tab against the stub server's monitor-info reply. The test first fetches
 * that reply itself, so the expectations follow whatever data file the server loaded. It then
 * starts the app logged in, selects tab 1 and finds StatisticalFormsFragment among the home
 * fragment's child fragments. It compares counts, the two chart series, the weekly report and the
 * top monthly entry with the matching JSON fields. Finally, clicking the total count must open
 * MyDevicesFragment.
 */
package com.beltatro.tracker;

import static com.beltatro.tracker.TestApp.waitForShown;
import static com.beltatro.tracker.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.fragment.HomeFragment;
import com.beltatro.tracker.fragment.MyDevicesFragment;
import com.beltatro.tracker.fragment.StatisticalFormsFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The statistics tab: device counts, the seven-day chart, the reports and the top three.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * Prefixes of the lastSevenDay field names, in chart order: entry i reads DAYS[i]. For
     * example, entry 0 reads seventhNormalDevice and seventhAbnormalDevice.
     */
    private static final String[] DAYS = {"seventh", "sixth", "fifth", "fourth", "third", "second", "first"};

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void countsChartAndReportsComeFromTheServerAndTheTotalOpensMyDevices() {
        // Sends the same request the app makes, so the expected values come from the live stub
        // data, not from constants.
        JsonObject stats = MessagesTest.server("POST", "user/client_get_monitor_info.do?user=demo", null).getAsJsonObject();
        HomeActivity activity = TestApp.startLoggedIn();
        HomeFragment home = waitForShown(activity, HomeFragment.class);
        TabLayout tabs = home.getView().findViewById(R.id.home_tab_layout);
        // Tabs are added after start, so the test waits for all four before selecting index 1.
        waitUntil(() -> tabs.getTabCount() == 4);
        tabs.getTabAt(1).select();
        TestApp.idle();
        StatisticalFormsFragment forms = null;
        // Keeps the last matching child. If none matches, forms stays null and getView throws.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof StatisticalFormsFragment) {
                forms = (StatisticalFormsFragment) f;
            }
        }
        View root = forms.getView();
        String total = stats.get("totalDevice").getAsString();
        // Counts arrive asynchronously, so the test waits for the total. The normal and abnormal
        // counts, filled from the same reply, are then checked directly.
        waitUntil(() -> total.equals(text(root, R.id.statistical_view_pager_first_count_tv)));
        assertEquals(stats.get("normalDevice").getAsString(), text(root, R.id.statistical_view_pager_first_normal_tv));
        assertEquals(stats.get("abnormalDevice").getAsString(), text(root, R.id.statistical_view_pager_first_abnormal_tv));

        // seven days, oldest first: normal in blue, abnormal in red
        LineData data = ((LineChart) root.findViewById(R.id.statistical_line_chart)).getData();
        assertEquals(2, data.getDataSetCount());
        JsonObject seven = stats.getAsJsonObject("lastSevenDay");
        for (int i = 0; i < 7; i++) {
            // A delta of 0 demands exact equality, which holds as long as the chart plots the
            // numbers from the reply unchanged.
            assertEquals(seven.get(DAYS[i] + "NormalDevice").getAsFloat(),
                    ((LineDataSet) data.getDataSetByIndex(0)).getEntryForIndex(i).getY(), 0f);
            assertEquals(seven.get(DAYS[i] + "AbnormalDevice").getAsFloat(),
                    ((LineDataSet) data.getDataSetByIndex(1)).getEntryForIndex(i).getY(), 0f);
        }

        JsonObject weekly = stats.getAsJsonObject("weeklyReport");
        assertEquals(weekly.get("warnType").getAsString(), text(root, R.id.statistical_forms_weekly_report_alarm_type_tv));
        // The device label joins serialNo and carNumber with a hyphen.
        assertEquals(weekly.get("serialNo").getAsString() + "-" + weekly.get("carNumber").getAsString(),
                text(root, R.id.statistical_forms_weekly_report_alarm_device_tv));
        JsonObject top = stats.getAsJsonObject("topMonthly");
        // The top monthly alarm type is shown with the rank prefix "1.".
        assertEquals("1." + top.get("_$1stWarnType").getAsString(), text(root, R.id.statistical_forms_top_monthly_alarm_type_1_tv));
        assertEquals(top.get("_$1stWarnCount").getAsString(), text(root, R.id.statistical_forms_top_monthly_alarm_type_1_count_tv));

        // Clicks the total count view directly; idle runs the fragment transaction the click
        // posts.
        root.findViewById(R.id.statistical_view_pager_first_count_tv).performClick();
        TestApp.idle();
        waitForShown(activity, MyDevicesFragment.class);
    }
}
