/*
 * Connects the statistics screen's layout to StatisticalFormsFragment by looking up each view by
 * id in the given root and storing it in the matching fragment field, then clears those fields
 * again. The constructor must run once, after the layout exists and before the fragment touches
 * any field. unbind must run once when the views go away. Between the two calls the fragment and
 * this object share the fragment's view fields, and a second unbind fails.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class StatisticalFormsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private StatisticalFormsFragment target;

  /**
   * Fills every field of the target in one pass, so all of them are non-null once this returns.
   */
  @UiThread
  public StatisticalFormsFragment_ViewBinding(StatisticalFormsFragment target, View source) {
    this.target = target;

    // Each lookup searches below source for the id and checks the view's class; a missing id or a
    // different view type stops binding with an exception whose text names the field given here.
    target.mFormsVp = Utils.findRequiredViewAsType(source, R.id.statistical_forms_vp, "field 'mFormsVp'", ViewPager.class);
    target.mNavigationPointLl = Utils.findRequiredViewAsType(source, R.id.statistical_forms_navigation_point_ll, "field 'mNavigationPointLl'", LinearLayout.class);
    target.mWeeklyReportAlarmTypeTv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_weekly_report_alarm_type_tv, "field 'mWeeklyReportAlarmTypeTv'", TextView.class);
    target.mWeeklyReportAlarmCountTv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_weekly_report_alarm_count_tv, "field 'mWeeklyReportAlarmCountTv'", TextView.class);
    target.mWeeklyReportAlarmDeviceTv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_weekly_report_alarm_device_tv, "field 'mWeeklyReportAlarmDeviceTv'", TextView.class);
    target.mWeeklyReportDeviceCountTv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_weekly_report_device_count_tv, "field 'mWeeklyReportDeviceCountTv'", TextView.class);
    target.mMonthlyReportAlarmTypeTv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_monthly_report_alarm_type_tv, "field 'mMonthlyReportAlarmTypeTv'", TextView.class);
    target.mMonthlyReportAlarmCountTv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_monthly_report_alarm_count_tv, "field 'mMonthlyReportAlarmCountTv'", TextView.class);
    // These two monthly ids use a different prefix from the weekly ones, so renaming them in the
    // layout means changing this line and the next together.
    target.mMonthlyReportAlarmDeviceTv = Utils.findRequiredViewAsType(source, R.id.str_statistical_forms_monthly_report_alarm_device_tv, "field 'mMonthlyReportAlarmDeviceTv'", TextView.class);
    target.mMonthlyReportDeviceCountTv = Utils.findRequiredViewAsType(source, R.id.str_statistical_forms_monthly_report_device_count_tv, "field 'mMonthlyReportDeviceCountTv'", TextView.class);
    // The top-three lists take three fixed slots each; type and manager rows pair a name view with
    // a count view, while the device rows below have only one view per slot.
    target.mTopMonthlyAlarmType1Tv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_top_monthly_alarm_type_1_tv, "field 'mTopMonthlyAlarmType1Tv'", TextView.class);
    target.mTopMonthlyAlarmType1CountTv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_top_monthly_alarm_type_1_count_tv, "field 'mTopMonthlyAlarmType1CountTv'", TextView.class);
    target.mTopMonthlyAlarmType2Tv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_top_monthly_alarm_type_2_tv, "field 'mTopMonthlyAlarmType2Tv'", TextView.class);
    target.mTopMonthlyAlarmType2CountTv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_top_monthly_alarm_type_2_count_tv, "field 'mTopMonthlyAlarmType2CountTv'", TextView.class);
    target.mTopMonthlyAlarmType3Tv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_top_monthly_alarm_type_3_tv, "field 'mTopMonthlyAlarmType3Tv'", TextView.class);
    target.mTopMonthlyAlarmType3CountTv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_top_monthly_alarm_type_3_count_tv, "field 'mTopMonthlyAlarmType3CountTv'", TextView.class);
    target.mTopMonthlyDeviceAlarm1Tv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_top_monthly_device_alarm_1_tv, "field 'mTopMonthlyDeviceAlarm1Tv'", TextView.class);
    target.mTopMonthlyDeviceAlarm2Tv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_top_monthly_device_alarm_2_tv, "field 'mTopMonthlyDeviceAlarm2Tv'", TextView.class);
    target.mTopMonthlyDeviceAlarm3Tv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_top_monthly_device_alarm_3_tv, "field 'mTopMonthlyDeviceAlarm3Tv'", TextView.class);
    target.mTopMonthlyManager1Tv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_top_monthly_manager_1_tv, "field 'mTopMonthlyManager1Tv'", TextView.class);
    target.mTopMonthlyManager1CountTv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_top_monthly_manager_1_count_tv, "field 'mTopMonthlyManager1CountTv'", TextView.class);
    target.mTopMonthlyManager2Tv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_top_monthly_manager_2_tv, "field 'mTopMonthlyManager2Tv'", TextView.class);
    target.mTopMonthlyManager2CountTv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_top_monthly_manager_2_count_tv, "field 'mTopMonthlyManager2CountTv'", TextView.class);
    target.mTopMonthlyManager3Tv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_top_monthly_manager_3_tv, "field 'mTopMonthlyManager3Tv'", TextView.class);
    target.mTopMonthlyManager3CountTv = Utils.findRequiredViewAsType(source, R.id.statistical_forms_top_monthly_manager_3_count_tv, "field 'mTopMonthlyManager3CountTv'", TextView.class);
  }

  /**
   * Releases the view references so the fragment does not keep views of a layout that has been
   * torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before any other work, so a second
    // call reaches the throw instead of clearing fields twice.
    StatisticalFormsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound; any fragment code that reads them after
    // this point sees null.
    target.mFormsVp = null;
    target.mNavigationPointLl = null;
    target.mWeeklyReportAlarmTypeTv = null;
    target.mWeeklyReportAlarmCountTv = null;
    target.mWeeklyReportAlarmDeviceTv = null;
    target.mWeeklyReportDeviceCountTv = null;
    target.mMonthlyReportAlarmTypeTv = null;
    target.mMonthlyReportAlarmCountTv = null;
    target.mMonthlyReportAlarmDeviceTv = null;
    target.mMonthlyReportDeviceCountTv = null;
    target.mTopMonthlyAlarmType1Tv = null;
    target.mTopMonthlyAlarmType1CountTv = null;
    target.mTopMonthlyAlarmType2Tv = null;
    target.mTopMonthlyAlarmType2CountTv = null;
    target.mTopMonthlyAlarmType3Tv = null;
    target.mTopMonthlyAlarmType3CountTv = null;
    target.mTopMonthlyDeviceAlarm1Tv = null;
    target.mTopMonthlyDeviceAlarm2Tv = null;
    target.mTopMonthlyDeviceAlarm3Tv = null;
    target.mTopMonthlyManager1Tv = null;
    target.mTopMonthlyManager1CountTv = null;
    target.mTopMonthlyManager2Tv = null;
    target.mTopMonthlyManager2CountTv = null;
    target.mTopMonthlyManager3Tv = null;
    target.mTopMonthlyManager3CountTv = null;
  }
}
