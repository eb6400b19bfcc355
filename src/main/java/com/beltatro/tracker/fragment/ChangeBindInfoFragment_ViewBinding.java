/*
 * Binds the views of the change-bind-info layout to fields of a ChangeBindInfoFragment and routes
 * clicks on thirteen of those views to the fragment's single onViewClicked method, using
 * ButterKnife. The constructor looks up every view in the inflated source view, fills the
 * fragment's fields, attaches debounced click listeners and loads two install-location string
 * arrays from resources. The binding remembers each clicked view so that unbind can later detach
 * the listeners and null the fragment's view fields. The constructor must run once per inflated
 * view, and unbind at most once after it.
 */
package com.beltatro.tracker.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class ChangeBindInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes this field double as the marker that the bindings have
   * already been cleared.
   */
  private ChangeBindInfoFragment target;

  /**
   * Each of these view fields is kept only so that unbind can remove the click listener it
   * attached here; some of the views have no field on the fragment at all.
   */
  private View viewBindNewItem;

  private View viewBindOwnItem;

  private View viewItemProvince;

  private View viewItemBrand;

  private View viewItemColor;

  private View viewItemBuyTime;

  private View viewInstallLocation;

  private View viewDetailInstallLocation;

  private View viewItemInfo;

  private View viewRemoveBind;

  private View viewActionBarRight;

  private View viewItemPicture;

  private View viewActionBarBack;

  @UiThread
  public ChangeBindInfoFragment_ViewBinding(final ChangeBindInfoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText, and the quoted description is
    // what names the field in that error message.
    target.mItemNameEt = Utils.findRequiredViewAsType(source, R.id.change_bind_info_item_name_et, "field 'mItemNameEt'", EditText.class);
    // Found as a plain View first because the same view both fills a typed field and receives a
    // listener; castView then checks the TextView type.
    view = Utils.findRequiredView(source, R.id.change_bind_info_bind_new_item_tv, "field 'mBindNewItemTv' and method 'onViewClicked'");
    target.mBindNewItemTv = Utils.castView(view, R.id.change_bind_info_bind_new_item_tv, "field 'mBindNewItemTv'", TextView.class);
    viewBindNewItem = view;
    // The debouncing listener lets through the first click and ignores further clicks until it
    // re-enables itself on a later frame, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to this one method with the clicked view, so the fragment has to
        // tell the sources apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_bind_info_bind_own_item_tv, "field 'mBindOwnItemTv' and method 'onViewClicked'");
    target.mBindOwnItemTv = Utils.castView(view, R.id.change_bind_info_bind_own_item_tv, "field 'mBindOwnItemTv'", TextView.class);
    viewBindOwnItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNoneBindButtonRl = Utils.findRequiredViewAsType(source, R.id.change_bind_info_none_bind_button_rl, "field 'mNoneBindButtonRl'", RelativeLayout.class);
    target.mItemPictureIv = Utils.findRequiredViewAsType(source, R.id.change_bind_info_item_picture_iv, "field 'mItemPictureIv'", ImageView.class);
    target.mItemNumberEt = Utils.findRequiredViewAsType(source, R.id.change_bind_info_item_number_et, "field 'mItemNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_bind_info_item_province_tv, "field 'mItemProvinceTv' and method 'onViewClicked'");
    target.mItemProvinceTv = Utils.castView(view, R.id.change_bind_info_item_province_tv, "field 'mItemProvinceTv'", TextView.class);
    viewItemProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_bind_info_item_brand_tv, "field 'mItemBrandTv' and method 'onViewClicked'");
    target.mItemBrandTv = Utils.castView(view, R.id.change_bind_info_item_brand_tv, "field 'mItemBrandTv'", TextView.class);
    viewItemBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_bind_info_item_color_tv, "field 'mItemColorTv' and method 'onViewClicked'");
    target.mItemColorTv = Utils.castView(view, R.id.change_bind_info_item_color_tv, "field 'mItemColorTv'", TextView.class);
    viewItemColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_bind_info_item_buy_time_tv, "field 'mItemBuyTimeTv' and method 'onViewClicked'");
    target.mItemBuyTimeTv = Utils.castView(view, R.id.change_bind_info_item_buy_time_tv, "field 'mItemBuyTimeTv'", TextView.class);
    viewItemBuyTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This field is bound as an EditText, so the view with this id must be an EditText in the
    // layout.
    target.mItemDriverTv = Utils.findRequiredViewAsType(source, R.id.change_bind_info_item_driver_tv, "field 'mItemDriverTv'", EditText.class);
    target.mItemInfoTl = Utils.findRequiredViewAsType(source, R.id.change_bind_info_item_info_tl, "field 'mItemInfoTl'", TableLayout.class);
    view = Utils.findRequiredView(source, R.id.change_bind_info_install_location_tv, "field 'mInstallLocationTv' and method 'onViewClicked'");
    target.mInstallLocationTv = Utils.castView(view, R.id.change_bind_info_install_location_tv, "field 'mInstallLocationTv'", TextView.class);
    viewInstallLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInstallLocationRv = Utils.findRequiredViewAsType(source, R.id.change_bind_info_install_location_rv, "field 'mInstallLocationRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.change_bind_info_detail_install_location_tv, "field 'mDetailInstallLocationTv' and method 'onViewClicked'");
    target.mDetailInstallLocationTv = Utils.castView(view, R.id.change_bind_info_detail_install_location_tv, "field 'mDetailInstallLocationTv'", TextView.class);
    viewDetailInstallLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDetailInstallLocationRv = Utils.findRequiredViewAsType(source, R.id.change_bind_info_detail_install_location_rv, "field 'mDetailInstallLocationRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.change_item_info_remove_bind_btn, "field 'mRemoveBindBtn' and method 'onViewClicked'");
    target.mRemoveBindBtn = Utils.castView(view, R.id.change_item_info_remove_bind_btn, "field 'mRemoveBindBtn'", Button.class);
    viewRemoveBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mItemInfoLl = Utils.findRequiredViewAsType(source, R.id.change_bind_info_item_info_ll, "field 'mItemInfoLl'", LinearLayout.class);
    // From here on the views have only click handlers and no field on the fragment, so the local
    // reference below is the only one the binding keeps.
    view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
    viewActionBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "method 'onViewClicked'");
    viewActionBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_bind_info_item_picture_rl, "method 'onViewClicked'");
    viewItemPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_bind_info_item_info_tv, "method 'onViewClicked'");
    viewItemInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The arrays are read through the source view's context, so they come from the same resources
    // the layout was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These arrays are plain strings rather than views, and unbind leaves them on the fragment.
    target.mInstallLocationStrArray = res.getStringArray(R.array.str_bind_new_item_install_location_array);
    target.mDetailInstallLocationStrArray = res.getStringArray(R.array.str_bind_new_item_detail_install_location_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeBindInfoFragment target = this.target;
    // A second call finds target already null and fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so that the state counts as unbound even if a later step
    // throws.
    this.target = null;

    target.mItemNameEt = null;
    target.mBindNewItemTv = null;
    target.mBindOwnItemTv = null;
    target.mNoneBindButtonRl = null;
    target.mItemPictureIv = null;
    target.mItemNumberEt = null;
    target.mItemProvinceTv = null;
    target.mItemBrandTv = null;
    target.mItemColorTv = null;
    target.mItemBuyTimeTv = null;
    target.mItemDriverTv = null;
    target.mItemInfoTl = null;
    target.mInstallLocationTv = null;
    target.mInstallLocationRv = null;
    target.mDetailInstallLocationTv = null;
    target.mDetailInstallLocationRv = null;
    target.mRemoveBindBtn = null;
    target.mItemInfoLl = null;

    // Setting the listener to null drops the anonymous listener that captured the fragment;
    // nulling the field then releases the view itself.
    viewBindNewItem.setOnClickListener(null);
    viewBindNewItem = null;
    viewBindOwnItem.setOnClickListener(null);
    viewBindOwnItem = null;
    viewItemProvince.setOnClickListener(null);
    viewItemProvince = null;
    viewItemBrand.setOnClickListener(null);
    viewItemBrand = null;
    viewItemColor.setOnClickListener(null);
    viewItemColor = null;
    viewItemBuyTime.setOnClickListener(null);
    viewItemBuyTime = null;
    viewInstallLocation.setOnClickListener(null);
    viewInstallLocation = null;
    viewDetailInstallLocation.setOnClickListener(null);
    viewDetailInstallLocation = null;
    viewRemoveBind.setOnClickListener(null);
    viewRemoveBind = null;
    viewActionBarBack.setOnClickListener(null);
    viewActionBarBack = null;
    viewActionBarRight.setOnClickListener(null);
    viewActionBarRight = null;
    viewItemPicture.setOnClickListener(null);
    viewItemPicture = null;
    viewItemInfo.setOnClickListener(null);
    viewItemInfo = null;
  }
}
