/*
 * Binds a MyDevicesFragment's views and string resources to its fields and sends clicks on eight
 * views to its single onViewClicked handler. The constructor finds each view by id under the
 * source view and casts it where the fragment has a typed field. It keeps each clickable view in a
 * private field, gives it a debouncing listener, and then loads one string array and two strings.
 * unbind clears the fragment's view fields and detaches every listener, and a second call throws.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.beltatro.tracker.R;

public class MyDevicesFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  private MyDevicesFragment target;

  /**
   * The raw clickable views are kept here so unbind can remove their listeners, including the
   * back, search and right views, which have no field on the fragment.
   */
  private View batchRechargeCancelBtnView;

  private View batchRechargeBtnView;

  private View batchRechargeRlView;

  private View viewActivateBtnView;

  private View phoneBtnView;

  private View backBtnView;

  private View searchRlView;

  private View rightBtnView;

  /**
   * Every id looked up here must exist under source, or the lookup throws with the quoted
   * description in its message.
   */
  @UiThread
  public MyDevicesFragment_ViewBinding(final MyDevicesFragment target, View source) {
    this.target = target;

    View view;
    target.mTab = Utils.findRequiredViewAsType(source, R.id.my_devices_tab, "field 'mTab'", TabLayout.class);
    target.mBatchRechargeTv = Utils.findRequiredViewAsType(source, R.id.my_devices_batch_recharge_tv, "field 'mBatchRechargeTv'", TextView.class);
    // A clickable view is found untyped once, so the same instance can be cast into the fragment
    // field and also be given a listener.
    view = Utils.findRequiredView(source, R.id.my_devices_batch_recharge_cancel_btn, "field 'mBatchRechargeCancelBtn' and method 'onViewClicked'");
    target.mBatchRechargeCancelBtn = Utils.castView(view, R.id.my_devices_batch_recharge_cancel_btn, "field 'mBatchRechargeCancelBtn'", Button.class);
    batchRechargeCancelBtnView = view;
    // The debouncing base class suppresses clicks that come in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener hands the clicked view to the same handler, which has to tell the views
        // apart by their ids.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_devices_batch_recharge_btn, "field 'mBatchRechargeBtn' and method 'onViewClicked'");
    target.mBatchRechargeBtn = Utils.castView(view, R.id.my_devices_batch_recharge_btn, "field 'mBatchRechargeBtn'", Button.class);
    batchRechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_devices_batch_recharge_rl, "field 'mBatchRechargeRl' and method 'onViewClicked'");
    target.mBatchRechargeRl = Utils.castView(view, R.id.my_devices_batch_recharge_rl, "field 'mBatchRechargeRl'", RelativeLayout.class);
    batchRechargeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_devices_view_activate_btn, "field 'mViewActivateBtn' and method 'onViewClicked'");
    target.mViewActivateBtn = Utils.castView(view, R.id.my_devices_view_activate_btn, "field 'mViewActivateBtn'", Button.class);
    viewActivateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_devices_phone_btn, "field 'mPhoneBtn' and method 'onViewClicked'");
    target.mPhoneBtn = Utils.castView(view, R.id.my_devices_phone_btn, "field 'mPhoneBtn'", Button.class);
    phoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNotActivateLl = Utils.findRequiredViewAsType(source, R.id.my_devices_not_activate_ll, "field 'mNotActivateLl'", LinearLayout.class);
    // The list is looked up by swipe_target rather than a my_devices id, so the layout must give
    // the RecyclerView that id.
    target.mDevicesRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mDevicesRv'", RecyclerView.class);
    target.mDevicesSt = Utils.findRequiredViewAsType(source, R.id.my_devices_st, "field 'mDevicesSt'", SwipeToLoadLayout.class);
    // These three action bar views get listeners only; the fragment holds no reference to them.
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_search_rl, "method 'onViewClicked'");
    searchRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The strings are read once from the source view's resources, so they reflect that context's
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tabTextArray = res.getStringArray(R.array.str_my_devices_tab_array);
    target.mChoseBatchRechargeStr = res.getString(R.string.str_my_devices_chose_batch_recharge);
    target.mBatchRechargeStr = res.getString(R.string.str_my_devices_batch_recharge);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDevicesFragment target = this.target;
    // Without this check a second call would reach the nulled view fields below and fail with a
    // NullPointerException instead of this message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the three resource strings stay on the fragment.
    target.mTab = null;
    target.mBatchRechargeTv = null;
    target.mBatchRechargeCancelBtn = null;
    target.mBatchRechargeBtn = null;
    target.mBatchRechargeRl = null;
    target.mViewActivateBtn = null;
    target.mPhoneBtn = null;
    target.mNotActivateLl = null;
    target.mDevicesRv = null;
    target.mDevicesSt = null;

    // Each anonymous listener captures the fragment, so removing it before the reference is
    // dropped stops a view that outlives the binding from keeping the fragment alive.
    batchRechargeCancelBtnView.setOnClickListener(null);
    batchRechargeCancelBtnView = null;
    batchRechargeBtnView.setOnClickListener(null);
    batchRechargeBtnView = null;
    batchRechargeRlView.setOnClickListener(null);
    batchRechargeRlView = null;
    viewActivateBtnView.setOnClickListener(null);
    viewActivateBtnView = null;
    phoneBtnView.setOnClickListener(null);
    phoneBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchRlView.setOnClickListener(null);
    searchRlView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
