/*
 * Shows a list of version strings in a RecyclerView and loads them through a MessageReadPresenter
 * that reports back to this fragment. onCreateView inflates and binds, then initView sets the
 * title, builds the list with its adapter and creates the presenter. initData then asks the
 * presenter for the version list. The order matters because the presenter only exists after
 * initView, so calling initData first would hit a null presenter. A successful result is handed to
 * the adapter in onSuccess. A static instance is reused through getInstance until the fragment
 * detaches.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.fragment.adapter.VersionListAdapter;
import com.beltatro.tracker.http.contract.MessageReadContract;
import com.beltatro.tracker.http.presenter2.MessageReadPresenter;

import java.util.ArrayList;
import java.util.List;

public class AboutVersionFragment extends BaseFragment implements MessageReadContract.View2{


    @BindView(R.id.version_recycler_view)
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    private VersionListAdapter versionAdapter;
    private List<String> versionList;
    private MessageReadContract.Model presenter;

    /**
     * Shared by every caller of getInstance while the fragment is attached. Cleared in onDetach, so
     * opening the screen again after it was closed gets a new fragment.
     */
    static AboutVersionFragment instance = null;

    /**
     * Creates the fragment on first use and returns that same object on every later call until
     * onDetach resets the static field.
     */
    public static AboutVersionFragment getInstance() {
        if (instance == null) {
            instance = new AboutVersionFragment();
        }
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mMainView = inflater.inflate(R.layout.fragment_about_version, container, false);
        super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mMainView);
        // initView must run before initData: initView creates the presenter that loadVersionList
        // calls.
        initView();
        initData();
        return mMainView;
    }

    @Override
    public void initData() {
        loadVersionList();
    }

    @Override
    public void initView() {
        initTitle();
        initRecyclerView();
    }

    private void initRecyclerView () {
        // The layout manager is built from mActivity, so the fragment has to be attached to its
        // activity by this point.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        versionAdapter = new VersionListAdapter();
        mRecyclerView.setAdapter(versionAdapter);
        // The fragment passes itself as View2, so the presenter's results come back through
        // onSuccess, onError and onDataNull.
        presenter = new MessageReadPresenter(this);
    }

    private void loadVersionList() {
        // The list is filled later by onSuccess when the presenter delivers its result.
        presenter.requestVersionList();
    }

    private void initTitle () {
        mTitle = getResources().getString(R.string.str_about_version);
        mActionBarTitleTV.setText(mTitle);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The check stops an older detached fragment from clearing a newer instance that has
        // already replaced it in the static field.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears mRecyclerView and the action bar listeners; calling it twice throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * action_bar_right_btn is wired to this method but falls through to default, so tapping it
     * does nothing.
     */
    @OnClick({R.id.action_bar_back_btn, R.id.action_bar_right_btn})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back_btn:
                mActivity.onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String flag, Object messages) {
        // The flag is not checked, and only an ArrayList is accepted; a null or any other List
        // type leaves the adapter unchanged. The list is passed on as a raw List.
        if (messages != null && messages instanceof ArrayList) {
            versionAdapter.setVersions((List) messages);
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onDataNull(String msg) {

    }
}
