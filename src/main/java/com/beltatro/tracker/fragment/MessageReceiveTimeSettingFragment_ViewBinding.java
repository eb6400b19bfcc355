/*
 * Binds MessageReceiveTimeSettingFragment to its view. It fills the check-all text, day list and
 * start and end time text fields, and loads the day-name string array from resources. It also
 * wires four clickable views, namely check-all, back, the start-time row and the end-time row, to
 * the fragment's single onViewClicked. unbind clears the four view fields and the four listeners,
 * leaves dayTextArray as it is, and throws on a second call.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class MessageReceiveTimeSettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private MessageReceiveTimeSettingFragment target;

  private View view2131755553;

  private View view2131755405;

  private View view2131755409;

  private View view2131755407;

  @UiThread
  public MessageReceiveTimeSettingFragment_ViewBinding(final MessageReceiveTimeSettingFragment target,
      View source) {
    this.target = target;

    View view;
    // The check-all view is looked up once, then used both as a field through castView and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.message_receive_time_setting_check_all_tv, "field 'mCheckAllTv' and method 'onViewClicked'");
    target.mCheckAllTv = Utils.castView(view, R.id.message_receive_time_setting_check_all_tv, "field 'mCheckAllTv'", TextView.class);
    view2131755405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSelectDayRv = Utils.findRequiredViewAsType(source, R.id.message_receive_time_setting_select_day_rv, "field 'mSelectDayRv'", RecyclerView.class);
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.message_receive_time_setting_start_time_tv, "field 'mStartTimeTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.message_receive_time_setting_end_time_tv, "field 'mEndTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    view2131755553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two time rows are bound only for clicks; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.message_receive_time_setting_end_time_rl, "method 'onViewClicked'");
    view2131755409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_receive_time_setting_start_time_rl, "method 'onViewClicked'");
    view2131755407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Read through the source view's context resources in the constructor, so the array is ready
    // before onCreateView runs initView and initData.
    target.dayTextArray = source.getContext().getResources().getStringArray(R.array.str_message_receive_time_setting_day_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageReceiveTimeSettingFragment target = this.target;
    // Throws on a repeated call, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckAllTv = null;
    target.mSelectDayRv = null;
    target.mStartTimeTv = null;
    target.mEndTimeTv = null;

    // Detaching each listener drops its reference to the fragment before the stored view is
    // cleared.
    view2131755405.setOnClickListener(null);
    view2131755405 = null;
    view2131755553.setOnClickListener(null);
    view2131755553 = null;
    view2131755409.setOnClickListener(null);
    view2131755409 = null;
    view2131755407.setOnClickListener(null);
    view2131755407 = null;
  }
}
