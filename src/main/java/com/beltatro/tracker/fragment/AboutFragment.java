/*
 * Runs the About screen: it inflates the layout, binds its views, sets the action bar title, and
 * fills the version row with the installed package's version name. onCreateView assigns mMainView,
 * then calls the base onCreateView, then binds views onto it, then calls initData and initView.
 * Because of that order, the title is set before the version text is read. Taps on the version row
 * or its image open the shared version-list fragment, and the suggestion row opens a new
 * AdviceFragment; both screens are added through mActivity. The Unbinder from binding is kept
 * until onDestroyView releases it.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;

/**
 * 关于
 */
public class AboutFragment extends BaseFragment {

    @BindView(R.id.about_version)
    TextView mVersionTv;
    @BindView(R.id.about_app_site)
    TextView mSiteTv;
    @BindView(R.id.about_wx_account)
    TextView mWxAccountTv;
    @BindView(R.id.about_qq_group)
    TextView mQQGroupTv;
    @BindView(R.id.about_copyright)
    TextView mCopyrightTv;
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_about, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is stored so onDestroyView can clear the bound fields; binding must follow
        // inflation because it looks views up inside mMainView.
        unbinder = ButterKnife.bind(this, mMainView);
        initData();
        initView();
        return mMainView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initView() {
        // getAppVersionName returns an empty string when the name is missing or cannot be read, so
        // the row may show blank text but never null.
        String version = getAppVersionName(getContext());
        Log.d("debug","++++" + version);
        mVersionTv.setText(version);
    }

    @Override
    public void initData() {
        initTitle();
    }

    /**
     * about_version and imageView2 share one branch, so tapping either opens the same version
     * screen.
     */
    @OnClick({R.id.about_version, R.id.action_bar_back_btn, R.id.about_suggest,R.id.imageView2})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            case R.id.imageView2:
            case R.id.about_version:
                Log.d("debug", "软件版本");
                // getInstance hands back the already existing fragment while it is attached, so
                // repeated taps add the same object rather than a new one each time.
                mActivity.addFragment(AboutVersionFragment.getInstance(), "VersionListFragment", true);
                break;
            case R.id.about_suggest:
                Log.d("debug", "建议意见");
                mActivity.addFragment(new AdviceFragment(), "AdviceFragment", true);
                break;
            default:
                break;
        }
    }

    private void initTitle () {
        // The title is stored in the inherited mTitle as well as shown in the action bar.
        mTitle = getResources().getString(R.string.str_my_self_about);
        mActionBarTitleTV.setText(mTitle);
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
        // unbind throws IllegalStateException if called a second time, because the binding clears
        // its target on the first call.
        unbinder.unbind();
    }
    /**
     * Looks up this app's own package with flags 0 and returns its versionName. A null or empty
     * name gives "", and any exception is logged and also gives "" because versionName keeps its
     * initial value.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            Log.d("debug", "+++" + context.getPackageName());
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // Example: a package with no versionName set yields null here, and the method returns
            // "" instead of null.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName ;
    }
}
