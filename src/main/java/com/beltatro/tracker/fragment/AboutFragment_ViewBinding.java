/*
 * Wires AboutFragment's fields and click handlers to views found in the inflated root, and undoes
 * that wiring in unbind. The constructor looks up each required id, assigns the five TextView
 * fields, and attaches debouncing listeners to four views that all forward to
 * target.onViewClicked. It keeps those four views in fields so unbind can detach their listeners
 * later. unbind nulls the target first, so a second call throws instead of repeating the cleanup.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * These views carry click listeners and are held so unbind can remove them; the views bound only
   * as fields need no such reference.
   */
  private View versionView;
  private View backBtnView;
  private View imageViewView;
  private View suggestView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the layout has no view
    // with this id. The same view then serves as both the mVersionTv field and a click target.
    view = Utils.findRequiredView(source, R.id.about_version, "field 'mVersionTv' and method 'onViewClicked'");
    target.mVersionTv = Utils.castView(view, R.id.about_version, "field 'mVersionTv'", TextView.class);
    versionView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // does not add the version screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These rows are only bound as fields and get no click handling here.
    target.mSiteTv = Utils.findRequiredViewAsType(source, R.id.about_app_site, "field 'mSiteTv'", TextView.class);
    target.mWxAccountTv = Utils.findRequiredViewAsType(source, R.id.about_wx_account, "field 'mWxAccountTv'", TextView.class);
    target.mQQGroupTv = Utils.findRequiredViewAsType(source, R.id.about_qq_group, "field 'mQQGroupTv'", TextView.class);
    target.mCopyrightTv = Utils.findRequiredViewAsType(source, R.id.about_copyright, "field 'mCopyrightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "method 'onViewClicked'");
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_suggest, "method 'onViewClicked'");
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // target is the marker for whether the bindings are still live; a null value means unbind
    // already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionTv = null;
    target.mSiteTv = null;
    target.mWxAccountTv = null;
    target.mQQGroupTv = null;
    target.mCopyrightTv = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reach it.
    versionView.setOnClickListener(null);
    versionView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    imageViewView.setOnClickListener(null);
    imageViewView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
  }
}
