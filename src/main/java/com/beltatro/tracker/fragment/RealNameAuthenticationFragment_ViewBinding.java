/*
 * ButterKnife binding for RealNameAuthenticationFragment. The constructor finds each annotated
 * view in the inflated layout, casts it into the matching fragment field, and keeps the four
 * clickable views so it can detach their listeners later. The two card images, the submit button
 * and the action-bar back button all forward clicks to the single onViewClicked(View) method,
 * which tells them apart by id. Each listener is a DebouncingOnClickListener, so clicks that
 * follow one another too quickly are dropped. unbind clears the fragment fields and the listeners,
 * and may run only once.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class RealNameAuthenticationFragment_ViewBinding implements Unbinder {
    private RealNameAuthenticationFragment target;

    private View backButtonView;
    private View idCardFrontView;
    private View idCardBackView;
    private View submitView;

    @UiThread
    public RealNameAuthenticationFragment_ViewBinding(final RealNameAuthenticationFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw when the id is missing from the
        // layout, so a layout without any of these views fails at bind time instead of later on
        // use.
        target.mBeforeAccountEt = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_before_account_et, "field 'mBeforeAccountEt'", EditText.class);
        target.mBeforeIdCardEt = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_before_id_card_et, "field 'mBeforeIdCardEt'", EditText.class);
        // A view that is both a field and a click target is looked up once and then cast. Its
        // description names both the field and the method, so an error message points at both.
        view = Utils.findRequiredView(source, R.id.real_name_authentication_before_id_card_front_iv, "field 'mBeforeIdCardFrontIv' and method 'onViewClicked'");
        target.mBeforeIdCardFrontIv = Utils.castView(view, R.id.real_name_authentication_before_id_card_front_iv, "field 'mBeforeIdCardFrontIv'", ImageView.class);
        idCardFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the final constructor parameter, so this listener keeps a reference to
                // the fragment until unbind removes it.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.real_name_authentication_before_id_card_back_iv, "field 'mBeforeIdCardBackIv' and method 'onViewClicked'");
        target.mBeforeIdCardBackIv = Utils.castView(view, R.id.real_name_authentication_before_id_card_back_iv, "field 'mBeforeIdCardBackIv'", ImageView.class);
        idCardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.real_name_authentication_before_submit_btn, "field 'mBeforeSubmitBtn' and method 'onViewClicked'");
        target.mBeforeSubmitBtn = Utils.castView(view, R.id.real_name_authentication_before_submit_btn, "field 'mBeforeSubmitBtn'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBeforeLl = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_before_ll, "field 'mBeforeLl'", LinearLayout.class);
        target.mRealNameTv = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_real_name_tv, "field 'mRealNameTv'", TextView.class);
        target.mIdCardTv = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_id_card_tv, "field 'mIdCardTv'", TextView.class);
        target.mPassLl = Utils.findRequiredViewAsType(source, R.id.real_name_authentication_pass_ll, "field 'mPassLl'", LinearLayout.class);
        // The back button has no field in the fragment, only a click listener, so it is held only
        // in backButtonView.
        view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RealNameAuthenticationFragment target = this.target;
        // Clearing target before anything else makes a repeated unbind throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBeforeAccountEt = null;
        target.mBeforeIdCardEt = null;
        target.mBeforeIdCardFrontIv = null;
        target.mBeforeIdCardBackIv = null;
        target.mBeforeSubmitBtn = null;
        target.mBeforeLl = null;
        target.mRealNameTv = null;
        target.mIdCardTv = null;
        target.mPassLl = null;

        // Removing each listener drops the anonymous class, and with it the view's reference to
        // the fragment.
        idCardFrontView.setOnClickListener(null);
        idCardFrontView = null;
        idCardBackView.setOnClickListener(null);
        idCardBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
