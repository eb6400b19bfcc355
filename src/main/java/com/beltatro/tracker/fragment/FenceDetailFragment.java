/*
 * Shows a form for creating or editing a fence of one of two kinds: electronic, with a center
 * point and radius, or area, with a chosen district. It sends the matching add, change or delete
 * request through presenters built in onCreate. Whether the form adds or edits is fixed in
 * onCreate by whether a FenceInfo argument was passed, while the kind comes from setFenceType,
 * which newInstance calls before the fragment is shown. Form state lives in fields: the date
 * pickers write beginTime and endTime, and the map and district screens this fragment opens report
 * back through onLocationChosen and onAddressChosen. Saving runs validateInput, then submit picks
 * the request from mode and kind, and the presenters answer through the success, error and
 * data-null callbacks.
 */
package com.beltatro.tracker.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.bean.FenceInfo;
import com.beltatro.tracker.http.contract.AddAreaFenceContract;
import com.beltatro.tracker.http.contract.AddElectronicFenceContract;
import com.beltatro.tracker.http.contract.ChangeAreaFenceContract;
import com.beltatro.tracker.http.contract.ChangeElectronicFenceContract;
import com.beltatro.tracker.http.contract.DeleteFenceContract;
import com.beltatro.tracker.http.presenter2.AddElectronicFencePresenter;
import com.beltatro.tracker.http.presenter2.AddFencePresenter;
import com.beltatro.tracker.http.presenter2.ChangeAreaFencePresenter;
import com.beltatro.tracker.http.presenter2.ChangeElectronicFencePresenter;
import com.beltatro.tracker.http.presenter2.DeleteFencePresenter;
import com.beltatro.tracker.http.request.AddAreaFenceRequest;
import com.beltatro.tracker.http.request.AddElectronicFenceRequest;
import com.beltatro.tracker.http.request.ChangeAreaFenceRequest;
import com.beltatro.tracker.http.request.ChangeElectronicFenceRequest;
import com.beltatro.tracker.http.request.DeleteFenceRequest;
import com.beltatro.tracker.impl.LocationCallback;
import com.beltatro.tracker.util2.DateUtils;
import com.beltatro.tracker.util2.ToastUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * fragment name：FenceDetailFragment
 * description:新增和修改围栏的界面
 */
public class FenceDetailFragment extends BaseFragment implements AddAreaFenceContract.View2,
        AddElectronicFenceContract.View2,
        ChangeAreaFenceContract.View2,
        ChangeElectronicFenceContract.View2,
        DeleteFenceContract.DeleteFenceView, LocationCallback {
    //电子围栏
    public static final int TYPE_ELECTRONIC = 1;
    //区域围栏
    public static final int TYPE_AREA = 2;
    //新增围栏模式
    public static final int MODE_ADD = 1;
    //编辑围栏模式
    public static final int MODE_CHANGE = 2;

    //当前围栏类型，电子围栏，区域围栏
    private int fenceType;
    //当前模式：添加 修改
    private int mode;
    //围栏数据信息
    private FenceInfo fenceInfo;

    //删除围栏
    private DeleteFenceContract.DeleteFenceModel deletePresenter;

    /**
     * ButterKnife.bind in onCreateView fills these views and unbind in onDestroyView nulls them
     * again, so they exist only between those two calls.
     */
    @BindView(R.id.fence_detail_name_et)
    EditText mNameEt;
    @BindView(R.id.fence_detail_in_alarm_sc)
    SwitchCompat mInAlarmSc;
    @BindView(R.id.fence_detail_out_alarm_sc)
    SwitchCompat mOutAlarmSc;
    @BindView(R.id.fence_detail_start_time_tv)
    TextView mStartTimeTv;
    @BindView(R.id.fence_detail_start_time_ll)
    LinearLayout mStartTimeLl;
    @BindView(R.id.fence_detail_end_time_tv)
    TextView mEndTimeTv;
    @BindView(R.id.fence_detail_end_time_ll)
    LinearLayout mEndTimeLl;
    @BindView(R.id.fence_detail_area_tv)
    TextView mAreaTv;
    @BindView(R.id.fence_detail_area_ll)
    LinearLayout mAreaLl;
    @BindView(R.id.fence_detail_radius_tv)
    TextView mRadiusTv;
    @BindView(R.id.fence_detail_radius_ll)
    LinearLayout mRadiusLl;
    @BindView(R.id.fence_detail_save_btn)
    Button mSaveBtn;
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it, and the binding throws if
     * unbind is called a second time.
     */
    Unbinder unbinder;

    //开始时间的控件
    private DatePickerDialog startDatePickerDialog;
    //结束时间的控件
    private DatePickerDialog endDatePickerDialog;
    //围栏生效时间
    private String beginTime;
    //围栏生效日期
    private Date beginDate;
    //围栏失效时间
    private String endTime;
    /**
     * Date twin of endTime: the string is shown and sent in requests, while the Date is what
     * validateInput compares against beginDate.
     */
    private Date endDate;

    //电子围栏 新增接口
    private AddElectronicFenceContract.Model addElectronicPresenter;
    //电子围栏 修改接口
    private ChangeElectronicFenceContract.Model changeElectronicPresenter;
    //区域围栏 新增接口
    private AddAreaFenceContract.Model addAreaPresenter;
    //区域围栏 修改接口
    private ChangeAreaFenceContract.Model changeAreaPresenter;
    //中心点的纬度
    private double centerLatitude;
    //中心点的经度
    private double centerLongitude;
    //半径
    private int radius;
    //区域ID
    private String districtCode;
    //区域名
    private String districtName;
    /**
     * Builds a fragment with no arguments, so onCreate leaves mode and deviceNum at their
     * defaults, and fenceType stays 0 unless setFenceType is called.
     */
    public static FenceDetailFragment newInstance() {
        return new FenceDetailFragment();
    }

    /**
     * A null info makes onCreate choose MODE_ADD and a non-null one MODE_CHANGE. fenceType is set
     * on the instance rather than put in the bundle, so onCreate reads back only the two bundle
     * values.
     */
    public static FenceDetailFragment newInstance(String deviceNum, FenceInfo info, int fenceType){
        FenceDetailFragment fragment = new FenceDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_of_device_num", deviceNum);
        bundle.putSerializable("FenceInfo", info);
        fragment.setArguments(bundle);
        fragment.setFenceType(fenceType);
        return fragment;
    }

    /**
     * Serial number sent with the add and delete requests and passed to the draw screen; the value
     * "view" instead switches initView to read-only display.
     */
    private String deviceNum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode is decided only here, by whether a fence was passed; creating a FenceInfo later on
        // the radius row does not change it.
        if (getArguments() != null){
            fenceInfo = (FenceInfo) getArguments().getSerializable("FenceInfo");
            deviceNum = getArguments().getString("key_of_device_num");
            if (fenceInfo == null){
                mode = MODE_ADD;
            } else {
                mode = MODE_CHANGE;
            }
        }
        // Each presenter gets this fragment as its view, so results come back through the matching
        // success, error and data-null callbacks below.
        deletePresenter = new DeleteFencePresenter(this);

        addElectronicPresenter = new AddElectronicFencePresenter(this);
        changeElectronicPresenter = new ChangeElectronicFencePresenter(this);
        addAreaPresenter = new AddFencePresenter(this);
        changeAreaPresenter = new ChangeAreaFencePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mMainView = inflater.inflate(R.layout.fragment_fence_detail, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        // initData runs before initView so that the read-only case in initView can override the
        // title and hide the delete button that updateTitleBar may have shown.
        initData();
        initView();
        return mMainView;
    }

    @Override
    public void initView() {
        // Only one of the radius row and the district row stays visible, matching the fields each
        // fence kind sends.
        if (fenceType == TYPE_AREA){
            mRadiusLl.setVisibility(View.GONE);
        } else {
            mAreaLl.setVisibility(View.GONE);
        }
        //查看电子围栏时用到
        if (!TextUtils.isEmpty(deviceNum)  && deviceNum.equals("view")){
            // In read-only mode the inputs are disabled and both save and delete are hidden, so
            // submit and deleteFence cannot be reached from this screen.
            mSaveBtn.setVisibility(View.GONE);
            mActionBarRightBtn.setVisibility(View.GONE);
            mInAlarmSc.setEnabled(false);
            mOutAlarmSc.setEnabled(false);
            mNameEt.setEnabled(false);
            mStartTimeLl.setEnabled(false);
            mEndTimeLl.setEnabled(false);
            mActionBarTitleTV.setText("电子围栏");
        }
    }

    @Override
    public void initData() {
        updateTitleBar();
        if (fenceType == TYPE_AREA){
            mNameEt.setHint(R.string.str_area_fence_add_new_name_hint);
            mRadiusLl.setVisibility(View.GONE);
        } else {
            mNameEt.setHint(R.string.str_electric_fence_add_new_name_hint);
            mAreaLl.setVisibility(View.GONE);
        }
        // The form is filled before the pickers are built because each picker opens on the date
        // held in beginTime or endTime.
        fillFormData();
        initStartDatePicker();
        initEndDatePicker();
    }

    private void fillFormData(){
        // For a new fence the center starts at the activity's last location when there is one;
        // otherwise the fields keep 0.0. The radius starts at 500.
        if (fenceInfo == null){
            if(mActivity.location!=null) {
                centerLatitude = mActivity.location.getLat();
                centerLongitude = mActivity.location.getLng();
            }
            radius = 500;
        } else {
            mNameEt.setText(fenceInfo.getName());
            // Stored dates are parsed with the Date(String) constructor, which throws
            // IllegalArgumentException for a string it cannot parse.
            beginTime = fenceInfo.getBeginTime();
            beginDate = new Date(beginTime);
            mStartTimeTv.setText(beginTime);
            endTime = fenceInfo.getEndTime();
            endDate = new Date(endTime);
            mEndTimeTv.setText(endTime);
            radius = fenceInfo.getRadius();
            centerLatitude = fenceInfo.getCenterLatitude();
            centerLongitude = fenceInfo.getCenterLongitude();
            districtCode = fenceInfo.getDistrictCode();
            districtName = fenceInfo.getDistrictName();
            mAreaTv.setText(districtName);
            // A flag value of 2 turns the switch on; the request builders below use the same
            // mapping, sending 2 for on and 1 for off.
            mInAlarmSc.setChecked(fenceInfo.getIsIn() == 2);
            mOutAlarmSc.setChecked(fenceInfo.getIsOut() == 2);
        }
        //对于半径的小数点处理
        if (radius%1000 != 0){
            //是小数
            float f = Float.parseFloat(String.valueOf(radius));
            // Radius is in meters but shown in kilometers. For example, 500 gives 500 % 1000 =
            // 500, so it takes this branch and shows "0.5KM", while 3000 divides evenly and shows
            // "3KM" through integer division.
            mRadiusTv.setText(String.format("%1$.1fKM", f/1000));
        } else {
            mRadiusTv.setText(String.format("%1$dKM", radius/1000));
        }
    }

    private void updateTitleBar(){
        if (fenceType == TYPE_AREA){
            // The title depends on both kind and mode; the delete button is shown only when
            // editing, which is also the only mode in which onCreate set fenceInfo.
            mActionBarTitleTV.setText(mode == MODE_ADD ? R.string.str_fence_area_add_new : R.string.str_fence_area_change);
        } else {
            mActionBarTitleTV.setText(mode == MODE_ADD ? R.string.str_fence_electronic_add_new : R.string.str_fence_electronic_change);
        }
        mActionBarRightBtn.setVisibility(mode == MODE_CHANGE ? View.VISIBLE : View.GONE);
        mActionBarRightBtn.setBackgroundResource(R.mipmap.icon_delete);

    }

    /**
     * 初始化开始围栏生效的日期选择控件
     */
    private void initStartDatePicker(){
        // The calendar uses the device zone, the zone the picked date is formatted in. With no
        // begin time the picker opens on today.
        final Calendar calendar = Calendar.getInstance();
        if (TextUtils.isEmpty(beginTime)){
            calendar.setTime(new Date());
        } else {
            calendar.setTime(new Date(beginTime));
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        startDatePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // set changes only year, month and day, so the picked Date keeps the time of day
                // the calendar held when the picker was built. Month is zero-based in both
                // DatePicker and Calendar, so it passes through unchanged.
                calendar.set(year, month, dayOfMonth);
                // beginDate and beginTime are updated together so that validateInput and the
                // request see the same day.
                beginDate = calendar.getTime();
                beginTime = DateUtils.format(beginDate.getTime(), ChangeBindInfoFragment.DATE_FORMAT_DATE);
                mStartTimeTv.setText(beginTime);
            }
        },year,month,day);
    }

    /**
     * 初始化失效日期选择控件
     */
    private void initEndDatePicker(){
        // Works like the start picker but is seeded from endTime; with no end time it opens on
        // today.
        final Calendar calendar = Calendar.getInstance();
        if (TextUtils.isEmpty(endTime)){
            calendar.setTime(new Date());
        } else {
            calendar.setTime(new Date(endTime));
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        endDatePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // As in the start picker, only the date fields change, so endDate keeps the
                // calendar's earlier time of day.
                calendar.set(year, month, dayOfMonth);
                endDate = calendar.getTime();
                endTime = DateUtils.format(endDate.getTime(), ChangeBindInfoFragment.DATE_FORMAT_DATE);
                mEndTimeTv.setText(endTime);
            }
        },year,month,day);
    }

    @Override
    @OnClick({R.id.fence_detail_start_time_ll, R.id.fence_detail_end_time_ll, R.id.fence_detail_area_ll,
            R.id.fence_detail_radius_ll, R.id.fence_detail_save_btn, R.id.action_bar_back_btn, R.id.action_bar_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fence_detail_start_time_ll:
                // Both dialogs are built in initData, which runs inside onCreateView, before any
                // click can arrive.
                startDatePickerDialog.show();
                break;
            case R.id.fence_detail_end_time_ll:
                endDatePickerDialog.show();
                break;
            case R.id.fence_detail_area_ll:
                // Passes this fragment as the callback so that the province list can report the
                // choice through onAddressChosen.
                mActivity.addFragment(ProvinceListFragment.newInstance(this),"ProvinceListFragment",true);
                break;
            case R.id.fence_detail_radius_ll:
                // When adding, a FenceInfo is built from the current center and radius so that the
                // draw screen has a fence to edit and onLocationChosen has one to update; mode
                // stays MODE_ADD.
                if (fenceInfo == null){
                    fenceInfo = new FenceInfo();
                    fenceInfo.setCenterLatitude(centerLatitude);
                    fenceInfo.setCenterLongitude(centerLongitude);
                    fenceInfo.setRadius(radius);
                }
                mActivity.addFragment(FenceElectronicDrawFragment.newInstance(fenceInfo,this,deviceNum),"FenceElectronicDrawFragment", true);
                break;
            case R.id.fence_detail_save_btn:
                submit();
                break;
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            case R.id.action_bar_right_btn:
                // Reached only while the delete button is visible, that is in MODE_CHANGE, where
                // fenceInfo was set in onCreate.
                deleteFence(fenceInfo.getId());
                break;
        }
    }

    private void submit(){
        if (validateInput()){
            // For example, MODE_CHANGE with TYPE_AREA calls changeAreaFence. Any fenceType other
            // than TYPE_AREA is handled as electronic, and a mode that is neither constant sends
            // nothing.
            if (mode == MODE_ADD){
                if (fenceType == TYPE_AREA){
                    addAreaFence();
                } else {
                    addElectronicFence();
                }
            } else if (mode == MODE_CHANGE){
                if (fenceType == TYPE_AREA){
                    changeAreaFence();
                } else {
                    changeElectronicFence();
                }
            }
        }
    }

    /**
     * 验证输入的数据
     */
    private boolean validateInput(){
        // Checks run in order and stop at the first failure, showing one toast: name, begin date,
        // end date, order of the dates, then the district for area fences.
        String fenceName = mNameEt.getText().toString();
        if (TextUtils.isEmpty(fenceName)) {
            ToastUtils.show(mActivity, R.string.str_fence_name_is_empty);
            return false;
        }
        if (TextUtils.isEmpty(beginTime) || beginDate == null) {
            ToastUtils.show(mActivity, R.string.str_fence_start_time_is_empty);
            return false;
        }
        if (TextUtils.isEmpty(endTime) || endDate == null){
            ToastUtils.show(mActivity, R.string.str_fence_end_time_is_empty);
            return false;
        }
        long beginLong = beginDate.getTime();
        long endLong = endDate.getTime();
        // Equal begin and end pass; only a begin later than the end is rejected.
        if (beginLong > endLong){
            ToastUtils.show(mActivity, R.string.str_fence_time_is_error);
            return false;
        }
        // Electronic fences need no district, and their center and radius are not checked here.
        if (fenceType == TYPE_AREA && TextUtils.isEmpty(districtCode)){
            ToastUtils.show(mActivity, R.string.str_fence_region_is_empty);
            return false;
        }
        return true;
    }

    private void addElectronicFence(){
        AddElectronicFenceRequest request = new AddElectronicFenceRequest();
        // Sends the form text and switches plus the center and radius held in fields, which come
        // from fillFormData or onLocationChosen.
        request.setUser(AppConfig.currentUser);
        request.setName(mNameEt.getText().toString());
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        request.setCenterLatitude(centerLatitude);
        request.setCenterLongitude(centerLongitude);
        request.setRadius(radius);
        request.setIsIn(mInAlarmSc.isChecked() ? 2 : 1);
        request.setIsOut(mOutAlarmSc.isChecked() ? 2 : 1);
        request.setSerialNo(deviceNum);
        // The outcome arrives in the three addElectronicFence callbacks below.
        addElectronicPresenter.addElectronicFence(request);
    }

    @Override
    public void addElectronicFenceSuccess(String msg, Object obj) {
        // A successful add closes the form by going back.
        mActivity.onBackPressed();
    }

    @Override
    public void addElectronicFenceError(String message) {
        ToastUtils.show(mActivity, message);
    }

    @Override
    public void addElectronicFenceDataNull(String message) {
        ToastUtils.show(mActivity, message);
    }

    private void changeElectronicFence(){
        if (TextUtils.isEmpty(mNameEt.getText().toString())) {
            ToastUtils.show(mActivity, R.string.str_fence_name_is_empty);
            return;
        }
        ChangeElectronicFenceRequest request = new ChangeElectronicFenceRequest();
        // An edit is identified by the id of the fence passed in when the fragment was created.
        request.setId(fenceInfo.getId());
        request.setName(mNameEt.getText().toString());
        request.setUser(AppConfig.currentUser);
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        request.setCenterLatitude(centerLatitude);
        request.setCenterLongitude(centerLongitude);
        request.setRadius(radius);
        request.setIsIn(mInAlarmSc.isChecked() ? 2 : 1);
        request.setIsOut(mOutAlarmSc.isChecked() ? 2 : 1);
        changeElectronicPresenter.changeElectronicFence(request);
    }

    @Override
    public void changeElectronicFenceSuccess(String message, Object data) {
        mActivity.onBackPressed();
    }

    @Override
    public void changeElectronicFenceError(String message) {
        ToastUtils.show(mActivity, message);
    }

    @Override
    public void changeElectronicFenceDataNull(String message) {
        ToastUtils.show(mActivity, message);
    }

    /**
     * Shows a confirm dialog, and only the positive button sends the delete request, using the id
     * captured from the call.
     */
    private void deleteFence(int id){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.str_alert_dialog_title);
        builder.setMessage(R.string.str_del_area_fence);
        builder.setPositiveButton(R.string.str_enter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //确定逻辑
                DeleteFenceRequest request = new DeleteFenceRequest();
                request.setUser(AppConfig.currentUser);
                request.setId(id);
                request.setSerialNo(deviceNum);
                // The outcome arrives in deleteFenceSuccess, deleteFenceError or
                // deleteFenceDataNull.
                deletePresenter.deleteFence(request);
            }
        });
        builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    @Override
    public void deleteFenceSuccess(String msg, Object obj) {
        // After a delete the form closes, since there is no fence left to show.
        mActivity.onBackPressed();
    }

    @Override
    public void deleteFenceError(String message) {
        ToastUtils.show(mActivity, message);
    }

    @Override
    public void deleteFenceDataNull(String message) {
        ToastUtils.show(mActivity, message);
    }
    /**
     * 新增区域围栏
     */
    private void addAreaFence(){
        if (TextUtils.isEmpty(mNameEt.getText().toString())) {
            ToastUtils.show(mActivity, R.string.str_fence_name_is_empty);
            return;
        }
        // Area fences send the chosen district in place of a center and radius.
        AddAreaFenceRequest request = new AddAreaFenceRequest();
        request.setUser(AppConfig.currentUser);
        request.setName(mNameEt.getText().toString());
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        request.setDistrictName(districtName);
        request.setDistrictCode(districtCode);
        request.setIsIn(mInAlarmSc.isChecked() ? 2 : 1);
        request.setIsOut(mOutAlarmSc.isChecked() ? 2 : 1);
        request.setSerialNo(deviceNum);
        addAreaPresenter.addAreaFence(request);
    }

    @Override
    public void onSuccess(String msg, Object data) {
        // Unlike the electronic callbacks, this success shows the returned message before going
        // back.
        ToastUtils.show(mActivity, msg);
        mActivity.onBackPressed();
    }

    @Override
    public void onError(String message) {
        ToastUtils.show(mActivity, message);
    }

    @Override
    public void onDataNull(String message) {
        ToastUtils.show(mActivity, message);
    }

    /**
     * 修改区域围栏
     */
    private void changeAreaFence(){
        if (TextUtils.isEmpty(mNameEt.getText().toString())) {
            ToastUtils.show(mActivity, R.string.str_fence_name_is_empty);
            return;
        }
        ChangeAreaFenceRequest request = new ChangeAreaFenceRequest();
        // Uses the same fence id as deleteFence, taken from the fence given at creation.
        request.setId(fenceInfo.getId());
        request.setName(mNameEt.getText().toString());
        request.setUser(AppConfig.currentUser);
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        request.setDistrictName(districtName);
        request.setDistrictCode(districtCode);
        request.setIsIn(mInAlarmSc.isChecked() ? 2 : 1);
        request.setIsOut(mOutAlarmSc.isChecked() ? 2 : 1);
        changeAreaPresenter.changeAreaFence(request);
    }

    @Override
    public void changeAreaFenceSuccess(String message, Object data) {
        ToastUtils.show(mActivity, message);
        mActivity.onBackPressed();
    }

    @Override
    public void changeAreaFenceError(String message) {
        ToastUtils.show(mActivity, message);
    }

    @Override
    public void changeAreaFenceDataNull(String message) {
        ToastUtils.show(mActivity, message);
    }

    @Override
    public void onLocationChosen(double centerLatitude, double centerLongitude, int radius) {
        // A zero in any of the three values counts as no choice and is ignored, so a center at
        // latitude 0 or longitude 0 is dropped as well.
        if (centerLatitude != 0 && centerLongitude != 0 && radius != 0){
            this.centerLatitude = centerLatitude;
            this.centerLongitude = centerLongitude;
            this.radius = radius;
            // fenceInfo is updated too, so reopening the draw screen starts from the new choice;
            // it is non-null here in change mode, and in add mode once the radius row has created
            // it.
            fenceInfo.setCenterLongitude(centerLongitude);//经度
            fenceInfo.setCenterLatitude(centerLatitude);//纬度
            fenceInfo.setRadius(radius);//半径
            //对于半径的小数点处理
            if (this.radius%1000 != 0){
                //是小数
                float f = Float.parseFloat(String.valueOf(radius));
                // Uses the same meter-to-kilometer display as fillFormData; for example, 1500
                // shows "1.5KM".
                mRadiusTv.setText(String.format("%1$.1fKM", f/1000));
            } else {
                mRadiusTv.setText(String.format("%1$dKM", radius/1000));
            }
        }
    }

    @Override
    public void onAddressChosen(String districtCode, String districtName) {
        // A choice with an empty code or name leaves the previous district in place.
        if (TextUtils.isEmpty(districtCode) || TextUtils.isEmpty(districtName)){
            return;
        }
        this.districtCode = districtCode;
        this.districtName = districtName;
        mAreaTv.setText(this.districtName);
    }

    /**
     * Must be called before onCreateView, because initData and initView read fenceType to pick
     * rows, hints and titles.
     */
    public void setFenceType(int fenceType) {
        this.fenceType = fenceType;
    }

    /**
     * If called before onCreate, the value is overwritten there whenever the fragment has
     * arguments.
     */
    public void setMode(int mode) {
        this.mode = mode;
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
        // Clears the bound views and their click listeners; the view fields above must not be used
        // after this.
        unbinder.unbind();
    }
}
