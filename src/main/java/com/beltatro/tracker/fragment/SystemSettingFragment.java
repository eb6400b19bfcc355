/*
 * Shows the system settings screen: the track refresh interval, the chosen map, a pattern lock
 * switch and a GPS switch. onCreateView inflates the layout, binds views, then loads stored
 * preferences into them, and clicks open the map or message sub-screens or a dialog that sends the
 * user to the location settings. The chosen map mode lives in mUsedMapMode until back is pressed.
 * At that point saveSetting checks the interval and writes every value to preferences only if it
 * lies between 10 and 60. The map sub-screen reports its choice back through choiceMap.
 */
package com.beltatro.tracker.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.impl.ChoiceMapImpl;
import com.beltatro.tracker.map.MapNavigationHelper;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.beltatro.tracker.util2.ToastUtils;

/**
 * 系统设置
 */
public class SystemSettingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, ChoiceMapImpl {
    @BindView(R.id.system_setting_track_refresh_interval_et)
    EditText mRefreshIntervalEt;
    @BindView(R.id.system_setting_map_setting_tv)
    TextView mMapSettingTv;
    @BindView(R.id.system_setting_pattern_lock_sc)
    SwitchCompat mPatternLockSc;
    @BindView(R.id.system_setting_gps_sc)
    SwitchCompat mGpsSc;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Map mode shown on screen; it starts from preferences, changes through choiceMap, and is
     * stored only by saveSetting.
     */
    private int mUsedMapMode;

    /**
     * The argument bundle is empty; the fragment reads everything from preferences instead.
     */
    public static SystemSettingFragment newInstance() {
        SystemSettingFragment fragment = new SystemSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binding must come after inflation and before initView, because initView and initData use the
     * bound fields and they are null until bind returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_system_setting, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        mPatternLockSc.setOnCheckedChangeListener(this);
        mGpsSc.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        setActionBarData();
        initSettingData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Defaults apply when a key was never stored: interval 30, map mode 1, both switches off.
     */
    private void initSettingData() {
        int refreshInterval = PreferenceHelper.getInt(mActivity, PreferenceHelper.KEY_REFRESH_INTERVAL, 30);
        mRefreshIntervalEt.setText(String.valueOf(refreshInterval));
        mUsedMapMode = PreferenceHelper.getInt(mActivity, PreferenceHelper.KEY_MAP_TYPE, 1);
        String mapName = MapNavigationHelper.getInstance().getMapName(mUsedMapMode);
        mMapSettingTv.setText(mapName);
        boolean isPattern = PreferenceHelper.getBoolean(mActivity, PreferenceHelper.KEY_PATTERN_LOCK, false);
        // setChecked fires the listener set in initView, whose handler takes no action, so loading
        // values has no side effects.
        mPatternLockSc.setChecked(isPattern);
        boolean isGpsSc = PreferenceHelper.getBoolean(mActivity, PreferenceHelper.KEY_GPS, false);
        mGpsSc.setChecked(isGpsSc);
    }

    private void setActionBarData() {
        mActionBarTitleTV.setText(R.string.str_system_setting);
    }

    /**
     * Clicks on the GPS switch open the dialog instead of relying on the switch's own checked
     * state; the switch is later synced to the real provider state in onActivityResult.
     */
    @OnClick({R.id.action_bar_back_btn, R.id.system_setting_map_setting_rl,
            R.id.system_setting_message_setting_rl, R.id.system_setting_gps_sc})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.system_setting_map_setting_rl:
                // Passing this lets the map screen call choiceMap with the user's pick.
                mActivity.showFragment(MapSettingFragment.newInstance(mUsedMapMode, this), "MapSettingFragment", true);
                break;
            case R.id.system_setting_message_setting_rl:
                mActivity.showFragment(new MessageSettingFragment(), "MessageSettingFragment", true);
                break;
            case R.id.system_setting_gps_sc:
                showSetGpsDialog();
                break;
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checkedId) {
        switch (compoundButton.getId()) {
            default:
                break;
        }
    }

    /**
     * Asks the system location service whether the GPS provider is on right now, independent of
     * the stored KEY_GPS value.
     */
    private boolean isGpsProviderEnabled() {
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(mActivity.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The positive button opens the system location settings with request code 0, and the neutral
     * button only closes the dialog.
     */
    private void showSetGpsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(getResources().getString(R.string.str_system_setting_go_to_set_gps));
        builder.setPositiveButton(getResources().getString(R.string.str_enter),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent openGpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(openGpsIntent, 0);
                    }
                });
        builder.setNeutralButton(getResources().getString(R.string.str_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Any returning result, whatever its code, sets the switch from the live GPS state, so turning
     * GPS on or off in system settings shows up here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mGpsSc.setChecked(isGpsProviderEnabled());
    }

    /**
     * Returns true after storing all four settings and false after showing an error toast with
     * nothing stored. For example "45" is stored as 45, while "5", "61" or an empty field are
     * rejected; the bounds 10 and 60 are both accepted.
     */
    private boolean saveSetting() {
        boolean isRefreshINterval = true;
        String refreshInterval = mRefreshIntervalEt.getText().toString();
        if (!TextUtils.isEmpty(refreshInterval)
            && Integer.valueOf(refreshInterval) >= 10
            && Integer.valueOf(refreshInterval) <= 60) {

            if (TextUtils.isEmpty(mRefreshIntervalEt.getText().toString())) {
                PreferenceHelper.putInt(mActivity, PreferenceHelper.KEY_REFRESH_INTERVAL, 30);
            } else {
                PreferenceHelper.putInt(mActivity, PreferenceHelper.KEY_REFRESH_INTERVAL,
                        Integer.valueOf(mRefreshIntervalEt.getText().toString()));
            }
            // The map mode and both switches are written only inside the valid-interval branch, so
            // a rejected interval also discards those changes.
            PreferenceHelper.putInt(mActivity, PreferenceHelper.KEY_MAP_TYPE, mUsedMapMode);

            PreferenceHelper.putBoolean(mActivity, PreferenceHelper.KEY_PATTERN_LOCK, mPatternLockSc.isChecked());

            PreferenceHelper.putBoolean(mActivity, PreferenceHelper.KEY_GPS, mGpsSc.isChecked());
        } else {
            isRefreshINterval = false;
            ToastUtils.show(mActivity, R.string.str_system_setting_track_refresh_interval_is_error, Toast.LENGTH_SHORT);
        }
        return isRefreshINterval;
    }

    /**
     * Updates only the in-memory mode and the label; preferences change when saveSetting runs on
     * back.
     */
    @Override
    public void choiceMap(int mapMode) {
        mUsedMapMode = mapMode;
        String mapName = MapNavigationHelper.getInstance().getMapName(mapMode);
        mMapSettingTv.setText(mapName);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Inverts saveSetting: it returns true when the interval was rejected and nothing was saved,
     * and false once the settings are stored.
     */
    @Override
    public boolean onBackPressed() {
        return !saveSetting();
    }

    /**
     * Releases the view bindings so the fields no longer point at the destroyed layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
