/*
 * Lets the user submit a real name, an identity card number and photos of both sides of the card,
 * or shows the name and number already on record. A click on either card image sets pickingFront
 * or pickingBack and opens a photo popup whose buttons start the camera or the gallery through
 * MediaManager. The result comes back in onActivityResult, where Glide decodes the chosen file,
 * and whichever flag is still set decides which side gets the bitmap, path and MIME type. submit
 * checks the name and card number, builds a RealNameAuthenticationRequest with the current user
 * and any photos as base64 data URIs, and sends it through the presenter, whose replies come back
 * to the three realNameAuthentication methods.
 */
package com.beltatro.tracker.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.beltatro.tracker.R;
import com.beltatro.tracker.config.AppConfig;
import com.beltatro.tracker.http.contract.RealNameAuthenticationContract;
import com.beltatro.tracker.http.presenter2.RealNameAuthenticationPresenter;
import com.beltatro.tracker.http.request.RealNameAuthenticationRequest;
import com.beltatro.tracker.impl.CallbackWithFailure;
import com.beltatro.tracker.util.BitmapUtils;
import com.beltatro.tracker.util.IdCardValidator;
import com.beltatro.tracker.util.MediaManager;
import com.beltatro.tracker.util.UriUtil;
import com.beltatro.tracker.util2.ToastUtils;
import com.beltatro.tracker.widget.TakePhotoPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class RealNameAuthenticationFragment extends BaseFragment implements RealNameAuthenticationContract.View2 {
    /**
     * These codes are what completedRequests records once a side's image has loaded; they are not
     * the codes passed to startActivityForResult.
     */
    public static final int REQUEST_FRONT_IMAGE = 101;
    public static final int REQUEST_BACK_IMAGE = 102;
    private final String tag = "RealNameAuthentication";
    @BindView(R.id.real_name_authentication_before_account_et)
    EditText mBeforeAccountEt;
    @BindView(R.id.real_name_authentication_before_id_card_et)
    EditText mBeforeIdCardEt;
    @BindView(R.id.real_name_authentication_before_id_card_front_iv)
    ImageView mBeforeIdCardFrontIv;
    @BindView(R.id.real_name_authentication_before_id_card_back_iv)
    ImageView mBeforeIdCardBackIv;
    @BindView(R.id.real_name_authentication_before_submit_btn)
    Button mBeforeSubmitBtn;
    @BindView(R.id.real_name_authentication_before_ll)
    LinearLayout mBeforeLl;
    @BindView(R.id.real_name_authentication_real_name_tv)
    TextView mRealNameTv;
    @BindView(R.id.real_name_authentication_id_card_tv)
    TextView mIdCardTv;
    @BindView(R.id.real_name_authentication_pass_ll)
    LinearLayout mPassLl;
    Unbinder unbinder;

    private RealNameAuthenticationContract.Model presenter;

    private MediaManager imageHelper;
    private CallbackWithFailure callback;
    private int requestCode;

    /**
     * Set by a click on the matching card image and cleared once that image is stored or the popup
     * is dismissed; together they choose which side onActivityResult fills.
     */
    private boolean pickingFront = false;
    private boolean pickingBack = false;
    /**
     * Created on the first successful result; the contains checks keep each side code in it at
     * most once.
     */
    private List<Integer> completedRequests;
    /**
     * Empty until an image for that side has loaded; each new pick for a side replaces its path
     * and MIME type.
     */
    private String frontPath = "";
    private String backPath = "";
    private String frontMimeType = "";
    private String backMimeType = "";
    private Bitmap frontBitmap;
    private Bitmap backBitmap;

    public static RealNameAuthenticationFragment newInstance(CallbackWithFailure callback) {
        RealNameAuthenticationFragment realNameAuthenticationFragment = new RealNameAuthenticationFragment();
        realNameAuthenticationFragment.setArguments(new Bundle());
        realNameAuthenticationFragment.setCallback(callback);
        return realNameAuthenticationFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageHelper = MediaManager.getInstance(mActivity);
        presenter = new RealNameAuthenticationPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_real_name_authentication, container, false);
        super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, mMainView);

        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        // With no user info neither panel changes, so the layout's default visibility stays. A
        // getIsIdentity value of 2 shows the entry form, and any other value shows the verified
        // panel.
        if (mActivity.userInfo != null) {
            if (mActivity.userInfo.getIsIdentity() == 2) {
                mBeforeLl.setVisibility(View.VISIBLE);
                mPassLl.setVisibility(View.GONE);
            } else {
                mBeforeLl.setVisibility(View.GONE);
                mPassLl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initData() {
        setTitle();
        fillUserInfo();
    }

    private void fillUserInfo() {
        // Only a getIsIdentity value of 1 fills the verified panel, and a null name or card number
        // shows as empty text. For values other than 1 and 2, initView shows this panel but it
        // stays unfilled.
        if (mActivity.userInfo != null && mActivity.userInfo.getIsIdentity() == 1) {
            mRealNameTv.setText(mActivity.userInfo.getName() == null ? "" : mActivity.userInfo.getName());
            mIdCardTv.setText(mActivity.userInfo.getIdentityCard() == null ? "" : mActivity.userInfo.getIdentityCard());
        }
    }

    private void setTitle() {
        mActionBarTitleTV.setText(R.string.str_real_name_authentication);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    @OnClick({R.id.action_bar_back_btn, R.id.real_name_authentication_before_id_card_front_iv, R.id.real_name_authentication_before_id_card_back_iv, R.id.real_name_authentication_before_submit_btn})
    public void onViewClicked(View view) {
        // super.onViewClicked runs first for every click, and then the view id picks the action.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            case R.id.real_name_authentication_before_id_card_front_iv:
                // The flag must still be set when the image arrives, and the popup's dismiss
                // listener clears both flags.
                pickingFront = true;
                showPhotoPopup();
                break;
            case R.id.real_name_authentication_before_id_card_back_iv:
                pickingBack = true;
                showPhotoPopup();
                break;
            case R.id.real_name_authentication_before_submit_btn:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("debug", "onActivityResult,resultCode:" + resultCode + " requestCode" + requestCode);
        // Any result other than RESULT_OK is only logged, so the image already shown for that side
        // stays.
        if (resultCode == Activity.RESULT_OK) {
            final String imagePath;

            // A result with no data Uri falls back to the media helper's current path, while a Uri
            // from the picker is resolved to a file path by UriUtil.
            if (data == null || data.getData() == null) {
                imagePath = imageHelper.getCurrentPath();
            } else {
                imagePath = UriUtil.getPath(getActivity(), data.getData());
            }

            if (completedRequests == null) {
                completedRequests = new ArrayList<Integer>();
            }

            // Both sides are decoded at the front image view's current width and height. The load
            // finishes asynchronously, so the flags are read when the bitmap arrives, not when the
            // result is returned.
            Glide.with(this)
                    .load(imagePath)
                    .asBitmap()
                    .override(mBeforeIdCardFrontIv.getWidth(), mBeforeIdCardFrontIv.getHeight())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                            // If both flags are set, the same bitmap and path go to both sides.
                            if (pickingFront) {
                                frontMimeType = BitmapUtils.getImageMimeType(imagePath);
                                frontPath = imagePath;
                                frontBitmap = resource;
                                mBeforeIdCardFrontIv.setImageBitmap(frontBitmap);
                                if (!completedRequests.contains(REQUEST_FRONT_IMAGE)) {
                                    completedRequests.add(REQUEST_FRONT_IMAGE);
                                }
                                pickingFront = false;
                            }

                            if (pickingBack) {
                                backMimeType = BitmapUtils.getImageMimeType(imagePath);
                                backPath = imagePath;
                                backBitmap = resource;
                                mBeforeIdCardBackIv.setImageBitmap(backBitmap);
                                if (!completedRequests.contains(REQUEST_BACK_IMAGE)) {
                                    completedRequests.add(REQUEST_BACK_IMAGE);
                                }
                                pickingBack = false;
                            }
                            // Dismissing the popup runs its dismiss listener, which clears both
                            // flags again, after the image has been stored.
                            TakePhotoPopupWindow.getInstance(mActivity).dismiss();
                        }
                    });
        } else {
            Log.e(tag, "onActivityResult: 拍照失败" + resultCode);
        }

    }

    private void launchCamera() {
        // The intent and its request code both come from MediaManager with the same argument 1, so
        // they stay paired.
        Intent intent = imageHelper.createCaptureIntent(1);
        requestCode = imageHelper.getCaptureRequestCode(1);
        startActivityForResult(intent, requestCode);
    }

    private void launchGallery() {
        Intent intent = imageHelper.createPickIntent(1);
        requestCode = imageHelper.getPickRequestCode(1);
        startActivityForResult(intent, requestCode);
    }

    private void showPhotoPopup() {
        // Each call sets the camera, gallery and dismiss listeners anew, then shows the popup at
        // the bottom centre of the fragment's root view.
        TakePhotoPopupWindow window = TakePhotoPopupWindow.getInstance(mActivity);
        window.setTakePhotoOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera();
            }
        });
        window.setChoseFileOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchGallery();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pickingFront = false;
                pickingBack = false;
            }
        });
        window.showAtLocation(mMainView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void submit() {
        // Validation stops at the first failure with a toast: first an empty name, then a card
        // number that IdCardValidator rejects. The photos are optional here, and a side never
        // picked is simply left unset on the request.
        final String name = mBeforeAccountEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(mActivity, R.string.str_login_user_name_not_is_empty);
            return;
        }

        String idCard = mBeforeIdCardEt.getText().toString();
        if (!IdCardValidator.isValid(idCard)) {
            ToastUtils.show(mActivity, R.string.str_real_name_authentication_id_card_error);
            return;
        }

        RealNameAuthenticationRequest request = new RealNameAuthenticationRequest();
        {
            request.setUser(AppConfig.currentUser);
            request.setName(name);
            request.setIdentityCard(idCard);
            if (frontBitmap != null) {
                // Sent as a data URI built from "data:image/", the type from
                // BitmapUtils.getImageMimeType, ";base64," and the encoded bitmap.
                request.setFrontViewPhoto("data:image/" + frontMimeType + ";base64," + BitmapUtils.encodeToBase64(frontBitmap));
            }
            if (backBitmap != null) {
                // The back photo uses the same data URI form as the front.
                request.setBackViewPhoto("data:image/" + backMimeType + ";base64," + BitmapUtils.encodeToBase64(backBitmap));
            }
        }
        presenter.authenticate(request);
    }

    @Override
    public void realNameAuthenticationSuccess(String msg, Object data) {
        // On success a toast is shown, the callback's onComplete runs if one was set, and the
        // fragment leaves through the activity's back handling.
        ToastUtils.show(mActivity, R.string.msg_real_name_authentication_submit_succeed, 0);

        if (callback != null) {
            callback.onComplete();
        }
        mActivity.onBackPressed();
    }

    @Override
    public void realNameAuthenticationError(String errorMsg) {
        // Errors and empty replies only show the message, so the form keeps its input for another
        // try.
        ToastUtils.show(mActivity, errorMsg, 0);
    }

    @Override
    public void realNameAuthenticationDataNull(String msg) {
        ToastUtils.show(mActivity, msg, 0);
    }

    public CallbackWithFailure getCallback() {
        return callback;
    }

    public void setCallback(CallbackWithFailure callback) {
        this.callback = callback;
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

        // unbind may run only once per binding; the generated binding throws IllegalStateException
        // on a second call.
        unbinder.unbind();

        // The bitmaps belong to Glide, so only the references are dropped here.
        frontBitmap = null;
        backBitmap = null;
        System.gc();
    }
}
