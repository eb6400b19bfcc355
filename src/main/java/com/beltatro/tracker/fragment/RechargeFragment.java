/*
 * Shows the payment page for a set of devices. newInstance stores the comma-separated device ids,
 * and onCreate reads them and creates a GetRechargeUrlPresenter with this fragment as its view.
 * initData asks the presenter for the page address, and the answer comes back through onSuccess,
 * onError or onDataNull. Only a non-empty string result is loaded into the WebView, and failures
 * are shown as toasts. The right action bar button opens the recharge record page through the
 * activity. onDestroyView unbinds the views and detaches the presenter from this fragment.
 */
package com.beltatro.tracker.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.http.contract.GetRechargeUrlC;
import com.beltatro.tracker.http.presenter2.GetRechargeUrlPresenter;
import com.beltatro.tracker.util2.ToastUtils;

/**
 * 充值: asks the server for the payment order of the given devices and shows the page it names.
 * The right button opens the recharge records.
 */
public class RechargeFragment extends BaseFragment implements GetRechargeUrlC.GetRechargeUrlView {
    private static final String KEY_DEVICE_IDS = "key_of_device_ids";

    @BindView(R.id.charge_wv)
    WebView mWebView;
    Unbinder unbinder;

    private String deviceIds;
    private GetRechargeUrlC.GetRechargeUrlModel presenter;

    /**
     * @param deviceIds the device ids to pay for, comma separated
     */
    public static RechargeFragment newInstance(String deviceIds) {
        RechargeFragment fragment = new RechargeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DEVICE_IDS, deviceIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            deviceIds = getArguments().getString(KEY_DEVICE_IDS);
        }
        // The presenter is created once per fragment instance in onCreate, not once per view, and
        // it is detached in onDestroyView.
        presenter = new GetRechargeUrlPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_recharge, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        mActionBarTitleTV.setText(R.string.str_recharge);
        mActionBarRightBtn.setText(R.string.str_recharge_record);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        // Runs each time the view is created, so a recreated view asks for the payment address
        // again.
        presenter.getRechargeUrl(deviceIds);
    }

    @OnClick({R.id.action_bar_back_btn, R.id.action_bar_right_btn})
    @Override
    public void onViewClicked(View view) {
        // The base class handles the click first; this method then deals with the two action bar
        // buttons.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            case R.id.action_bar_right_btn:
                mActivity.addFragment(RechargeRecordFragment.newInstance(), "RechargeRecordFragment", true);
                break;
            default:
                break;
        }
    }

    /**
     * The result is the address of the payment page.
     */
    @Override
    public void onSuccess(String msg, Object data) {
        // The reply data is untyped. Anything other than a non-empty String, such as null or an
        // empty address, leaves the WebView as it is.
        if (data instanceof String && !TextUtils.isEmpty((String) data)) {
            mWebView.loadUrl((String) data);
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.show(mActivity, error);
    }

    @Override
    public void onDataNull(String error) {
        // Here a fixed request-error text is shown, unlike onError, which shows the message it
        // receives.
        ToastUtils.show(mActivity, R.string.str_request_error);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.detachView();
    }
}
