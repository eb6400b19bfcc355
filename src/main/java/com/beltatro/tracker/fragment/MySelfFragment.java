/*
 * Shows the signed-in user's profile screen (avatar, account name and type, nickname, device
 * count, WeChat binding state) with rows that open sub-screens and a logout button. onCreate
 * builds one presenter per server call and registers a broadcast receiver. Each server result
 * comes back through a contract callback, which updates the views and the activity's shared
 * userInfo. Avatar changes run from a popup to a camera or picker activity, then onActivityResult,
 * a 40dp bitmap decoded by Glide, and a base64 data-URI upload. WeChat binding runs from the auth
 * request to a broadcast carrying a code, then the handler, a token fetch and a bind request.
 */
package com.beltatro.tracker.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.UserInfo;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.map.MapNavigationHelper;
import com.beltatro.tracker.util.BitmapUtils;
import com.beltatro.tracker.util.DensityUtils;
import com.beltatro.tracker.util.MediaManager;
import com.beltatro.tracker.util.SmsCodeTimer;
import com.beltatro.tracker.util.UriUtil;
import com.beltatro.tracker.util2.FileUtils;
import com.beltatro.tracker.util2.PreferenceHelper;
import com.beltatro.tracker.util2.ToastUtils;
import com.beltatro.tracker.http.contract.ChangePhotoContract;
import com.beltatro.tracker.http.contract.LogoutContract;
import com.beltatro.tracker.http.contract.UserInfoContract;
import com.beltatro.tracker.http.contract.WeChatBindContract;
import com.beltatro.tracker.http.contract.WeChatUnBindContract;
import com.beltatro.tracker.http.presenter2.ChangePhotoPresenter;
import com.beltatro.tracker.http.presenter2.GetUserInfoPresenter;
import com.beltatro.tracker.http.presenter2.LogoutPresenter;
import com.beltatro.tracker.http.presenter2.WeChatBindPresenter;
import com.beltatro.tracker.http.presenter2.WeChatUnBindPresenter;
import com.beltatro.tracker.http.request.ChangePhotoRequest;
import com.beltatro.tracker.http.request.LogoutRequest;
import com.beltatro.tracker.http.request.WeChatBindRequest;
import com.beltatro.tracker.http.request.WeChatUnBindRequest;
import com.beltatro.tracker.http.response.GetWeChatTokenResponse;
import com.beltatro.tracker.http.response.GetWeChatUserInfoResponse;
import com.beltatro.tracker.impl.MySelfImpl;
import com.beltatro.tracker.wxapi.WeChatHelper;
import com.beltatro.tracker.widget.TakePhotoPopupWindow;

import java.lang.ref.WeakReference;

/**
 * Implements each presenter's view contract, so every presenter created in onCreate reports its
 * success, error or empty-data result back to this fragment.
 */
public class MySelfFragment extends BaseFragment implements UserInfoContract.View2, LogoutContract.View2, WeChatBindContract.View2,
        WeChatUnBindContract.View2, ChangePhotoContract.ChangePhotoView, MySelfImpl, WeChatHelper.WeChatCallback {

    /**
     * Turns receiver broadcasts into work on this fragment; it holds the fragment only through a
     * weak reference.
     */
    private MySelfFragmentHandler mMySelfFragmentHandler;

    private LinearLayout mUserPhotoLL;
    private ImageView mUserPhotoIV;
    private TextView mAccountTV;
    private TextView mAccountTypeTV;
    private TextView mEnterpriseQualityTV;
    private TextView mNickNameTV;
    private TextView mWeChatAccountTV;
    private TextView mAccountSecurityTV;
    private TextView mMemberServicesTV;
    private TextView mMyDeviceTV;
    private TextView mSystemSettingTV;
    private TextView mAboutTV;
    private Button mLogoutBtn;

    /**
     * Obtained lazily in showTakePhotoPop and set to null after an image is accepted, so the next
     * show fetches it again through getInstance.
     */
    private TakePhotoPopupWindow takePhotoPopupWindow;

    private MediaManager mCameraUtil;
    /**
     * Set by both Glide targets below: to the uploaded photo's copy or to the circular avatar.
     * onDestroyView recycles it.
     */
    private Bitmap mPhotoBitmap;

    private UserInfoContract.Model mGetUserInfoIPresenter;
    private WeChatBindContract.Model mWeChatBindP;
    private WeChatUnBindContract.Model mWeChatUnBindP;
    private LogoutContract.Model mLogoutP;
    private ChangePhotoContract.ChangePhotoModel mChangeUserPhotoP;

    private WeChatHelper mWeChatUtil;

    public static MySelfFragment newInstance(final String fragmentTag) {
        MySelfFragment fragment = new MySelfFragment();
        fragment.setFragmentTag(fragmentTag);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before registerBroadcastReceiver, which hands this handler to the receiver.
        mMySelfFragmentHandler = new MySelfFragmentHandler(this);

        registerBroadcastReceiver();

        mGetUserInfoIPresenter = new GetUserInfoPresenter(this);
        mWeChatUnBindP = new WeChatUnBindPresenter(this);

        mWeChatUtil = WeChatHelper.getInstance(mActivity);
        // Token results for a WeChat auth arrive through getWeChatTokenSuccess or
        // getWeChatTokenError on this fragment.
        mWeChatUtil.setCallback(this);

        mWeChatBindP = new WeChatBindPresenter(this);

        mCameraUtil = MediaManager.getInstance(mActivity);

        mChangeUserPhotoP = new ChangePhotoPresenter(this);

        mLogoutP = new LogoutPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView and initData both read mMainView, so it is assigned before they run.
        mMainView = inflater.inflate(R.layout.fragment_my_self, container, false);
        super.onCreateView(inflater, container, savedInstanceState);

        initView();
        initData();

        return mMainView;
    }

    @Override
    public void initView() {
        mUserPhotoLL = mMainView.findViewById(R.id.my_self_user_photo_ll);
        mUserPhotoLL.setOnClickListener(this);
        mUserPhotoIV = mMainView.findViewById(R.id.my_self_user_photo_iv);
        mUserPhotoIV.setOnClickListener(this);
        mAccountTV = mMainView.findViewById(R.id.my_self_account_tv);
        mAccountTypeTV = mMainView.findViewById(R.id.my_self_account_type_tv);
        mEnterpriseQualityTV = mMainView.findViewById(R.id.my_self_enterprise_quality_tv);
        mNickNameTV = mMainView.findViewById(R.id.my_self_nick_name_tv);
        mWeChatAccountTV = mMainView.findViewById(R.id.my_self_we_chat_account_tv);
        mAccountSecurityTV = mMainView.findViewById(R.id.my_self_account_security_tv);
        mMemberServicesTV = mMainView.findViewById(R.id.my_self_member_services_tv);
        mMyDeviceTV = mMainView.findViewById(R.id.my_self_my_device_tv);
        mSystemSettingTV = mMainView.findViewById(R.id.my_self_system_setting_tv);
        mAboutTV = mMainView.findViewById(R.id.my_self_about_tv);
        mLogoutBtn = mMainView.findViewById(R.id.my_self_logout_btn);
        mLogoutBtn.setOnClickListener(this);

        // Already signed in: fills the views from the cached userInfo at once, and initData then
        // requests fresh data.
        if (mActivity.loggedIn) {
            setLoginFinishedView();
        }
    }

    /**
     * Called only from setLoginFinishedView, so these rows stay unclickable until user info has
     * been shown. The avatar and logout button get their listeners in initView instead.
     */
    private void registerOnClickListener(View.OnClickListener onClickListener) {
        mNickNameTV.setOnClickListener(onClickListener);
        mEnterpriseQualityTV.setOnClickListener(onClickListener);
        mWeChatAccountTV.setOnClickListener(onClickListener);
        mAccountSecurityTV.setOnClickListener(onClickListener);
        mMyDeviceTV.setOnClickListener(onClickListener);
        mMemberServicesTV.setOnClickListener(onClickListener);
        mSystemSettingTV.setOnClickListener(onClickListener);
        mAboutTV.setOnClickListener(onClickListener);
    }

    @Override
    public void initData() {
        getUserInfo();

    }

    private void getUserInfo() {
        // The result arrives asynchronously in getUserInfoSuccess, getUserInfoError or
        // getUserInfoDataNull.
        mGetUserInfoIPresenter.getUserInfo(AppConfig.currentUser);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_self_user_photo_iv:
                showTakePhotoPop();
                break;
            case R.id.my_self_nick_name_tv:
                mActivity.addFragment(ChangeNickNameFragment.newInstance(this), "ChangeNickNameFragment", true);
                break;
            case R.id.my_self_we_chat_account_tv:
                // A bind flag of 0 means not bound, so a tap starts WeChat auth. Any other value
                // asks for confirmation before unbinding.
                if (mActivity.userInfo.getIsBindWechat() == 0) {
                    mWeChatUtil.sendAuthRequest();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("提示");
                    builder.setMessage("您是否要解除关联？");
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // The outcome returns in weChatUnBindSuccess,
                                    // weChatUnBindError or weChatUnBindDataNull.
                                    mWeChatUnBindP.weChatUnBind(new WeChatUnBindRequest(AppConfig.currentUser));
                                }
                            }
                    );
                    // The cancel button does nothing beyond the dialog's own dismissal.
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }

                break;
            case R.id.my_self_account_security_tv:
                mActivity.addFragment(new AccountSecurityFragment(), "AccountSecurityFragment", true);
                break;
            case R.id.my_self_my_device_tv:
                mActivity.addFragment(new MyDevicesFragment(), "MyDevicesFragment", true);
                break;
            case R.id.my_self_system_setting_tv:
                mActivity.addFragment(new SystemSettingFragment(), "SystemSettingFragment", true);
                break;
            case R.id.my_self_about_tv:
                mActivity.addFragment(new AboutFragment(), "AboutFragment", true);
                break;
            case R.id.my_self_logout_btn:
                logout();
                break;
        }
    }

    private void showTakePhotoPop() {
        // The popup is created once; the two listeners are set again on every show and call back
        // into this fragment.
        if (takePhotoPopupWindow == null) {
            takePhotoPopupWindow = TakePhotoPopupWindow.getInstance(mActivity);

        }
            takePhotoPopupWindow.setTakePhotoOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opening and releasing the camera checks that the permission is granted
                        Camera.open().release();
                        // For a capture, onActivityResult reads the file location back from
                        // mCameraUtil.getCurrentPath when the result has no data URI.
                        Intent intent = mCameraUtil.createCaptureIntent(1);
                        int requestCode = mCameraUtil.getCaptureRequestCode(1);
                        startActivityForResult(intent, requestCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(mActivity, "没有拍照权限");
                    }
                }
            });

            takePhotoPopupWindow.setChoseFileOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = mCameraUtil.createPickIntent(1);
                    int requestCode = mCameraUtil.getPickRequestCode(1);
                    startActivityForResult(intent, requestCode);
                }
            });

            // Anchored at the bottom centre of this fragment's root view.
            takePhotoPopupWindow.showAtLocation(mMainView,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("debug", "onActivityResult,resultCode:" + resultCode + " requestCode" + requestCode);
        // A cancelled or failed result returns early and leaves the popup as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        String path;
        // A picker result carries a URI, which is resolved to a file path. A camera result usually
        // has none, so the path recorded by mCameraUtil is used.
        if (data != null && data.getData() != null) {
            path = UriUtil.getPath(getActivity(), data.getData());
        } else {
            path = mCameraUtil.getCurrentPath();
        }

        // Paths that are empty or not accepted as images are ignored with no message, and the
        // popup stays open.
        if (!TextUtils.isEmpty(path) && FileUtils.isImageFile(path)) {

            // Computed before the asynchronous load; it is captured as a final local for use in
            // the callback's data URI.
            final String imageType = BitmapUtils.getImageMimeType(path);

            // Decodes the image scaled to a 40dp square, so the upload is a small bitmap rather
            // than the full-size file.
            Glide.with(this)
                    .load(path)
                    .asBitmap()
                    .override(DensityUtils.dp2px(mActivity, 40f), DensityUtils.dp2px(mActivity, 40f))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, final GlideAnimation<? super Bitmap> glideAnimation) {
                            // The immutable ARGB_8888 copy is held for display. The image view is
                            // only updated in changeUserPhotoSuccess, after the server accepts the
                            // upload.
                            mPhotoBitmap = resource.copy(Bitmap.Config.ARGB_8888, false);
                            changeUserPhoto(resource, imageType);
                        }
                    });

            // Dismissed and dropped only once an image path has been accepted.
            if (takePhotoPopupWindow != null && takePhotoPopupWindow.isShowing()) {
                takePhotoPopupWindow.dismiss();  //关闭
                takePhotoPopupWindow = null;
            }

        }
    }

    private void changeUserPhoto(Bitmap bitmap, String imageType) {
        ChangePhotoRequest request = new ChangePhotoRequest();
        request.setUser(AppConfig.currentUser);
        // If imageType were "png", the avatar field would read "data:image/png;base64," followed
        // by the encoded bitmap.
        request.setAvatar("data:image/" + imageType + ";base64," + BitmapUtils.encodeToBase64(bitmap));
        mChangeUserPhotoP.changePhoto(request);
    }

    @Override
    public void changeUserPhotoSuccess(String msg, Object object) {
        // Shows the copy saved in onActivityResult. Unlike the avatar drawn in
        // setLoginFinishedView, it is not cropped to a circle.
        mUserPhotoIV.setImageBitmap(mPhotoBitmap);
    }

    @Override
    public void changeUserPhotoError(String msg) {

    }

    @Override
    public void changeUserPhotoDataNull(String msg) {

    }

    private void logout() {
        LogoutRequest request = new LogoutRequest();
        request.setUser(AppConfig.currentUser);
        mLogoutP.logout(request);
    }

    @Override
    public void logoutSuccess(String msg, Object object) {
        // Clears the in-memory flag, the persisted login keys and the AppConfig credentials first,
        // so the activity's logout hook runs with the signed-out state already in place.
        mActivity.loggedIn = false;
        PreferenceHelper.putValue(mActivity, "key_of_login_state", false);
        PreferenceHelper.putValue(mActivity, "key_of_login_user_name", "");
        PreferenceHelper.putValue(mActivity, "key_of_user_id", "");
        PreferenceHelper.putValue(mActivity, "key_of_access_token", "");
        AppConfig.userId = "";
        AppConfig.accessToken = "";

        SmsCodeTimer.resetInstance();

        mActivity.onLogoutFinished();
    }

    @Override
    public void logoutError(String msg) {
        // The signed-in state is kept; only a toast is shown.
        ToastUtils.show(mActivity, R.string.str_request_error, 0);
    }

    @Override
    public void logoutDataNull(String msg) {
        ToastUtils.show(mActivity, R.string.str_request_error, 0);
    }

    @Override
    public void getUserInfoSuccess(String msg, Object object) {
        // Results that are null or not a UserInfo are ignored, and the views keep their old
        // content.
        if (object != null && object instanceof UserInfo) {
            mActivity.userInfo = (UserInfo) object;

            // The server's map type is persisted only when it is neither of these two constants;
            // otherwise the stored preference stays as it was.
            if (mActivity.userInfo.getMapType() != MapNavigationHelper.TENGXUN_MAP_TYPE && mActivity.userInfo.getMapType() != MapNavigationHelper.CUSTOMER_MAP_TYPE) {
                PreferenceHelper.putValue(mActivity, PreferenceHelper.KEY_MAP_TYPE, mActivity.userInfo.getMapType());
            }

            setLoginFinishedView();
        }
    }

    @Override
    public void getUserInfoError(String msg) {

    }

    @Override
    public void getUserInfoDataNull(String msg) {

    }

    @Override
    public void weChatUnBindSuccess(String msg, Object object) {
        // Resetting the flag to 0 makes the next tap on the WeChat row start auth again instead of
        // offering to unbind.
        ToastUtils.show(mActivity, R.string.str_we_chat_unbind_success, 0);
        mWeChatAccountTV.setText(R.string.str_my_self_not_bind);
        mActivity.userInfo.setIsBindWechat(0);
    }

    @Override
    public void weChatUnBindError(String msg) {
        ToastUtils.show(mActivity, R.string.str_request_error, 0);
    }

    @Override
    public void weChatUnBindDataNull(String msg) {
        ToastUtils.show(mActivity, R.string.str_request_error, 0);
    }

    @Override
    public void getWeChatTokenSuccess(GetWeChatTokenResponse bean) {
        // A null bean does nothing. Otherwise the openid and unionid from the token response are
        // sent as a bind request for the current user.
        if (bean != null) {
            WeChatBindRequest request = new WeChatBindRequest();
            request.setUser(AppConfig.currentUser);
            request.setWechatOpenId(bean.getOpenid());
            request.setWechartUnionId(bean.getUnionid());
            mWeChatBindP.weChatBind(request);
        }
    }

    @Override
    public void getWeChatTokenError(String msg) {
        ToastUtils.show(mActivity, R.string.str_we_chat_get_token_error, 0);
    }

    @Override
    public void getWeChatUserInfoSuccess(GetWeChatUserInfoResponse bean) {

    }

    @Override
    public void getWeChatUserInfoError(String msg) {

    }

    @Override
    public void weChatBindSuccess(String msg, Object object) {
        ToastUtils.show(mActivity, msg, 0);
        mWeChatAccountTV.setText(R.string.str_my_self_binded);
        mActivity.userInfo.setIsBindWechat(1);
        // Hides the wait view. Only this success path does so here.
        showWaitView(false);
    }

    @Override
    public void weChatBindError(String msg) {
        // Shows the server's message, or a default text when it is null.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage(msg == null ? "绑定出错" : msg);
        builder.setPositiveButton("确定", null);
        builder.show();
    }

    @Override
    public void weChatBindDataNull(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage(msg == null ? "绑定信息为空" : msg);
        builder.setPositiveButton("确定", null);
        builder.show();
    }

    protected void setLoginFinishedView() {
        if (mActivity.userInfo != null) {
            // The avatar URL is AppConfig's image host followed by the avatar path held in
            // userInfo.
            String avatarUrl = AppConfig.imageHost("http://tracker.example") + mActivity.userInfo.getAvatar();
            Glide.with(this)
                    .load(avatarUrl)
                    .asBitmap()
                    .placeholder(R.mipmap.icon_default_photo)
                    .override(DensityUtils.dp2px(mActivity, 40f), DensityUtils.dp2px(mActivity, 40f))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, final GlideAnimation<? super Bitmap> glideAnimation) {
                            // The circular copy is kept in mPhotoBitmap so that onDestroyView can
                            // recycle it.
                            mPhotoBitmap = BitmapUtils.toCircleBitmap(resource);
                            mUserPhotoIV.setImageBitmap(mPhotoBitmap);
                        }
                    });
            mAccountTV.setText(mActivity.userInfo.getUserName());
            // An organization value of 0 selects the normal-account label; any other value selects
            // the organization label.
            mAccountTypeTV.setText(mActivity.userInfo.getIsOrganization() == 0 ? R.string.str_my_self_account_type_of_normal :
                    R.string.str_my_self_account_type_of_organization);
            mNickNameTV.setText(mActivity.userInfo.getAlias());

            // The total device count is inserted into the format string from resources.
            mMyDeviceTV.setText(String.format(getResources().getString(R.string.str_my_self_device_count), mActivity.userInfo.getTotalDevice()));

            mWeChatAccountTV.setText(mActivity.userInfo.getIsBindWechat() == 0 ? R.string.str_my_self_not_bind :
                    R.string.str_my_self_binded);
            mLogoutBtn.setVisibility(View.VISIBLE);
            // Only now do the profile rows respond to clicks.
            registerOnClickListener(this);

        }
    }

    protected void setLogoutView() {
        // Only the logout button and the account name are reset; the other fields keep their text.
        mLogoutBtn.setVisibility(View.GONE);
        mAccountTV.setText("");
    }

    protected void changeNickNameFinished(final String nickName) {
        // An empty or null nickname leaves the current text in place.
        if (!android.text.TextUtils.isEmpty(nickName)) {
            mNickNameTV.setText(nickName);
        }
    }

    @Override
    public void changeNickNameSuccess(String nickName) {
        changeNickNameFinished(nickName);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, user info is fetched again.
        if (!hidden) {
            getUserInfo();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Skipped when no receiver was ever created.
        unRegisterBroadcastReceiver();

        // The image view is cleared first so it never draws a recycled bitmap.
        if (mPhotoBitmap != null && !mPhotoBitmap.isRecycled()) {
            mUserPhotoIV.setImageBitmap(null);
            mPhotoBitmap.recycle();
            mPhotoBitmap = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Fetches only when the activity has no cached user info yet.
            if (mActivity.userInfo == null) {
                getUserInfo();
            }
        }
    }


    private MySelfFragmentReceiver mMySelfFragmentReceiver;

    private void registerBroadcastReceiver() {
        mMySelfFragmentReceiver = new MySelfFragmentReceiver(mMySelfFragmentHandler);
        IntentFilter filter = new IntentFilter();
        filter.addAction("tracker_action_login_finished");
        filter.addAction("tracker_action_change_nick_name_finished");
        filter.addAction("tracker_action_wx_register");
        // On API 33 and above the receiver is registered as not exported, so broadcasts from other
        // apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= 33) {
            mActivity.registerReceiver(mMySelfFragmentReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mActivity.registerReceiver(mMySelfFragmentReceiver, filter);
        }
    }

    private void unRegisterBroadcastReceiver() {
        if (mMySelfFragmentReceiver != null) {
            mActivity.unregisterReceiver(mMySelfFragmentReceiver);
        }
    }

    /**
     * Copies broadcast extras into Messages for the handler, so the fragment's work runs in
     * handleMessage and not in onReceive.
     */
    public static class MySelfFragmentReceiver extends BroadcastReceiver {
        private String tag = "MySelfFragmentReceiver";

        private String action;

        private Handler handler;

        public MySelfFragmentReceiver(final Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The action is kept in a field and is updated only when the intent is non-null.
            if (intent != null) {
                action = intent.getAction();
            }

            if ("tracker_action_change_nick_name_finished".equals(action)) {
                // A nickname change carries a serialized UserInfo; nothing is posted when that
                // extra is absent.
                UserInfo userInfo = (UserInfo) intent.getSerializableExtra("key_of_user_info");
                if (userInfo != null) {
                    Message msg = Message.obtain();
                    msg.what = R.string.msg_change_nick_name_succeed;
                    msg.getData().putSerializable("key_of_user_info", userInfo);
                    handler.sendMessage(msg);
                }
            } else if ("tracker_action_wx_register".equals(action)) {
                // Forwards the WeChat auth code and a message value that defaults to 0 when the
                // extra is absent.
                Message msg = handler.obtainMessage();
                msg.what = LoginFragment.MSG_WX_REGISTER;
                msg.getData().putString("key_of_wx_register_code", intent.getStringExtra("key_of_wx_register_code"));
                msg.getData().putInt("key_of_wx_register_msg", intent.getIntExtra("key_of_wx_register_msg", 0));
                handler.sendMessage(msg);
            }
        }
    }

    static class MySelfFragmentHandler extends Handler {
        WeakReference<MySelfFragment> fragmentRef;

        MySelfFragmentHandler(final MySelfFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(final Message msg) {
            // Once the fragment has been garbage-collected, the message is dropped.
            if (fragmentRef != null && fragmentRef.get() != null) {
                MySelfFragment fragment = fragmentRef.get();
                // Read for every message, but only the nickname branch uses it.
                UserInfo userInfo = (UserInfo) msg.getData().getSerializable("key_of_user_info");
                switch (msg.what) {
                    case R.string.msg_change_nick_name_succeed:
                        fragment.changeNickNameFinished(userInfo.getAlias());
                        break;
                    case LoginFragment.MSG_WX_REGISTER:
                        String result = msg.getData().getString("key_of_wx_register_code");
                        int resultMsg = msg.getData().getInt("key_of_wx_register_msg");
                        // resultMsg is passed to the toast as a string resource id.
                        ToastUtils.show(mActivity, resultMsg, 0);
                        // A non-empty code starts the token fetch. Its success callback,
                        // getWeChatTokenSuccess, then sends the bind request.
                        if (!TextUtils.isEmpty(result)) {
                            fragment.mWeChatUtil.fetchAccessToken(result);
                        }
                        break;
                }
            }
        }
    }
}
