/*
 * Shows one device's warning description page in a WebView. newInstance passes the DeviceInfo as a
 * Serializable argument under DeviceInfo.KEY, and onCreate reads it back. onCreateView binds the
 * views and calls initView, which enables JavaScript and keeps links inside the WebView. It then
 * calls initData, which sets the title and loads the device's description address.
 */
package com.beltatro.tracker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.DeviceInfo;

/**
 * 设备状态列表：在网页中显示设备数据给出的状态说明页
 */
public class StatusListFragment extends BaseFragment {

    @BindView(R.id.status_list_wv)
    WebView mWebView;
    Unbinder unbinder;
    private DeviceInfo mDeviceInfo;

    public static StatusListFragment newInstance(DeviceInfo deviceInfo) {
        StatusListFragment fragment = new StatusListFragment();
        Bundle args = new Bundle();
        args.putSerializable(DeviceInfo.KEY, deviceInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mDeviceInfo stays null, and initData then loads nothing.
        if (getArguments() != null) {
            mDeviceInfo = (DeviceInfo) getArguments().getSerializable(DeviceInfo.KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_status_list, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        // These settings are applied before initData loads the page, so the first page already
        // runs its scripts inside this WebView.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        mActionBarTitleTV.setText(R.string.str_status_list);
        // When the device or its description address is missing, nothing is loaded and only the
        // title is shown above a blank page.
        if (mDeviceInfo != null && mDeviceInfo.getWarnDescriptionUrl() != null) {
            mWebView.loadUrl(mDeviceInfo.getWarnDescriptionUrl());
        }
    }

    public void onViewClicked() {
        mActivity.onBackPressed();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
