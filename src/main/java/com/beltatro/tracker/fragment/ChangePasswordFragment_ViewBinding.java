/*
 * Connects ChangePasswordFragment's layout to its fields and its click handler, and undoes that in
 * unbind. The constructor looks up the two password inputs and the show-password icon by id, and
 * throws if a required view is missing or has the wrong type. It routes clicks on the icon, the
 * action-bar back button and the enter button to the fragment's single onViewClicked(View), which
 * has to tell them apart by id. Each clicked view is kept in a field so that unbind can remove its
 * listener, and unbind may run only once.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    private ChangePasswordFragment target;

    /**
     * This and the next two fields exist only so unbind can detach the listeners set in the
     * constructor.
     */
    private View newPasswordShowIvView;
    private View backBtnView;
    private View enterBtnView;

    @UiThread
    public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
        this.target = target;

        View view;
        target.mOldPasswordEt = Utils.findRequiredViewAsType(source, R.id.change_password_old_password_et, "field 'mOldPasswordEt'", EditText.class);
        target.mNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.change_password_new_password_et, "field 'mNewPasswordEt'", EditText.class);
        // The icon is both a field and a click source, so it is found once as a plain View, then
        // cast for the field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.change_password_new_password_show_iv, "field 'mChangePasswordNewPasswordShowIv' and method 'onViewClicked'");
        target.mChangePasswordNewPasswordShowIv = Utils.castView(view, R.id.change_password_new_password_show_iv, "field 'mChangePasswordNewPasswordShowIv'", ImageView.class);
        newPasswordShowIvView = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button has no field on the fragment, only a click route, so it is looked up
        // without a cast.
        view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_password_enter_btn, "method 'onViewClicked'");
        enterBtnView = view;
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
        ChangePasswordFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOldPasswordEt = null;
        target.mNewPasswordEt = null;
        target.mChangePasswordNewPasswordShowIv = null;

        // The anonymous listeners capture target, so each must be removed or the views would keep
        // referring to the fragment.
        newPasswordShowIvView.setOnClickListener(null);
        newPasswordShowIvView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        enterBtnView.setOnClickListener(null);
        enterBtnView = null;
    }
}
