/*
 * Shows the device activation instructions in a WebView. newInstance puts the address into the
 * arguments and onCreate reads it back. onCreateView then inflates the layout, lets BaseFragment
 * set up its part, binds the fields and calls initView and initData, which load the address. The
 * Butter Knife binding is undone in onDestroyView.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;

/**
 * 设备激活说明页面：在 WebView 中打开服务器给出的激活地址
 */
public class ActivationFragment extends BaseFragment {
    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String KEY_URL = "key_of_activation_url";

    Unbinder unbinder;
    @BindView(R.id.activation_wv)
    WebView mWebView;

    private String url;

    public ActivationFragment() {

    }

    public static ActivationFragment newInstance(String url) {
        ActivationFragment fragment = new ActivationFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is created through the empty constructor there are no arguments, and
        // url stays null.
        if (getArguments() != null) {
            url = getArguments().getString(KEY_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_activation, container, false);
        // initView and initData must come after the bind call, since they use the bound WebView.
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initView() {
        mActionBarTitleTV.setText(R.string.str_activation_title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        mWebView.loadUrl(url);
    }

    /**
     * The action bar back button goes through the activity's own back handling, the same path as
     * the hardware key.
     */
    @OnClick(R.id.action_bar_back_btn)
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
