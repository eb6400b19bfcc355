/*
 * Base class for the app's screens hosted in HomeActivity. It records each fragment with the
 * activity when the fragment is attached or shown again, reports page start and end to Umeng
 * analytics, and wires up a shared action bar found in the subclass layout. Subclasses inflate
 * their layout into mMainView before calling super.onCreateView, because initActionBar looks the
 * bar up there; they then run initView and initData themselves. One ProgressDialog per fragment
 * backs the BaseView wait and error callbacks, and onDestroyView dismisses it and closes the
 * database helper if a subclass set one. Every click passes through onClick here first, so the
 * soft keyboard is hidden before subclass handling.
 */
package com.beltatro.tracker.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltatro.tracker.R;
import com.beltatro.tracker.activity.HomeActivity;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.db.DatabaseManager;
import com.beltatro.tracker.http.contract.BaseContract;
import com.beltatro.tracker.impl.BackPressListener;
import com.beltatro.tracker.util2.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, BaseContract.BaseView, BackPressListener {

    /**
     * Fragment tags kept as strings so screens can be found or pushed by name; for example,
     * ForgotPasswordFragment pushes LoginFragment with the same text as TAG_LOGIN_FRAGMENT.
     */
    public static final String TAG_ABOUT_FRAGMENT = "AboutFragment";
    public static final String TAG_ABOUT_VERSION_LIST_FRAGMENT = "VersionListFragment";
    public static final String TAG_ACCOUNT_SECURITY_FRAGMENT = "AccountSecurityFragment";
    public static final String TAG_ACTIVATION_FRAGMENT = "ActivationFragment";
    public static final String TAG_ADVICE_FRAGMENT = "AdviceFragment";
    public static final String TAG_BIND_PHONE_OR_EMAIL_FRAGMENT = "BindPhoneOrEmailFragment";
    public static final String TAG_CAR_LIST_FRAGMENT = "CarListFragment";
    public static final String TAG_CHANGE_BIND_INFO_FRAGMENT = "ChangeBindInfoFragment";
    public static final String TAG_CHANGE_DEVICE_INFO_FRAGMENT = "ChangeDeviceInfoFragment";
    public static final String TAG_CHANGE_DEVICE_TAG_FRAGMENT = "ChangeDeviceTagFragment";
    public static final String TAG_CHANGE_NICK_NAME_FRAGMENT = "ChangeNickNameFragment";
    public static final String TAG_CHANGE_OVER_SPEED_FRAGMENT = "ChangeOverSpeedFragment";
    public static final String TAG_CHANGE_PASSWORD_FRAGMENT = "ChangePasswordFragment";
    public static final String TAG_CITY_LIST_FRAGMENT = "CityListFragment";
    public static final String TAG_DEVICE_ALARM_TRACKING_FRAGMENT = "DeviceAlarmTrackingFragment";
    public static final String TAG_DEVICE_BIND_FRAGMENT = "DeviceBindFragment";
    public static final String TAG_DEVICE_INFO_FRAGMENT = "DeviceInfoFragment";
    public static final String TAG_DEVICE_LIST_FRAGMENT = "DeviceListFragment";
    public static final String TAG_DEVICE_SEARCH_FRAGMENT = "DeviceSearchFragment";
    public static final String TAG_DEVICE_TRACKING_FRAGMENT = "DeviceTrackingFragment";
    public static final String TAG_DICTIONARY_CHOICE_FRAGMENT = "DictionaryChoiceFragment";
    public static final String TAG_FENCE_AREA_LIST_FRAGMENT = "FenceAreaListFragment";
    public static final String TAG_FENCE_DETAIL_FRAGMENT = "FenceDetailFragment";
    public static final String TAG_FENCE_ELECTRONIC_DRAW_FRAGMENT = "FenceElectronicDrawFragment";
    public static final String TAG_FENCE_ELECTRONIC_LIST_FRAGMENT = "FenceElectronicListFragment";
    public static final String TAG_FORGOT_PASSWORD_FRAGMENT = "ForgotPasswordFragment";
    public static final String TAG_HISTORY_TRACES_FRAGMENT = "HistoryTracesFragment";
    public static final String TAG_HOME_FRAGMENT = "HomeFragment";
    public static final String TAG_LOGIN_FRAGMENT = "LoginFragment";
    public static final String TAG_MAP_SETTING_FRAGMENT = "MapSettingFragment";
    public static final String TAG_MESSAGE_ALARM_TYPE_FRAGMENT = "MessageAlarmTypeFragment";
    public static final String TAG_MESSAGE_DETAIL_LIST_FRAGMENT = "MessageDetailListFragment";
    public static final String TAG_MESSAGE_FRAGMENT = "MessageFragment";
    public static final String TAG_MESSAGE_GENERAL_LIST_FRAGMENT = "MessageGeneralListFragment";
    public static final String TAG_MESSAGE_RECEIVE_TIME_SETTING_FRAGMENT = "MessageReceiveTimeSettingFragment";
    public static final String TAG_MESSAGE_SETTING_FRAGMENT = "MessageSettingFragment";
    public static final String TAG_MY_DEVICES_FRAGMENT = "MyDevicesFragment";
    public static final String TAG_MY_SELF_FRAGMENT = "MySelfFragment";
    public static final String TAG_PROVINCE_LIST_FRAGMENT = "ProvinceListFragment";
    public static final String TAG_REAL_NAME_AUTHENTICATION_FRAGMENT = "RealNameAuthenticationFragment";
    public static final String TAG_RECHARGE_FRAGMENT = "RechargeFragment";
    public static final String TAG_RECHARGE_RECORD = "RechargeRecordFragment";
    public static final String TAG_REGISTER_FRAGMENT = "RegisterFragment";
    public static final String TAG_REGISTER_ORGANIZATION_FRAGMENT = "RegisterOrganizationFragment";
    public static final String TAG_SEND_INSTRUCTION_FRAGMENT = "SendInstructionFragment";
    public static final String TAG_STATISTICAL_FORMS_FRAGMENT = "StatisticalFormsFragment";
    public static final String TAG_STATUS_LIST_FRAGMENT = "StatusListFragment";
    public static final String TAG_SYSTEM_SETTING_FRAGMENT = "SystemSettingFragment";

    /** view 根布局容器 */
    public View mMainView;
    // 操作栏
    protected RelativeLayout mActionBarRL;
    /** 返回按钮 */
    protected ImageView mBackBtn;
    /** 操作栏标题 */
    protected TextView mActionBarTitleTV;
    /** 操作栏右按钮 */
    protected TextView mActionBarRightBtn;
    /** 操作栏 搜索 容器 */
    protected LinearLayout mActionBarSearchRl;
    /** 搜索框 */
    protected EditText mActionBarSearchEt;
    /** 标题 */
    protected String mTitle;
    /** 右按钮标题 */
    protected String mRightTitle;

    /**
     * Static, so all fragments share the last attached HomeActivity. It is set in onAttach, which
     * runs before onCreate, so subclasses may use it from onCreate on, and static nested handlers
     * in subclasses reach the activity through it.
     */
    public static HomeActivity mActivity;

    /**
     * Tag supplied by the caller through setFragmentTag. It is separate from the framework's
     * getTag(), which the lifecycle logs and analytics use.
     */
    private String fragmentTag;

    /**
     * Taken in onCreate, so it is null until then.
     */
    public FragmentManager mFragmentManager;
    /**
     * Left for subclasses to set; onDestroyView closes it only when it is non-null.
     */
    public DatabaseManager mRealmUtil;

    /**
     * Created lazily by showProgressDialog and set to null in onDestroyView, so the next view gets
     * a fresh dialog.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(getTag(), "onCreate: " + getTag());
        // Caching the manager this fragment was added to makes it available to subclasses from
        // onCreate onward.
        mFragmentManager = getFragmentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(getTag(), "onAttach: " + getTag());
        // The cast requires the host to be a HomeActivity; any other activity throws
        // ClassCastException here. recordFragment then registers this fragment with the host.
        mActivity = (HomeActivity) getActivity();
        mActivity.recordFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(getTag(), "onCreateView: " + getTag());
        // Relies on mMainView being set already. Subclasses inflate it first and call this
        // afterwards; otherwise findViewById would run on null.
        initActionBar();
        // The base returns the framework default; the subclasses shown discard it and return
        // mMainView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(getTag(), "onStart: " + getTag());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(getTag(), "onResume: " + getTag());
        // Paired with onPageEnd in onPause, using getTag() as the page name, so each visible
        // period is counted as one page view.
        MobclickAgent.onPageStart(getTag()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(getTag(), "onPause: " + getTag());
        MobclickAgent.onPageEnd(getTag());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(getTag(), "onDestroy: " + getTag());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(getTag(), "onDestroyView: " + getTag());

        // Dismissing before dropping the reference keeps no dialog showing over a destroyed view;
        // a later showProgressDialog builds a new one.
        dismissProgressDialog();
        mProgressDialog = null;

        if (null != mRealmUtil) {
            mRealmUtil.close();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(getTag(), "onDetach: " + getTag());
    }

    /**
     * Looks up the shared action bar. Layouts without action_bar_rl leave all bar fields null, so
     * subclasses that set the title or use the buttons must include it. The back and right buttons
     * route to onClick, where subclasses switch on their ids.
     */
    private void initActionBar() {
        mActionBarRL = mMainView.findViewById(R.id.action_bar_rl);
        if (null != mActionBarRL) {
            mBackBtn = mMainView.findViewById(R.id.action_bar_back_btn);
            mBackBtn.setOnClickListener(this);
            mActionBarTitleTV = mMainView.findViewById(R.id.action_bat_title_tv);
            mActionBarRightBtn = mMainView.findViewById(R.id.action_bar_right_btn);
            mActionBarRightBtn.setOnClickListener(this);
            mActionBarSearchEt = mMainView.findViewById(R.id.action_bar_search_et);
            mActionBarSearchRl = mMainView.findViewById(R.id.action_bar_search_rl);
        }
    }

    public abstract void initView();

    public abstract void initData();

    /**
     * Subclasses call super.onClick first, so this hides the soft keyboard from the focused view
     * on each click. HIDE_NOT_ALWAYS leaves a keyboard the user forced open showing. Nothing
     * happens if no activity is set yet or no view has focus.
     */
    @Override
    public void onClick(View v) {
        if (mActivity != null) {
            InputMethodManager localInputMethodManager = (InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if ((localInputMethodManager != null) && (mActivity.getCurrentFocus() != null)) {
                localInputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 点击事件处理
     *
     * @param v
     */
    public void onViewClicked(View v) {
        // Forwards to onClick, so this entry point also gets the keyboard hiding and the subclass
        // dispatch.
        onClick(v);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(getTag(), "onHiddenChanged: " + hidden);
        // When a hidden fragment is shown again, it registers itself with the host as it did in
        // onAttach, because a hide and show does not reattach it.
        if (!hidden) {
            mActivity.recordFragment(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(getTag(), "setUserVisibleHint: " + isVisibleToUser);
    }

    /**
     * 显示进度条
     *
     * @param title      标题
     * @param content    内容
     * @param cancelable 是否可以取消
     */
    public void showProgressDialog(String title, String content, boolean cancelable) {
        // A dialog that is already showing is left as it is, so the title, content and cancel flag
        // of a second call are ignored until the dialog is dismissed. The dialog is built against
        // the shared mActivity.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(mActivity);
            }
            mProgressDialog.setTitle(title);
            mProgressDialog.setMessage(content);
            mProgressDialog.setCancelable(cancelable);
            // Touch-outside follows the same flag, so a non-cancelable dialog closes only through
            // dismissProgressDialog.
            mProgressDialog.setCanceledOnTouchOutside(cancelable);
            mProgressDialog.show();
        }
    }

    /**
     * 取消进度条
     */
    public void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is not showing, so it can be called repeatedly.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    @Override
    public void showWaitView(boolean isShow) {
        if (isShow) {
            // The title is empty and the dialog is not cancelable, so back presses and outside
            // touches cannot close it. Only showWaitView(false) or a call to dismissProgressDialog
            // ends it.
            showProgressDialog("", getResources().getString(R.string.str_please_wait), false);
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    public void onNetError(String message) {
        // Debug builds show the raw message passed in; other builds show only the generic network
        // error text.
        if (AppConfig.isDebug) {
            ToastUtils.show(mActivity, message, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.show(mActivity, R.string.str_net_error, Toast.LENGTH_SHORT);
        }
    }
}
