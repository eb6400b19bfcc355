/*
 * Finds each view the fence detail form needs inside a root view, stores it in the fragment's
 * fields and routes clicks on seven views to the fragment's onViewClicked. The constructor does
 * all lookups at once, so the layout must contain every id it names. unbind reverses this by
 * clearing the fragment's fields and removing each listener. Construction and unbind each happen
 * once, in that order, and a second unbind throws.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class FenceDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private FenceDetailFragment target;

  /**
   * Each clickable view is kept so that unbind can remove its listener, including the two action
   * bar buttons that have no field on the fragment.
   */
  private View startTimeView;

  private View endTimeView;

  private View areaView;

  private View radiusView;

  private View saveBtnView;

  private View backBtnView;

  private View rightBtnView;

  @UiThread
  public FenceDetailFragment_ViewBinding(final FenceDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so a layout mismatch fails here rather than later in the fragment.
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.fence_detail_name_et, "field 'mNameEt'", EditText.class);
    target.mInAlarmSc = Utils.findRequiredViewAsType(source, R.id.fence_detail_in_alarm_sc, "field 'mInAlarmSc'", SwitchCompat.class);
    target.mOutAlarmSc = Utils.findRequiredViewAsType(source, R.id.fence_detail_out_alarm_sc, "field 'mOutAlarmSc'", SwitchCompat.class);
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.fence_detail_start_time_tv, "field 'mStartTimeTv'", TextView.class);
    // The text argument names the field and method only for the error message raised when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.fence_detail_start_time_ll, "field 'mStartTimeLl' and method 'onViewClicked'");
    target.mStartTimeLl = Utils.castView(view, R.id.fence_detail_start_time_ll, "field 'mStartTimeLl'", LinearLayout.class);
    startTimeView = view;
    // DebouncingOnClickListener forwards a click to onViewClicked and ignores a quick repeat, so a
    // double tap on a row opens one dialog or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.fence_detail_end_time_tv, "field 'mEndTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fence_detail_end_time_ll, "field 'mEndTimeLl' and method 'onViewClicked'");
    target.mEndTimeLl = Utils.castView(view, R.id.fence_detail_end_time_ll, "field 'mEndTimeLl'", LinearLayout.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.fence_detail_area_tv, "field 'mAreaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fence_detail_area_ll, "field 'mAreaLl' and method 'onViewClicked'");
    target.mAreaLl = Utils.castView(view, R.id.fence_detail_area_ll, "field 'mAreaLl'", LinearLayout.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRadiusTv = Utils.findRequiredViewAsType(source, R.id.fence_detail_radius_tv, "field 'mRadiusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fence_detail_radius_ll, "field 'mRadiusLl' and method 'onViewClicked'");
    target.mRadiusLl = Utils.castView(view, R.id.fence_detail_radius_ll, "field 'mRadiusLl'", LinearLayout.class);
    radiusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fence_detail_save_btn, "field 'mSaveBtn' and method 'onViewClicked'");
    target.mSaveBtn = Utils.castView(view, R.id.fence_detail_save_btn, "field 'mSaveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The action bar buttons are looked up in the same root view; they are only wired to
    // onViewClicked, with no field to fill.
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FenceDetailFragment target = this.target;
    // A second call finds target null and throws, so bind and unbind must be paired one to one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that the check above catches any later call.
    this.target = null;

    target.mNameEt = null;
    target.mInAlarmSc = null;
    target.mOutAlarmSc = null;
    target.mStartTimeTv = null;
    target.mStartTimeLl = null;
    target.mEndTimeTv = null;
    target.mEndTimeLl = null;
    target.mAreaTv = null;
    target.mAreaLl = null;
    target.mRadiusTv = null;
    target.mRadiusLl = null;
    target.mSaveBtn = null;

    // Removing the listeners drops their references to the fragment, so a view that outlives this
    // binding no longer calls into it.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    radiusView.setOnClickListener(null);
    radiusView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
