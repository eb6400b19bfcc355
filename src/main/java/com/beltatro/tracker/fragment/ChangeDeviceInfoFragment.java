/*
 * Shows a tracking device's serial number and bound item name, and lets the user open
 * ChangeBindInfoFragment to change that binding. newInstance stores the DeviceInfo in the
 * arguments and keeps the callback in a field; onCreate reads the info back, and onCreateView
 * binds views and fills them. When the binding changes, changeBindInfo updates the label and the
 * held DeviceInfo, then passes the change on to the callback.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.beltatro.tracker.R;
import com.beltatro.tracker.bean.BindItemInfo;
import com.beltatro.tracker.bean.DeviceInfo;
import com.beltatro.tracker.impl.ChangeBindInfoImpl;

public class ChangeDeviceInfoFragment extends BaseFragment implements ChangeBindInfoImpl{

  @BindView(R.id.change_device_info_device_num_tv)
  TextView mDeviceNumTv;
  @BindView(R.id.change_device_info_bind_item_tv)
  TextView mBindItemTv;

  private ChangeBindInfoImpl mChangeBindInfo;
  private DeviceInfo mDeviceInfo;
  Unbinder unbinder;

  public ChangeDeviceInfoFragment() {
    // Required empty public constructor
  }

  /**
   * Only the DeviceInfo goes into the arguments bundle; the callback is set directly on the new
   * instance.
   */
  public static ChangeDeviceInfoFragment newInstance(DeviceInfo deviceInfo, ChangeBindInfoImpl changeBindInfo) {
    ChangeDeviceInfoFragment fragment = new ChangeDeviceInfoFragment();
    Bundle args = new Bundle();
    args.putSerializable("DeviceInfo",deviceInfo);
    fragment.setChangeBindInfo(changeBindInfo);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // If no arguments were given, mDeviceInfo stays null and initData will fail when it reads
      // from it.
      mDeviceInfo = (DeviceInfo) getArguments().getSerializable("DeviceInfo");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The layout is inflated into mMainView before the base onCreateView runs, and ButterKnife
    // binds against that same view, so initView and initData can use the bound fields.
    mMainView = inflater.inflate(R.layout.fragment_change_device_info, container, false);
    super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, mMainView);
    initView();
    initData();
    return mMainView;
  }

  @Override
  public void initView() {
  }

  @Override
  public void initData() {
    setActionBarData();
    mDeviceNumTv.setText(mDeviceInfo.getSerialNo());
    mBindItemTv.setText(mDeviceInfo.getCarName());
  }

  private void setActionBarData() {
    mTitle = getResources().getString(R.string.str_change_device_info);
    mActionBarTitleTV.setText(mTitle);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  public void setChangeBindInfo(ChangeBindInfoImpl mChangeBindInfo) {
    this.mChangeBindInfo = mChangeBindInfo;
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
    // Releases the bindings made in onCreateView; a second unbind on the same binder throws.
    unbinder.unbind();
  }

  @Override
  @OnClick({R.id.action_bar_back_btn, R.id.change_device_info_bind_item_tv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.action_bar_back_btn:
        mActivity.onBackPressed();
        break;
      case R.id.change_device_info_bind_item_tv:
        // Passes this fragment as the callback, so the pushed fragment's changes come back through
        // changeBindInfo below.
        mActivity.addFragment(ChangeBindInfoFragment.newInstance(mDeviceInfo.getNumber(),  mDeviceInfo.getSerialNo(), this), "ChangeBindInfoFragment", true);
        break;
      default:
        break;
    }
  }

  @Override
  public void changeBindInfo(BindItemInfo bindItemInfo) {
    mBindItemTv.setText(bindItemInfo.getCarName());
    mDeviceInfo.setNumber(bindItemInfo.getNumber());
    mDeviceInfo.setCarName(bindItemInfo.getCarName());
    if (mChangeBindInfo != null) {
      mChangeBindInfo.changeBindInfo(bindItemInfo);
    }
  }
}
