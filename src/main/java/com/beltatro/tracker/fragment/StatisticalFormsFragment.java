/*
 * Shows a fleet statistics screen: device counts, a two-page pager with a seven-day line chart,
 * and weekly, monthly and top-three alarm reports. onCreate builds the presenter, and onCreateView
 * binds the views, builds both pager pages and configures the chart axes before initData prepares
 * date labels and asks for data. The presenter answers through onSuccess, onDataNull or onError,
 * and onSuccess fills every panel through showStatistics. The chart fields set up in
 * initSecondPage and initChartData are shared by setChartData and the axis-range setters, so those
 * setters only work after onCreateView has run.
 */
package com.beltatro.tracker.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.LastSevenDayInfo;
import com.beltatro.tracker.bean.ReportInfo;
import com.beltatro.tracker.bean.StatisticsInfo;
import com.beltatro.tracker.bean.TopMonthly;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.fragment.adapter.PagerViewsAdapter;
import com.beltatro.tracker.http.contract.CarInfoContract;
import com.beltatro.tracker.http.presenter2.CarInfoPresenter;
import com.beltatro.tracker.util2.DateUtils;
import com.beltatro.tracker.util2.ToastUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StatisticalFormsFragment extends BaseFragment implements CarInfoContract.View2 {


    /**
     * Set by ButterKnife.bind in onCreateView and reset to null in onDestroyView; onSuccess reads
     * null here as "no live views" and drops the result.
     */
    Unbinder unbinder;
    @BindView(R.id.str_statistical_forms_monthly_report_device_count_tv)
    TextView mMonthlyReportDeviceCountTv;
    @BindView(R.id.statistical_forms_monthly_report_alarm_count_tv)
    TextView mMonthlyReportAlarmCountTv;
    @BindView(R.id.str_statistical_forms_monthly_report_alarm_device_tv)
    TextView mMonthlyReportAlarmDeviceTv;
    @BindView(R.id.statistical_forms_monthly_report_alarm_type_tv)
    TextView mMonthlyReportAlarmTypeTv;
    @BindView(R.id.statistical_forms_weekly_report_device_count_tv)
    TextView mWeeklyReportDeviceCountTv;
    @BindView(R.id.statistical_forms_weekly_report_alarm_count_tv)
    TextView mWeeklyReportAlarmCountTv;
    @BindView(R.id.statistical_forms_weekly_report_alarm_device_tv)
    TextView mWeeklyReportAlarmDeviceTv;
    @BindView(R.id.statistical_forms_weekly_report_alarm_type_tv)
    TextView mWeeklyReportAlarmTypeTv;
    @BindView(R.id.statistical_forms_top_monthly_alarm_type_2_count_tv)
    TextView mTopMonthlyAlarmType2CountTv;
    @BindView(R.id.statistical_forms_top_monthly_alarm_type_3_tv)
    TextView mTopMonthlyAlarmType3Tv;
    @BindView(R.id.statistical_forms_top_monthly_manager_1_tv)
    TextView mTopMonthlyManager1Tv;
    @BindView(R.id.statistical_forms_top_monthly_alarm_type_1_tv)
    TextView mTopMonthlyAlarmType1Tv;
    @BindView(R.id.statistical_forms_top_monthly_manager_2_tv)
    TextView mTopMonthlyManager2Tv;
    @BindView(R.id.statistical_forms_top_monthly_alarm_type_1_count_tv)
    TextView mTopMonthlyAlarmType1CountTv;
    @BindView(R.id.statistical_forms_top_monthly_manager_2_count_tv)
    TextView mTopMonthlyManager2CountTv;
    @BindView(R.id.statistical_forms_top_monthly_device_alarm_1_tv)
    TextView mTopMonthlyDeviceAlarm1Tv;
    @BindView(R.id.statistical_forms_navigation_point_ll)
    LinearLayout mNavigationPointLl;
    @BindView(R.id.statistical_forms_top_monthly_manager_3_count_tv)
    TextView mTopMonthlyManager3CountTv;
    @BindView(R.id.statistical_forms_top_monthly_alarm_type_2_tv)
    TextView mTopMonthlyAlarmType2Tv;
    @BindView(R.id.statistical_forms_top_monthly_manager_3_tv)
    TextView mTopMonthlyManager3Tv;
    @BindView(R.id.statistical_forms_top_monthly_device_alarm_3_tv)
    TextView mTopMonthlyDeviceAlarm3Tv;
    @BindView(R.id.statistical_forms_top_monthly_manager_1_count_tv)
    TextView mTopMonthlyManager1CountTv;
    @BindView(R.id.statistical_forms_top_monthly_alarm_type_3_count_tv)
    TextView mTopMonthlyAlarmType3CountTv;
    @BindView(R.id.statistical_forms_top_monthly_device_alarm_2_tv)
    TextView mTopMonthlyDeviceAlarm2Tv;
    @BindView(R.id.statistical_forms_vp)
    ViewPager mFormsVp;

    /**
     * The two pager pages are inflated by hand rather than bound, because they live in their own
     * layouts that the pager adopts.
     */
    private View firstPageView;
    private TextView normalTv;
    private TextView countTv;
    private TextView abnormalTv;
    private View secondPageView;
    /**
     * The chart and its two axes are kept as fields so later data and range calls can restyle the
     * chart that initSecondPage configured.
     */
    private LineChart lineChart;
    private XAxis xAxis;
    private YAxis leftAxis;
    /**
     * Seven labels made by initChartData, index 0 for seven days ago through index 6 for
     * yesterday; their count also fixes how many x positions showLastSevenDay plots.
     */
    private List<String> dateLabels;
    private List<String> legendNames;
    private List<Integer> legendColors;

    // Maps an x value of the chart to its date label
    public class DateLabelFormatter implements IAxisValueFormatter {
        private List<String> labels;

        public DateLabelFormatter(List<String> labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The index wraps by the list size, so with seven labels an x value of 8 picks label 1
            // instead of running past the end.
            return labels.get((int) value % labels.size());
        }

    }


    /**
     * The id is stored as the fragment tag instead of in an arguments bundle, so getArguments
     * stays empty for this fragment.
     */
    public static StatisticalFormsFragment newInstance(String id) {
        StatisticalFormsFragment fragment = new StatisticalFormsFragment();
        fragment.setFragmentTag(id);
        return fragment;
    }

    /**
     * Typed by the contract interface; the presenter gets this fragment as its view and reports
     * back through onSuccess, onDataNull and onError.
     */
    private CarInfoContract.Model presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Creating the presenter here, before any view exists, is why setUserVisibleHint must
        // guard against a null presenter when the hint arrives first.
        presenter = new CarInfoPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mMainView is set before the base call, and binding has to come before initView, because
        // setupViewPager writes into the bound pager and dot container.
        mMainView = inflater.inflate(R.layout.fragment_statistical_forms, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        // initData runs after initView because initChartData hands its label formatter to the
        // xAxis that initSecondPage fetched from the chart.
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        // Both pages must exist before setupViewPager, which puts them into the adapter list in
        // this order.
        initFirstPage();
        initSecondPage();
        setupViewPager();
    }

    private void setupViewPager() {
        List<View> pagerViews = new ArrayList<>();
        pagerViews.add(firstPageView);
        pagerViews.add(secondPageView);
        PagerViewsAdapter adapter = new PagerViewsAdapter(pagerViews);
        mFormsVp.setAdapter(adapter);
        mFormsVp.setCurrentItem(0);

        // One LayoutParams object with an equal margin on all four sides is shared by every dot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = (int) getResources().getDimension(R.dimen.margin_5);
        params.setMargins(margin, margin, margin, margin);

        // Adds one dot per page, with only the first selected, matching setCurrentItem(0) above.
        for (int i = 0; i < pagerViews.size(); i++) {
            ImageView iv = new ImageView(mActivity);
            iv.setImageResource(R.drawable.icon_navigation_point_selector);

            if (i == 0) {
                iv.setSelected(true);
            } else {
                iv.setSelected(false);
            }
            mNavigationPointLl.addView(iv, params);
        }
        mFormsVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check keeps a page index with no matching dot from changing the
                // selection; otherwise only the dot at the new position is marked selected and all
                // the others are cleared.
                if (position < mNavigationPointLl.getChildCount()) {
                    for (int i = 0; i < mNavigationPointLl.getChildCount(); i++) {
                        if (i == position) {
                            mNavigationPointLl.getChildAt(i).setSelected(true);
                        } else {
                            mNavigationPointLl.getChildAt(i).setSelected(false);
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        // Reuses the base fragment's action bar: this screen sets its own title and hides the back
        // button.
        mActionBarTitleTV.setText(R.string.str_home_main);
        mBackBtn.setVisibility(View.GONE);
        initChartData();
        requestStatistics();
    }

    private void initChartData() {
        dateLabels = new ArrayList<>();
        // Offsets run from -7 to -1, giving seven labels that end at yesterday and exclude today.
        for (int i = -7; i < 0; i++) {
            dateLabels.add(getDateLabel(i));
        }
        StatisticalFormsFragment.DateLabelFormatter formatter = new StatisticalFormsFragment.DateLabelFormatter(dateLabels);
        xAxis.setValueFormatter(formatter);

        // Legend names and colors are kept in the same order as the series built in
        // showLastSevenDay: normal first in blue, abnormal second in red.
        legendNames = new ArrayList<>();
        legendNames.add(getResources().getString(R.string.str_statistical_forms_normal));
        legendNames.add(getResources().getString(R.string.str_statistical_forms_abnormal));

        legendColors = new ArrayList<>();
        legendColors.add(Color.BLUE);
        legendColors.add(Color.RED);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void initFirstPage() {
        firstPageView = LayoutInflater.from(mActivity).inflate(R.layout.layout_statistical_view_pager_first, null);
        normalTv = firstPageView.findViewById(R.id.statistical_view_pager_first_normal_tv);
        countTv = firstPageView.findViewById(R.id.statistical_view_pager_first_count_tv);
        // Tapping the total device count opens the device list fragment through the hosting
        // activity.
        countTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.showFragment(MyDevicesFragment.newInstance(), "MyDevicesFragment", true);
            }
        });
        abnormalTv = firstPageView.findViewById(R.id.statistical_view_pager_first_abnormal_tv);
    }

    private void initSecondPage() {
        secondPageView = LayoutInflater.from(mActivity).inflate(R.layout.layout_statistical_view_pager_second, null);
        lineChart = secondPageView.findViewById(R.id.statistical_line_chart);
        xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x axis starts at 0 with whole-number steps, matching the integer x values 0 to 6
        // that showLastSevenDay feeds to the date formatter.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(8f);

        leftAxis = lineChart.getAxisLeft();
        // Only the left axis carries values, floored at zero since device counts are not negative;
        // the right axis is turned off.
        leftAxis.setAxisMinimum(0f);

        lineChart.getAxisRight().setEnabled(false);
        // The fixed no-data text is shown until setChartData supplies data, and turning off
        // scaling keeps the chart at its set size.
        lineChart.setNoDataText("暂无数据");
        lineChart.setScaleEnabled(false);
    }

    /**
     * Applies one shared style to a series, with the same color for line and dots; filled chooses
     * whether the area under the line is shaded.
     */
    private void styleDataSet(LineDataSet dataSet, int color, boolean filled) {
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(1f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(8f);
        dataSet.setDrawFilled(filled);
        dataSet.setFormLineWidth(1f);
        dataSet.setFormSize(15f);
    }

    /**
     * Builds one line per list in seriesYValues, pairing the j-th y value with the j-th x value;
     * seriesNames and seriesColors are read by the same series index, so each must have at least
     * as many entries as there are series.
     */
    public void setChartData(List<Float> xValues, List<List<Float>> seriesYValues,
                             List<String> seriesNames, List<Integer> seriesColors) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < seriesYValues.size(); i++) {
            ArrayList<Entry> values = new ArrayList<>();
            for (int j = 0; j < seriesYValues.get(i).size(); j++) {
                if (j >= xValues.size()) {
                    j = xValues.size()-1;
                }
                values.add(new Entry(xValues.get(j), seriesYValues.get(i).get(j)));
            }
            LineDataSet dataSet = new LineDataSet(values, seriesNames.get(i));
            styleDataSet(dataSet, seriesColors.get(i), false);
            dataSets.add(dataSet);
        }
        LineData data = new LineData(dataSets);

        // Forcing the label count to the number of x values puts one date label at each plotted
        // point, seven for the daily chart.
        xAxis.setLabelCount(xValues.size(), true);

        // Replacing the chart data drops any series from a previous response.
        lineChart.setData(data);
    }

    public void setLeftAxisRange(float max, float min, int labelCount) {
        // A range with max below min is ignored and leaves the axis untouched; max equal to min is
        // still applied.
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        // Unlike the x axis, the label count here is not forced, so the chart may place fewer
        // labels to keep steps even.
        leftAxis.setLabelCount(labelCount, false);
        lineChart.invalidate();
    }

    /**
     * Unlike setLeftAxisRange there is no max-versus-min check, and the label count is forced to
     * the exact value given.
     */
    public void setXAxisRange(float max, float min, int labelCount) {
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, true);
        lineChart.invalidate();
    }

    private void showLastSevenDay(LastSevenDayInfo lastSevenDay) {
        List<Float> xValues = new ArrayList<>();
        // One x position per date label, so with seven labels the points sit at 0 to 6.
        for (int i = 0; i < dateLabels.size(); i++) {
            xValues.add((float) i);
        }
        List<List<Float>> seriesYValues = new ArrayList<>();
        List<Float> yValues = new ArrayList<>();
        // The getters are read from the seventh down to the first, so the seventh value lands at x
        // 0 under the label for seven days ago and the first at x 6 under yesterday's label.
        yValues.add((float) lastSevenDay.getSeventhNormalDevice());
        yValues.add((float) lastSevenDay.getSixthNormalDevice());
        yValues.add((float) lastSevenDay.getFifthNormalDevice());
        yValues.add((float) lastSevenDay.getFourthNormalDevice());
        yValues.add((float) lastSevenDay.getThirdNormalDevice());
        yValues.add((float) lastSevenDay.getSecondNormalDevice());
        yValues.add((float) lastSevenDay.getFirstNormalDevice());
        seriesYValues.add(yValues);

        // A fresh list is needed because the first one is already held inside seriesYValues as the
        // normal series.
        yValues = new ArrayList<>();
        yValues.add((float) lastSevenDay.getSeventhAbnormalDevice());
        yValues.add((float) lastSevenDay.getSixthAbnormalDevice());
        yValues.add((float) lastSevenDay.getFifthAbnormalDevice());
        yValues.add((float) lastSevenDay.getFourthAbnormalDevice());
        yValues.add((float) lastSevenDay.getThirdAbnormalDevice());
        yValues.add((float) lastSevenDay.getSecondAbnormalDevice());
        yValues.add((float) lastSevenDay.getFirstAbnormalDevice());
        seriesYValues.add(yValues);
        // Series order here must match legendNames and legendColors, which setChartData reads by
        // the same index.
        setChartData(xValues, seriesYValues, legendNames, legendColors);
    }


    /**
     * Returns the month and day n days from now in MM-dd form; Calendar.add carries across month
     * and year ends, so an offset of -7 made on the 3rd of a month yields a day from the previous
     * month.
     */
    private String getDateLabel(int n) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DAY_OF_MONTH, n);
        final SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
        return DateUtils.format(c.getTime().getTime(), format);
    }

    private void showStatistics(StatisticsInfo statistics) {
        // The three page-one counts and the chart are written on every response, while the report
        // panels below change only when their part of the response is non-null, otherwise keeping
        // what they showed before.
        normalTv.setText(String.valueOf(statistics.getNormalDevice()));
        countTv.setText(String.valueOf(statistics.getTotalDevice()));
        abnormalTv.setText(String.valueOf(statistics.getAbnormalDevice()));
        showLastSevenDay(statistics.getLastSevenDay());

        if (statistics.getWeeklyReport() != null) {
            ReportInfo weeklyReport = statistics.getWeeklyReport();
            mWeeklyReportAlarmTypeTv.setText(weeklyReport.getWarnType());
            mWeeklyReportAlarmCountTv.setText(String.valueOf(weeklyReport.getWarnCount()));
            // A device is shown as its serial number and car number joined by a hyphen.
            mWeeklyReportAlarmDeviceTv.setText(weeklyReport.getSerialNo() + "-" + weeklyReport.getCarNumber());
            mWeeklyReportDeviceCountTv.setText(String.valueOf(weeklyReport.getSerialCount()));
        }

        if (statistics.getMonthlyReport() != null) {
            ReportInfo monthlyReport = statistics.getMonthlyReport();
            mMonthlyReportAlarmTypeTv.setText(monthlyReport.getWarnType());
            mMonthlyReportAlarmCountTv.setText(String.valueOf(monthlyReport.getWarnCount()));
            mMonthlyReportAlarmDeviceTv.setText(monthlyReport.getSerialNo() + "-" + monthlyReport.getCarNumber());
            mMonthlyReportDeviceCountTv.setText(String.valueOf(monthlyReport.getSerialCount()));
        }

        if (statistics.getTopMonthly() != null) {
            TopMonthly topMonthly = statistics.getTopMonthly();

            // Each top-three list is prefixed with its rank, 1. to 3., and the type, device and
            // user lists are filled row by row.
            mTopMonthlyAlarmType1Tv.setText("1." + topMonthly.get_$1stWarnType());
            mTopMonthlyAlarmType1CountTv.setText(String.valueOf(topMonthly.get_$1stWarnCount()));
            mTopMonthlyAlarmType2Tv.setText("2." + topMonthly.get_$2ndWarnType());
            mTopMonthlyAlarmType2CountTv.setText(String.valueOf(topMonthly.get_$2ndWarnCount()));
            mTopMonthlyAlarmType3Tv.setText("3." + topMonthly.get_$3rdWarnType());
            mTopMonthlyAlarmType3CountTv.setText(String.valueOf(topMonthly.get_$3rdWarnCount()));

            mTopMonthlyDeviceAlarm1Tv.setText("1." + topMonthly.get_$1stSerialNo() + "-" + topMonthly.get_$1stCarNumber());
            mTopMonthlyDeviceAlarm2Tv.setText("2." + topMonthly.get_$2ndSerialNo() + "-" + topMonthly.get_$2ndCarNumber());
            mTopMonthlyDeviceAlarm3Tv.setText("3." + topMonthly.get_$3rdSerialNo() + "-" + topMonthly.get_$3rdCarNumber());

            mTopMonthlyManager1Tv.setText("1." + topMonthly.get_$1stUserName());
            mTopMonthlyManager1CountTv.setText(String.valueOf(topMonthly.get_$1stUserCount()));
            mTopMonthlyManager2Tv.setText("2." + topMonthly.get_$2ndUserName());
            mTopMonthlyManager2CountTv.setText(String.valueOf(topMonthly.get_$2ndUserCount()));
            mTopMonthlyManager3Tv.setText("3." + topMonthly.get_$3rdUserName());
            mTopMonthlyManager3CountTv.setText(String.valueOf(topMonthly.get_$3rdUserCount()));
        }
    }

    private void requestStatistics() {
        // The request is made for the user held in AppConfig.currentUser at call time, so a later
        // call picks up whoever is current then.
        presenter.getCarInfo(AppConfig.currentUser);
    }

    @Override
    public void onSuccess(String requestCode, Object result) {
        if (result == null) {
            return;
        }
        // The bound views are gone once the view is destroyed, so a late result is not shown.
        if (unbinder == null) {
            return;
        }
        // requestCode is not checked; any non-null StatisticsInfo result is shown and other result
        // types are ignored.
        if (result instanceof StatisticsInfo) {
            StatisticsInfo statistics = (StatisticsInfo) result;
            showStatistics(statistics);
        }
    }

    @Override
    public void onDataNull(String errorCode) {
        // An empty response and a failed request give the same short error toast, and the panels
        // keep their previous values.
        ToastUtils.show(mActivity, R.string.str_request_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(String error) {
        ToastUtils.show(mActivity, R.string.str_request_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Statistics are fetched again each time the fragment becomes visible, so the numbers
        // refresh when the user comes back to this page. The hint can come before onCreate, when
        // there is no presenter yet.
        if (isVisibleToUser && presenter != null) {
            requestStatistics();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind must run before the field is cleared; the null left here is what makes onSuccess
        // skip results that arrive after the view is gone.
        unbinder.unbind();
        unbinder = null;
    }
}
