/*
 * Plays back a device's recorded trail on either a Baidu or an AMap map, chosen once from a saved
 * preference. Once the map has loaded, today's trail is requested through the presenter; onSuccess
 * drops points with no location, resets the timeline and draws the whole route. Playback moves a
 * car marker one segment at a time: startAnimator animates from the point at trailIndex to the
 * next, and the update listener advances the shared time state (pendingTime, currentTime,
 * progressMs) and the seek bar. The end listener steps to the next segment unless a pause, speed
 * change or drag raised a flag. Dragging the seek bar cancels the animation and places the marker
 * by interpolating inside the matching segment.
 */
package com.beltatro.tracker.fragment;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.HistoryTrailInfo;
import com.beltatro.tracker.bean.Location;
import com.beltatro.tracker.map.MapNavigationHelper;
import com.beltatro.tracker.map.amap.AMapTrailDrawer;
import com.beltatro.tracker.map2.TrailMapDrawer;
import com.beltatro.tracker.util.GeoUtil;
import com.beltatro.tracker.util2.CollectionUtils;
import com.beltatro.tracker.util2.DateUtils;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.beltatro.tracker.util2.ToastUtils;
import com.beltatro.tracker.http.presenter2.MileagePresenter;
import com.beltatro.tracker.http.contract.DeviceHistoryContract;
import com.beltatro.tracker.http.response.HistoryTrailListResponse;
import com.beltatro.tracker.widget.HistoryTracesTimePopupWindow;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class HistoryTracesFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, DeviceHistoryContract.View2 {

    @BindView(R.id.history_traces_player_time_tv)
    TextView mPlayerTimeTv;
    @BindView(R.id.history_traces_player_control_iv)
    ImageView mPlayerControlIv;
    @BindView(R.id.history_traces_player_sb)
    SeekBar mPlayerSb;

    @BindView(R.id.history_traces_speed_tv)
    TextView mSpeedTv;
    @BindView(R.id.history_traces_bear_tv)
    TextView mBearTv;
    @BindView(R.id.history_traces_1_times_tv)
    TextView m1TimesTv;
    @BindView(R.id.history_traces_10_times_tv)
    TextView m10TimesTv;
    @BindView(R.id.history_traces_20_times_tv)
    TextView m20TimesTv;
    @BindView(R.id.history_traces_50_times_tv)
    TextView m50TimesTv;
    @BindView(R.id.history_traces_100_times_tv)
    TextView m100TimesTv;
    @BindView(R.id.history_traces_500_times_tv)
    TextView m500TimesTv;
    @BindView(R.id.v_no_data)
    View mVNoData;

    /**
     * SimpleDateFormat is not thread-safe, so this shared static instance should keep being used
     * only from the main thread, as it is here.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd HH:mm:ss", Locale.getDefault());
    Unbinder unbinder;
    private TextureMapView baiduMapView;
    private com.amap.api.maps.TextureMapView amapView;
    private String deviceNum;
    private BaiduMap baiduMap;
    private AMap amap;
    /**
     * Points from the current query; after onSuccess it holds only entries with a location, and
     * the timeline code treats it as sorted by ascending UTC time.
     */
    private List<HistoryTrailInfo> trailList;
    private boolean userSeeking;
    private ProgressHandler progressHandler;
    private DeviceHistoryContract.Model presenter;
    private Timer playTimer;
    private PlaybackTask playTimerTask;
    /**
     * Start point of the current segment, which runs from trailIndex to trailIndex + 1; reset to 0
     * by initTimeRange, set by seekToProgress and advanced by a finished animation.
     */
    private int trailIndex = 0;
    private long firstTime;
    private long lastTime;
    private long currentTime;
    private boolean playing = false;
    /**
     * Trace milliseconds since firstTime; this is also the seek bar's unit, because initTimeRange
     * sets the bar's max to durationMs.
     */
    private long progressMs = 0L;
    private long durationMs;
    private long baseIntervalMs;
    private HistoryTrailInfo currentTrail;  //当前轨迹点对象
    private ValueAnimator animator;
    /**
     * Trace time the animation had reached at its last update, or 0 meaning start from the
     * segment's own point; startAnimator resumes from here after a pause, speed change or drag.
     */
    private long pendingTime;
    /**
     * Playback multiplier applied both to animation length and to trace time per frame, e.g. 10
     * turns a 60 s gap into a 6 s animation.
     */
    private int speedFactor;
    /**
     * Marker position reached mid-segment; when non-null, startAnimator starts from it instead of
     * the segment's first point, and a completed segment clears it.
     */
    private LatLng currentLatLng;
    /**
     * Raised before any cancel that must not count as finishing a segment; ValueAnimator.cancel
     * also fires onAnimationEnd, which reads this flag and clears it.
     */
    private boolean suppressAutoAdvance = false;
    private HistoryTracesTimePopupWindow timePopup;
    /**
     * animBaseTime and animTargetTime are the trace times at the start and end of the running
     * animation.
     */
    private long animBaseTime;
    private long animTargetTime;
    /**
     * Set in onDestroyView so animator updates that still arrive stop moving the marker.
     */
    private boolean released;
    /**
     * Previous marker position, from which moveMarker derives the heading of actual movement.
     */
    private LatLng lastLatLng;
    private int mapType;  //地图类型是百度地图还是高德地图
    private TrailMapDrawer baiduDrawer;
    private AMapTrailDrawer amapDrawer;

    /**
     * The device number goes in the arguments bundle, which the framework restores when it
     * re-creates the fragment.
     */
    public static HistoryTracesFragment newInstance(String deviceNum) {
        HistoryTracesFragment fragment = new HistoryTracesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_of_device_num", deviceNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            deviceNum = getArguments().getString("key_of_device_num");
        presenter = new MileagePresenter(this);
        // Created on the main thread here, so its messages are handled on the main looper even
        // when PlaybackTask posts them from the Timer thread.
        progressHandler = new ProgressHandler(this);
        //获取用户当前选择的地图类型
        mapType = PreferenceHelper.getInt(mActivity, PreferenceHelper.KEY_MAP_TYPE, 1);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mapType fixes the layout and map SDK for the fragment's life; each lifecycle method
        // below repeats this branch, so at most one of amapView and baiduMapView is set.
        if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            //高德地图
            mMainView = inflater.inflate(R.layout.fragment_history_traces_amap, container, false);
            amapView = ((com.amap.api.maps.TextureMapView) mMainView.findViewById(R.id.history_traces_map));
            amapView.onCreate(savedInstanceState);
            amapDrawer = new AMapTrailDrawer();
            amapDrawer.setContext(mActivity);
        } else {
            //百度地图
            mMainView = inflater.inflate(R.layout.fragment_history_traces, container, false);
            baiduMapView = mMainView.findViewById(R.id.history_traces_map);
            //创建画轨迹的类
            baiduDrawer = new TrailMapDrawer();
            baiduDrawer.setContext(mActivity);
        }

        super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initView, because initPlayer uses the bound seek bar and speed
        // buttons.
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            initAMap();
        } else {
            initBaiduMap();
        }
        initPlayer();

    }

    private void initAMap() {
        // The first trail query is issued from the map's loaded callback rather than here, so
        // drawing happens on a map that has finished loading.
        amap = amapView.getMap();
        amapDrawer.bindMap(amap);
        //在地图加载完成的时候，查询轨迹
        amap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                queryToday();
            }
        });
    }

    /**
     * 查询今天的轨迹
     */
    private void queryToday() {
        //查询今天的轨迹，地图加载完成
        Calendar instance = Calendar.getInstance();
        // The range runs from today's midnight in the device time zone to now; at 15:20 it covers
        // about the last 15 h 20 min.
        instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH),
                instance.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        //查询历史轨迹的接口
        queryTrail(instance.getTime().getTime(), System.currentTimeMillis());
    }

    @Override
    public void initData() {
        setupActionBar();
    }

    private void setupActionBar() {
        mActionBarTitleTV.setText(R.string.str_historical_traces);
        mActionBarRightBtn.setVisibility(View.VISIBLE);
        mActionBarRightBtn.setBackgroundColor(getResources().getColor(R.color.tran));
        mActionBarRightBtn.setText(R.string.str_history_traces_time);
    }

    private void initPlayer() {
        mPlayerSb.setOnSeekBarChangeListener(this);
        // Placeholder range until a trail arrives; initTimeRange replaces it with the trail's
        // duration in milliseconds.
        mPlayerSb.setMax(100);
        m1TimesTv.setSelected(true);
        // 设置1000ms移动时间
        baseIntervalMs = 1000L;
        speedFactor =1;
    }

    private void initBaiduMap() {
        baiduMap = baiduMapView.getMap();
        baiduDrawer.bindMap(baiduMap);
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                queryToday();
            }
        });
        // Gives the Baidu location layer an initial heading of 0 degrees.
        MyLocationData locationData = new MyLocationData.Builder().direction(0).build();
        baiduMap.setMyLocationData(locationData);
    }

    /**
     * 画出全部轨迹
     */
    public void drawTrail() {
        // Draws only the static route; the moving car marker is updated separately through
        // moveMarker.
        if (!CollectionUtils.isEmpty(trailList)) {
            if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
                amapDrawer.drawTrail(trailList);
            } else {
                baiduDrawer.drawTrail(trailList);
            }

        }

    }



    // 移动小车
    private void moveMarker(LatLng nextLatLng, float bear, float speed) {
        // Animator callbacks can still arrive after onDestroyView, so updates are ignored once
        // released is set.
        if (released || nextLatLng == null) {
            return;
        }
        float dir = bear;
        // When a previous position exists, the heading comes from it to the new position, so the
        // car faces its travel direction; the recorded bearing is used only on the first move
        // after a reset.
        if (lastLatLng != null) {
            dir = (float) GeoUtil.bearing(lastLatLng, nextLatLng);
        }
        lastLatLng = nextLatLng;
        if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            amapDrawer.updateCarMarker(nextLatLng.latitude, nextLatLng.longitude, dir);
        } else {
            baiduDrawer.updateCarMarker(nextLatLng.latitude, nextLatLng.longitude, dir);
        }

        // The label shows the recorded speed of the segment's point, not a speed computed from the
        // animation.
        mSpeedTv.setText(String.format(getResources().getString(R.string.str_history_traces_speed_format), speed));
        mBearTv.setText(directionToTextRes(dir));
    }



    /**
     * 初始化时间片
     */
    private void initTimeRange() {
        // Stops playback first; the cancel fires onAnimationEnd with the advance suppressed, so
        // the old animation cannot step the index that is reset next.
        setPlaying(false);
        trailIndex = 0;
        pendingTime = 0L;
        currentLatLng = null;
        lastLatLng = null;
        progressMs = 0L;
        // Needs a non-empty trailList, which onSuccess checks first. Points at 08:00:00 and
        // 08:30:00 give a durationMs of 1800000, which becomes the seek bar maximum.
        HistoryTrailInfo startInfo = trailList.get(0);
        firstTime = startInfo.getUtcTime();
        lastTime = trailList.get(trailList.size() - 1).getUtcTime();
        durationMs = lastTime - firstTime;
        currentTime = firstTime;
        mPlayerTimeTv.setText(DateUtils.format(currentTime, dateFormat));
        // 设置进度条时间轴
        mPlayerSb.setMax((int) durationMs);
        mPlayerSb.setProgress(0);
        mSpeedTv.setText(String.format(getResources().getString(R.string.str_history_traces_speed_format), (float) startInfo.getSpeed()));
        mBearTv.setText(directionToTextRes(startInfo.getDirection()));
    }

    @Override
    @OnClick({R.id.action_bar_back_btn, R.id.action_bar_right_btn, R.id.history_traces_player_control_iv,
            R.id.history_traces_1_times_tv, R.id.history_traces_10_times_tv, R.id.history_traces_20_times_tv,
            R.id.history_traces_50_times_tv, R.id.history_traces_100_times_tv, R.id.history_traces_500_times_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            case R.id.action_bar_right_btn:
                showTimePicker();
                break;
            case R.id.history_traces_1_times_tv:
                selectSpeed(R.id.history_traces_1_times_tv);
                break;
            case R.id.history_traces_10_times_tv:
                selectSpeed(R.id.history_traces_10_times_tv);
                break;
            case R.id.history_traces_20_times_tv:
                selectSpeed(R.id.history_traces_20_times_tv);
                break;
            case R.id.history_traces_50_times_tv:
                selectSpeed(R.id.history_traces_50_times_tv);
                break;
            case R.id.history_traces_100_times_tv:
                selectSpeed(R.id.history_traces_100_times_tv);
                break;
            case R.id.history_traces_500_times_tv:
                selectSpeed(R.id.history_traces_500_times_tv);
                break;
            case R.id.history_traces_player_control_iv:
                setPlaying(!playing);
                break;

        }
    }

    private void selectSpeed(int resId) {
        // Raising the flag lets the cancel inside startAnimator end the old animation without
        // advancing. The new one resumes from pendingTime at the new speed, e.g. 40 s of trace
        // left at 10x takes 4 s.
        suppressAutoAdvance = true;
        highlightSpeed(resId);
        if (playing) {
            startAnimator();
        }
    }

    private void showTimePicker() {
        // Created once and reused, so the listener below is registered only on the first opening.
        if (timePopup == null) {
            timePopup = new HistoryTracesTimePopupWindow(mActivity, mMainView);
            timePopup.setOnClickListener(new HistoryTracesTimePopupWindow.OnClickListener() {
                @Override
                public void onClick(PopupWindow popupWindow, Date startTime, Date endTime) {
                    // A start later than the end is rejected and the popup stays open; equal times
                    // are accepted.
                    if (startTime.getTime() > endTime.getTime()) {
                        ToastUtils.show(mActivity, "请输入正确的时间");
                        return;
                    }
                    queryTrail(startTime.getTime(), endTime.getTime());
                    popupWindow.dismiss();
                }
            });
        }
        // 在屏幕中间显示
        timePopup.showAtLocation(mMainView, Gravity.CENTER, 0, 0);
    }

    private void highlightSpeed(int resId) {
        m1TimesTv.setSelected(false);
        m10TimesTv.setSelected(false);
        m20TimesTv.setSelected(false);
        m50TimesTv.setSelected(false);
        m100TimesTv.setSelected(false);
        m500TimesTv.setSelected(false);
        switch (resId) {
            case R.id.history_traces_1_times_tv:
                speedFactor = 1;
                m1TimesTv.setSelected(true);
                break;
            case R.id.history_traces_10_times_tv:
                speedFactor = 10;
                m10TimesTv.setSelected(true);
                break;
            case R.id.history_traces_20_times_tv:
                speedFactor = 20;
                m20TimesTv.setSelected(true);
                break;
            case R.id.history_traces_50_times_tv:
                speedFactor = 50;
                m50TimesTv.setSelected(true);
                break;
            case R.id.history_traces_100_times_tv:
                speedFactor = 100;
                m100TimesTv.setSelected(true);
                break;
            case R.id.history_traces_500_times_tv:
                speedFactor = 500;
                m500TimesTv.setSelected(true);
                break;
        }
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        // Pausing raises suppressAutoAdvance so the cancel below does not count as a finished
        // segment; playing clears it so finished segments chain.
        this.suppressAutoAdvance = !this.playing;
        mPlayerControlIv.setSelected(this.playing);
        if (playing) {
            startAnimator();
        } else {
            cancelAnimator();
        }
    }

    private void queryTrail(long startTime, long endTime) {
        presenter.getTrackHistory(deviceNum, startTime, endTime);
    }

    @Override
    public void onSuccess(String eventTag, Object object) {
        // Responses of other types are ignored. A new result replaces trailList and, through
        // initTimeRange, stops playback and rewinds to the first point.
        if (object != null && object instanceof HistoryTrailListResponse) {
            HistoryTrailListResponse historyTrailListResponse = (HistoryTrailListResponse) object;
            trailList = historyTrailListResponse.getHistoryList();
            // Entries without a location are dropped, as the map drawers skip them; playback and
            // seeking read every entry's location.
            if (trailList != null) {
                for (Iterator<HistoryTrailInfo> it = trailList.iterator(); it.hasNext(); ) {
                    if (it.next().getLocation() == null) {
                        it.remove();
                    }
                }
            }
            // Speed returns to 1x for every matching response, including an empty one.
            highlightSpeed(R.id.history_traces_1_times_tv);
            if (CollectionUtils.isEmpty(trailList)) {
                // On an empty result only the toast is shown; the drawn route and timeline label
                // are left as they were.
                ToastUtils.show(mActivity, R.string.str_history_traces_no_data);
            } else {
                initTimeRange();
                drawTrail();
                mVNoData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDataNull(String eventTag) {
        // Only this exact tag is reported as no data; any other tag is shown as a request error.
        if (eventTag.equals("Invalid index 0, size is 0")) {
            ToastUtils.show(mActivity, R.string.str_history_traces_no_data);
        } else {
            ToastUtils.show(mActivity, R.string.str_request_error, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onError(String eventTag) {
        ToastUtils.show(mActivity, R.string.str_request_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //跟随用户操作拖动时 更新当前时间
        if (fromUser) {
            // Set before the cancel so the animation end handler keeps trailIndex while the user
            // drags.
            userSeeking = true;
            progressMs = progress;
            //当正在动画播放,拖动进度，停止播放动画
            cancelAnimator();
            // Bar progress is milliseconds after firstTime, e.g. progress 90000 is 90 s after the
            // first point.
            currentTime = firstTime + progress;  //获取当前的时间
            seekToProgress();
        }
        // Also runs for calls to setProgress from code, so the animator and initTimeRange keep the
        // time label in step.
        mPlayerTimeTv.setText(DateUtils.format(currentTime, dateFormat));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Places the marker at the released position, then saves that time as pendingTime so a
        // resumed animation starts mid-segment from currentLatLng.
        seekToProgress();
        pendingTime = firstTime + seekBar.getProgress();
        progressMs = seekBar.getProgress();
        userSeeking = false;
        if (playing) {
            startAnimator();
        }

    }

    /**
     * 拖动时间轴 定位当前需要进行动画的点
     */
    private void seekToProgress() {

        int index;
        // Null before any trail arrives, or when a response carried no list.
        if (trailList == null) {
            return;
        }
        for (index = 0; index < trailList.size(); index++) {
            HistoryTrailInfo trail = trailList.get(index);
            // Reaching the last point ends the search without moving the marker.
            if (index + 1 >= trailList.size()) {
                return;
            }
            HistoryTrailInfo nextTrail = trailList.get(index + 1);
            // Strictly inside a segment the position is linear in time: points at t and t+10 s
            // with currentTime t+2.5 s give progress 0.25, a quarter of the way in latitude and
            // longitude.
            if (nextTrail.getUtcTime() > currentTime && currentTime > trail.getUtcTime()) {
                //当前时间在 trail和下一个trail之间
                long totalTime = nextTrail.getUtcTime() - trail.getUtcTime();  //时间差
                float progress = ((currentTime - trail.getUtcTime()) * 1.0f) / (totalTime * 1.0f);
                //将两个点中间分割成totalTime 份 进行动画播放
                Location thisLocation = trail.getLocation();
                Location nextLocation = nextTrail.getLocation();
                float latitude = (float) (thisLocation.getLat() + (nextLocation.getLat() - thisLocation.getLat()) * progress);
                float longitude = (float) (thisLocation.getLng() + (nextLocation.getLng() - thisLocation.getLng()) * progress);
                final LatLng target = new LatLng(latitude, longitude);
                //只管移动
                moveMarker(target, (float) trail.getDirection(), (float) trail.getSpeed());
                currentLatLng = target;
                //保存当前的点的索引
                trailIndex = index;
                return;
            } else if (nextTrail.getUtcTime() == currentTime) {
                //当前时间和下一个轨迹正好相同，无需分割
                LatLng target = new LatLng(nextTrail.getLocation().getLat(), nextTrail.getLocation().getLng());
                // At the next point's exact time the marker sits on that point while trailIndex
                // keeps the segment start, so a resumed animation covers the segment with zero
                // length and then advances.
                moveMarker(target, (float) nextTrail.getDirection(), (float) nextTrail.getSpeed());
                currentLatLng = target;
                //保存当前的点的索引
                trailIndex = index;
                return;
            } else if (currentTime == trail.getUtcTime()) {
                //当前点正好是拖动条的开始位置
                LatLng target = new LatLng(trail.getLocation().getLat(), trail.getLocation().getLng());
                moveMarker(target, (float) trail.getDirection(), (float) trail.getSpeed());
                currentLatLng = target;
                //保存当前的点的索引
                trailIndex = index;
                return;
            }
        }
    }

    /**
     * 开始播放定时器
     */
    private void startPlayTimer() {
        // Stopping first also nulls both fields, so each call builds a new Timer and task; a
        // cancelled TimerTask cannot be scheduled again.
        stopPlayTimer();
        if (playTimer == null) {
            playTimer = new Timer();
        }
        if (playTimerTask == null) {
            playTimerTask = new PlaybackTask();
        }
        // The tick period shrinks with speed: 1000 ms at 1x, 2 ms at 500x; each tick only posts a
        // message to progressHandler.
        playTimer.schedule(playTimerTask, 0, baseIntervalMs / speedFactor);
    }

    /**
     * 停止播放并重置定时器
     */
    private void stopPlayTimer() {
        // Also drops queued progress messages so none are handled after the timer stops.
        if (playTimerTask != null) {
            playTimerTask.cancel();
            playTimerTask = null;
        }
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
        if (progressHandler != null) {
            progressHandler.removeMessages(0);
        }
    }

    private HistoryTrailInfo getTrailAt(int index) {
        // A null or empty list, or an index past the end, gives null; startAnimator uses this to
        // detect the end of the trail.
        return CollectionUtils.isEmpty(trailList) || index >= trailList.size() ? null : trailList.get(index);
    }

    /**
     * 播放动画
     */

    private void startAnimator() {
        // Cancelling first keeps at most one animator running; the cancel fires onAnimationEnd,
        // whose flags decide whether the index advances.
        cancelAnimator();
        currentTrail = getTrailAt(trailIndex);
        // Running out of points switches back to paused, which also resets the play button state.
        if (currentTrail == null) {
            //当前为空
            setPlaying(false);
            Log.e("GifHeaderParser", "startAnimator: 当前点不存在，动画结束！！！");
            return;
        }
        HistoryTrailInfo nextTrail = getTrailAt(trailIndex + 1);
        if (nextTrail == null) {
            //无其他点
            setPlaying(false);
            Log.e("GifHeaderParser", "startAnimator: 无其他点，动画结束！！！");
            return;
        }
        // Animation length is the trace time left in the segment divided by speedFactor: a 60 s
        // gap at 1x lasts 60 s, and resuming 20 s into it at 10x lasts 4 s.
        animTargetTime = nextTrail.getUtcTime();
        //动画时长
        long delay;
        if (pendingTime == 0) {
            animBaseTime = currentTrail.getUtcTime();
            //当前轨迹点和下一个轨迹点的时间差
            delay = (animTargetTime - animBaseTime) / speedFactor;
        } else {
            animBaseTime = pendingTime;
            delay = (animTargetTime - pendingTime) / speedFactor;
        }

        // A negative length, from a pendingTime past the next point, starts no animation.
        if (delay < 0) {
            return;
        }
        // Starts from currentLatLng when resuming mid-segment, otherwise from the segment's first
        // point, and always ends on the next point.
        animateSegment(delay, currentLatLng != null ? currentLatLng : new LatLng(currentTrail.getLocation().getLat(), currentTrail.getLocation().getLng()), new LatLng(nextTrail.getLocation().getLat(), nextTrail.getLocation().getLng()));
    }

    /**
     * 移动动画
     *
     * @param delay      时长
     * @param old        开始位置
     * @param newLatLong 结束位置
     */
    private void animateSegment(long delay, LatLng old, LatLng newLatLong) {
        // Latitude and longitude are interpolated linearly by the animation fraction.
        animator = ValueAnimator.ofObject(new TypeEvaluator<LatLng>() {
            @Override
            public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
                return interpolate(fraction, startValue, endValue);
            }

            public LatLng interpolate(float fraction,
                                      LatLng startValue, LatLng endValue) {
                float latitude = (float) (startValue.latitude + (endValue.latitude - startValue.latitude) * fraction);
                float longitude = (float) (startValue.longitude + (endValue.longitude - startValue.longitude) * fraction);
                return new LatLng(latitude, longitude);
            }
        }, old, newLatLong);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // A natural finish chains the next segment; after a cancel for pause, speed change
                // or drag, the flag is cleared and the index stays.
                if (!suppressAutoAdvance && !userSeeking) {
                    //自动播放的情况
                    pendingTime = 0L;
                    currentLatLng = null;
                    trailIndex++;
                    startAnimator();
                } else {
                    suppressAutoAdvance = false;
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // A zero length, from resuming exactly on the next point, finishes at once and then
        // advances.
        animator.setDuration(delay);
        //监听
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Elapsed animation time maps back to trace time: 500 ms played at 10x adds 5000
                // ms to animBaseTime, and the seek bar moves to that time minus firstTime.
                if (currentTrail == null) {
                    return;
                }
                //计算时间 将自定进行时长
                pendingTime = animBaseTime + animator.getCurrentPlayTime() * speedFactor;
                currentLatLng = (LatLng) animator.getAnimatedValue();

                if (currentLatLng != null) {
                    currentTime = pendingTime;
                    progressMs = currentTime - firstTime;
                    if (mPlayerSb != null) {
                        //更新playbar的进度
                        mPlayerSb.setProgress((int) progressMs);
                    }
                    //移动marker
                    moveMarker(currentLatLng, (float) currentTrail.getDirection(), (float) currentTrail.getSpeed());
                }
            }
        });
        animator.start();
    }

    /**
     * 取消动画
     */
    private void cancelAnimator() {
        // cancel also invokes onAnimationEnd, so the flags the caller set decide whether the trail
        // advances.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    // 将方向角（度）转换为方位文字资源
    private int directionToTextRes(double direction) {
        // Sorts a heading in degrees into eight compass words, with bounds checked in order: 90
        // and 95 give east, 200 gives southwest, and values from 355 up or below 0 fall through to
        // north.
        return direction >= 355 && direction < 5 ? R.string.str_history_traces_north
                : direction >= 5 && direction < 85 ? R.string.str_history_traces_northeast
                : (direction >= 85 && direction <= 95) ? R.string.str_history_traces_east
                : direction >= 95 && direction < 175 ? R.string.str_history_traces_southeast
                : direction >= 175 && direction < 185 ? R.string.str_history_traces_south
                : direction >= 185 && direction < 265 ? R.string.str_history_traces_southwestward
                : direction >= 265 && direction < 275 ? R.string.str_history_traces_westward
                : direction >= 275 && direction < 355 ? R.string.str_history_traces_northwestward
                : R.string.str_history_traces_north;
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
    public void onDestroyView() {
        super.onDestroyView();
        // Flags are set before stopping, so animator callbacks still in flight neither move the
        // marker nor chain a new segment.
        released = true;
        playing = false;
        suppressAutoAdvance = true;
        stopPlayTimer();
        cancelAnimator();
        progressHandler.removeMessages(0);
        // Only the map view that onCreateView created exists, so the same mapType branch picks it.
        if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            amapView.onDestroy();
        } else {
            baiduMapView.onDestroy();
        }
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The active map view is passed the fragment's pause and resume so its rendering follows
        // the fragment lifecycle.
        if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            amapView.onPause();
        } else {
            baiduMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            amapView.onResume();
        } else {
            baiduMapView.onResume();
        }
    }

    /**
     * Holds the fragment through a weak reference, so pending messages do not keep a destroyed
     * fragment reachable.
     */
    static class ProgressHandler extends Handler {
        WeakReference<HistoryTracesFragment> fragmentRef;

        ProgressHandler(HistoryTracesFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            HistoryTracesFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Ends playback when the trail has no duration or progress has reached it;
                // otherwise moves the seek bar to progressMs.
                if (fragment.durationMs == 0 || fragment.progressMs >= fragment.durationMs) {
                    fragment.setPlaying(false);
                } else {
                    fragment.mPlayerSb.setProgress((int) fragment.progressMs);
                }
            }
        }
    }

    /**
     * Runs on the Timer's background thread, so it touches no views and only posts a message to
     * progressHandler.
     */
    public class PlaybackTask extends TimerTask {

        @Override
        public void run() {
            // Skipped while the user drags, so the bar under the finger is not overwritten.
            if (!userSeeking && progressHandler != null) {
                progressHandler.sendEmptyMessage(0);
            }
        }
    }
}
