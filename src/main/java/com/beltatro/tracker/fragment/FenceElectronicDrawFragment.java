/*
 * Lets the user place a circular electronic fence on an AMap or a Baidu map, picked by the stored
 * map-type preference, and either hands the chosen center and radius back to a caller or sends
 * them to the server as a fence change. The circle's center follows the map's camera center
 * through the map listeners, while the radius comes from a seek bar, two step buttons and a typed
 * value, and every change redraws the circle through drawFence. newInstance must set the fence and
 * callback before the fragment is shown, and onCreate must read the map type before onCreateView
 * inflates the matching layout. initView then draws the circle before initData positions the bar.
 * In view mode the controls and map scrolling are disabled.
 */
package com.beltatro.tracker.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.TextureMapView;
import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.FenceInfo;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.http.contract.ChangeElectronicFenceContract;
import com.beltatro.tracker.http.presenter2.ChangeElectronicFencePresenter;
import com.beltatro.tracker.http.request.ChangeElectronicFenceRequest;
import com.beltatro.tracker.impl.LocationCallback;
import com.beltatro.tracker.map.MapNavigationHelper;
import com.beltatro.tracker.map.amap.AMapTrailDrawer;
import com.beltatro.tracker.map2.TrailMapDrawer;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.beltatro.tracker.util2.ToastUtils;

/**
 * 电子围栏画圆
 */

public class FenceElectronicDrawFragment extends BaseFragment implements ChangeElectronicFenceContract.View2 {


    @BindView(R.id.fence_electronic_draw_10000_tv)
    TextView m10000Tv;
    @BindView(R.id.fence_electronic_draw_500_tv)
    TextView m500Tv;
    /**
     * Shows the current radius; updated by the seek bar callback and by initData, which caps the
     * shown value at 10000.
     */
    @BindView(R.id.fence_electronic_draw_current_tv)
    TextView mCurrentTv;
    @BindView(R.id.fence_electronic_draw_sb)
    SeekBar mDrawSb;
    @BindView(R.id.fence_electronic_draw_narrow_iv)
    ImageView mNarrowIv;
    @BindView(R.id.fence_electronic_draw_enlarge_iv)
    ImageView mEnlargeIv;
    @BindView(R.id.fence_electronic_draw_customer_et)
    EditText mCustomerEt;

    /**
     * Only one of the two map/helper pairs is created, depending on mapType; the other pair stays
     * null, so every use sits behind the same mapType check.
     */
    private com.amap.api.maps.TextureMapView amapView;
    private com.amap.api.maps.AMap aMap;

    private TextureMapView baiduMapView;
    private BaiduMap baiduMap;
    private AMapTrailDrawer amapHelper;
    private TrailMapDrawer baiduHelper;

    /**
     * Current circle center; starts from the fence center or the map's camera target, then follows
     * every camera move, and is what submit sends.
     */
    private double latitude;
    private double longitude;
    /**
     * Center passed in from the fence; a zero in either coordinate makes initView fall back to the
     * map's current camera target.
     */
    private double centerLatitude;
    private double centerLongitude;
    /**
     * Read once in onCreate from preferences (default 1) and compared with
     * MapNavigationHelper.GAODE_MAP_TYPE to pick AMap; any other value picks Baidu.
     */
    private int mapType;

    /**
     * Radius used for drawing and submitting. The seek bar and step buttons keep it between 500
     * and 10000; a typed value can be any int, and submit accepts 500 to 100000.
     */
    private int radius;
    /**
     * Radius given by setRadius before the view exists; 0 means none, and initView then starts at
     * 500.
     */
    private int initialRadius;

    private String mode;

    private FenceInfo fenceInfo;

    Unbinder unbinder;

    private LocationCallback listener;

    /**
     * Set just before initData moves the bar from code (only if the bar really moves, as an unmoved
     * bar sends no callback), so that one progress callback only clears the flag and does not
     * redraw or rewrite the label.
     */
    private boolean skipNextProgress = false;

    /**
     * Copies center, radius and the fence itself into the new fragment before it is shown;
     * fenceInfo must not be null since its getters are called at once. With a null callback,
     * submit sends a change request built from fenceInfo instead of calling back.
     */
    public static FenceElectronicDrawFragment newInstance(FenceInfo fenceInfo, LocationCallback callback, String mode) {
        FenceElectronicDrawFragment fragment = new FenceElectronicDrawFragment();
        fragment.setListener(callback);
        fragment.setCenterLatitude(fenceInfo.getCenterLatitude());
        fragment.setCenterLongitude(fenceInfo.getCenterLongitude());
        fragment.setRadius(fenceInfo.getRadius());
        fragment.setFenceInfo(fenceInfo);
        fragment.setMode(mode);
        return fragment;
    }

    private ChangeElectronicFencePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ChangeElectronicFencePresenter(this);
        // Must run before onCreateView, which picks the layout and map classes from this value.
        mapType = PreferenceHelper.getInt(mActivity, PreferenceHelper.KEY_MAP_TYPE, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The map view and its drawing helper must exist before initView, which binds the helper
        // to the map and draws the first circle. Only the AMap view receives onCreate here.
        if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            mMainView = inflater.inflate(R.layout.fragment_fence_electronic_draw_amap, container, false);
            amapView = (com.amap.api.maps.TextureMapView) mMainView.findViewById(R.id.fence_electronic_draw_map);
            amapView.onCreate(savedInstanceState);
            amapHelper = new AMapTrailDrawer();
            amapHelper.setContext(mActivity);
        } else {
            mMainView = inflater.inflate(R.layout.fragment_fence_electronic_draw, container, false);
            baiduMapView = mMainView.findViewById(R.id.fence_electronic_draw_map);
            baiduHelper = new TrailMapDrawer();
            baiduHelper.setContext(mActivity);
        }

        // Binding comes after inflation so ButterKnife finds the seek bar, labels and edit text in
        // the chosen layout; initView and initData need those fields.
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();

        // View mode is applied after initData so it overrides the title and right button that
        // setupActionBar just set; with the bar, edit text, step buttons and map scrolling
        // disabled, the fence cannot be moved or resized.
        if (!TextUtils.isEmpty(mode) && mode.equals("view")) {
            mActionBarRightBtn.setVisibility(View.GONE);
            mDrawSb.setEnabled(false);
            mCustomerEt.setEnabled(false);
            mNarrowIv.setEnabled(false);
            mEnlargeIv.setEnabled(false);
            mActionBarTitleTV.setText("围栏");

            if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
                aMap.getUiSettings().setScrollGesturesEnabled(false);
            } else {
                baiduMap.getUiSettings().setScrollGesturesEnabled(false);
            }
        }

        return mMainView;
    }

    @Override
    public void initView() {
        if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            initAMap();
        } else {
            initBaiduMap();
        }

        // Example: a new fence with center 0,0 takes whatever the map camera currently shows, so
        // the circle starts at the map's current view.
        if (centerLatitude != 0 && centerLongitude != 0) {
            latitude = centerLatitude;
            longitude = centerLongitude;
        } else {
            if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
                latitude = aMap.getCameraPosition().target.latitude;
                longitude = aMap.getCameraPosition().target.longitude;
            } else {
                latitude = baiduMap.getMapStatus().target.latitude;
                longitude = baiduMap.getMapStatus().target.longitude;
            }
        }
        if (initialRadius == 0) {
            radius = 500;
        } else {
            radius = initialRadius;
        }

        // Drawn before the camera moves; if moveTo changes the camera, the map listener redraws at
        // the new target with the same radius.
        drawFence(latitude, longitude, radius);

        if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            amapHelper.moveTo(latitude, longitude);
        } else {
            baiduHelper.moveTo(latitude, longitude);
        }

        initSeekBar();

        // Pressing done applies a typed radius to the drawing only; it does not move the seek bar
        // or change the label.
        mCustomerEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        if (!TextUtils.isEmpty(mCustomerEt.getText().toString())) {
                            // Input that is not a valid int is ignored here. This
                            // field's value is not range-checked here; submit checks it. Returning
                            // false lets the editor still run its own done action.
                            try {
                                radius = Integer.parseInt(mCustomerEt.getText().toString());
                            } catch (NumberFormatException e) {
                                break;
                            }
                            drawFence(latitude, longitude, radius);
                        }
                        break;
                }
                return false;
            }
        });

    }

    /**
     * The listener keeps the stored center in step with the camera target, so the circle stays
     * centered on the map as the user pans and submit uses the last position.
     */
    private void initAMap() {
        aMap = amapView.getMap();
        amapHelper.bindMap(aMap);
        aMap.setOnCameraChangeListener(new com.amap.api.maps.AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                latitude = cameraPosition.target.latitude;
                longitude = cameraPosition.target.longitude;
                drawFence(cameraPosition.target.latitude, cameraPosition.target.longitude, radius);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
            }
        });
    }

    /**
     * Same as initAMap for Baidu: each status change during a move updates the center and redraws,
     * and start and finish events are ignored.
     */
    private void initBaiduMap() {
        baiduMap = baiduMapView.getMap();
        baiduHelper.bindMap(baiduMap);
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                latitude = mapStatus.target.latitude;
                longitude = mapStatus.target.longitude;
                drawFence(latitude, longitude, radius);
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
            }
        });
    }

    /**
     * Progress 0..9500 maps to radius 500..10000, e.g. progress 700 gives 1200. Only user drags
     * recompute radius from progress; calls from code (initData, step buttons) keep the radius
     * they set and only lead to the redraw and label update.
     */
    private void initSeekBar() {
        mDrawSb.setMax(9500);
        mDrawSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    radius = progress + 500;
                }
                // Consumes the single callback caused by initData's setProgress, since initView
                // already drew this radius and initData already set the label.
                if (skipNextProgress) {
                    skipNextProgress = false;
                } else {
                    drawFence(latitude, longitude, radius);
                    mCurrentTv.setText(String.valueOf(radius));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Every radius or center change goes through here; the helper of the active map type draws the
     * circle.
     */
    private void drawFence(double latitude, double longitude, int radius) {
        if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            amapHelper.drawRadiusCircle(latitude, longitude, radius);
        } else {
            baiduHelper.drawRadiusCircle(latitude, longitude, radius);
        }
    }

    @Override
    public void initData() {
        setupActionBar();
        // setProgress clamps to 0..max and calls back only when the value changes, so the flag is
        // set only then. Example: radius 1200 with the bar at 0 gives target 700, the flag is set
        // and the callback clears it; radius 500 gives target 0, equal to the start, so no flag
        // and no callback.
        skipNextProgress = mDrawSb.getProgress() != Math.max(0, Math.min(radius - 500, mDrawSb.getMax()));
        // A radius above the bar's range, such as 20000, shows as 10000.
        mCurrentTv.setText(radius > 10000 ? String.valueOf(10000) : String.valueOf(radius));
        mDrawSb.setProgress(radius - 500);
    }

    /**
     * 初始化actionBar的标题和确定按钮
     */
    private void setupActionBar() {
        mActionBarTitleTV.setText(R.string.str_fence_electronic_draw);
        mActionBarRightBtn.setVisibility(View.VISIBLE);
        mActionBarRightBtn.setText(R.string.str_enter);
        Drawable mainDrawable = getResources().getDrawable(R.color.tran);
        mActionBarRightBtn.setBackgroundDrawable(mainDrawable);
    }

    /**
     * Back leaves without saving. The step buttons move the radius by 950 within 500..10000 and
     * then move the bar, whose non-user callback redraws and updates the label. Example: 9500
     * enlarged goes to 10000 rather than 10450; 1000 narrowed goes to 500.
     */
    @OnClick({R.id.action_bar_back_btn, R.id.action_bar_right_btn, R.id.fence_electronic_draw_enlarge_iv, R.id.fence_electronic_draw_narrow_iv})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            case R.id.action_bar_right_btn:
                submit();
                break;
            case R.id.fence_electronic_draw_enlarge_iv:
                if (radius < 10000) {
                    if (radius + 950 > 10000) {
                        radius = 10000;
                    } else {
                        radius += 950;
                    }
                    mDrawSb.setProgress(radius - 500);
                }
                break;
            case R.id.fence_electronic_draw_narrow_iv:
                if (radius > 500) {
                    if (radius - 950 < 500) {
                        radius = 500;
                    } else {
                        radius -= 950;
                    }
                    mDrawSb.setProgress(radius - 500);
                }
                break;
        }
    }

    /**
     * A non-empty custom radius overrides the bar value only if it parses and lies in 500..100000;
     * otherwise a toast is shown and the page stays open. Example: "300" is rejected, "20000" is
     * accepted though beyond the bar's range. The callback, if any, gets the result; the change
     * request goes out only when there is no callback.
     */
    private void submit() {
        if (!TextUtils.isEmpty(mCustomerEt.getText().toString())) {
            int customerRadius;
            try {
                customerRadius = Integer.parseInt(mCustomerEt.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.show(mActivity, R.string.str_fence_electronic_draw_customer_radius_error);
                return;
            }
            if (customerRadius < 500 || customerRadius > 100000) {
                ToastUtils.show(mActivity, R.string.str_fence_electronic_draw_customer_radius_error);
                return;
            }
            radius = customerRadius;
        }

        if (listener != null) {
            listener.onLocationChosen(latitude, longitude, radius);
        }

        sendChangeRequest();
        // Closes the page right after sending, without waiting for the reply.
        mActivity.onBackPressed();
    }

    /**
     * Copies all other fields from fenceInfo unchanged and replaces only center and radius with
     * the edited values.
     */
    private void sendChangeRequest() {
        if (listener == null) {
            ChangeElectronicFenceRequest request = new ChangeElectronicFenceRequest();
            request.setId(fenceInfo.getId());
            request.setName(fenceInfo.getName());
            request.setUser(AppConfig.currentUser);
            request.setBeginTime(fenceInfo.getBeginTime());
            request.setEndTime(fenceInfo.getEndTime());
            request.setCenterLatitude(latitude);
            request.setCenterLongitude(longitude);
            request.setRadius(radius);
            request.setIsIn(fenceInfo.getIsIn());
            request.setIsOut(fenceInfo.getIsOut());

            presenter.changeElectronicFence(request);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Destroys whichever map view this instance created, then removes the bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapType == MapNavigationHelper.GAODE_MAP_TYPE) {
            amapView.onDestroy();
            amapView = null;
        } else {
            baiduMapView.onDestroy();
            baiduMapView = null;
        }
        unbinder.unbind();
    }

    @Override
    public void changeElectronicFenceSuccess(String msg, Object object) {

    }

    /**
     * Errors and empty replies from the change request are shown as toasts.
     */
    @Override
    public void changeElectronicFenceError(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void changeElectronicFenceDataNull(String msg) {
        ToastUtils.show(mActivity, msg);
    }


    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setListener(LocationCallback callback) {
        listener = callback;
    }

    public void setCenterLatitude(double centerLatitude) {
        this.centerLatitude = centerLatitude;
    }

    public void setCenterLongitude(double centerLongitude) {
        this.centerLongitude = centerLongitude;
    }

    public void setRadius(int radius) {
        initialRadius = radius;
    }

    public void setFenceInfo(FenceInfo fenceInfo) {
        this.fenceInfo = fenceInfo;
    }

    /**
     * The map view follows the fragment's pause and resume, using the same mapType branch as
     * onCreateView.
     */
    @Override
    public void onPause() {
        super.onPause();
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
}
