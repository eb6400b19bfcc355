/*
 * Connects SendInstructionFragment to its inflated layout. The constructor finds each required
 * view by id, casts it into the matching fragment field, and routes clicks on five views to
 * onViewClicked. unbind reverses this by nulling the fragment's fields and removing those
 * listeners, and it can run only once per binding.
 */
package com.beltatro.tracker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class SendInstructionFragment_ViewBinding implements Unbinder {
    private SendInstructionFragment target;

    /**
     * The clickable views are kept here, separate from the fragment's fields, so unbind can remove
     * their listeners. The device info row and the back button have no fragment field at all.
     */
    private View safetyRelatedTvView;
    private View transmissionFrequencyTvView;
    private View otherTvView;
    private View deviceInfoRlView;
    private View actionBarBackBtnView;

    @UiThread
    public SendInstructionFragment_ViewBinding(final SendInstructionFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or if the view is not
        // of the given class. The quoted text names the field in that error.
        target.mDeviceImage = Utils.findRequiredViewAsType(source, R.id.send_instruction_device_image, "field 'mDeviceImage'", ImageView.class);
        target.mNumAndTypeTv = Utils.findRequiredViewAsType(source, R.id.send_instruction_device_num_and_type_tv, "field 'mNumAndTypeTv'", TextView.class);
        target.mBindItemTv = Utils.findRequiredViewAsType(source, R.id.send_instruction_device_bind_item_tv, "field 'mBindItemTv'", TextView.class);
        // A view that is both a field and a click target is looked up once and then cast, so the
        // same instance serves both purposes.
        view = Utils.findRequiredView(source, R.id.send_instruction_safety_related_tv, "field 'mSafetyRelatedTv' and method 'onViewClicked'");
        target.mSafetyRelatedTv = Utils.castView(view, R.id.send_instruction_safety_related_tv, "field 'mSafetyRelatedTv'", TextView.class);
        safetyRelatedTvView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap on a header toggles its list only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mSafetyRelatedLl = Utils.findRequiredViewAsType(source, R.id.send_instruction_safety_related_ll, "field 'mSafetyRelatedLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.send_instruction_transmission_frequency_tv, "field 'mTransmissionFrequencyTv' and method 'onViewClicked'");
        target.mTransmissionFrequencyTv = Utils.castView(view, R.id.send_instruction_transmission_frequency_tv, "field 'mTransmissionFrequencyTv'", TextView.class);
        transmissionFrequencyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTransmissionFrequencyLl = Utils.findRequiredViewAsType(source, R.id.send_instruction_transmission_frequency_ll, "field 'mTransmissionFrequencyLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.send_instruction_other_tv, "field 'mOtherTv' and method 'onViewClicked'");
        target.mOtherTv = Utils.castView(view, R.id.send_instruction_other_tv, "field 'mOtherTv'", TextView.class);
        otherTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mOtherLl = Utils.findRequiredViewAsType(source, R.id.send_instruction_other_ll, "field 'mOtherLl'", LinearLayout.class);

        // These two views are click targets only, so they are found without a cast and kept just
        // for unbinding.
        view = Utils.findRequiredView(source, R.id.send_instruction_device_info_rl, "method 'onViewClicked'");
        deviceInfoRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_bar_back_btn, "method 'onViewClicked'");
        actionBarBackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SendInstructionFragment target = this.target;
        // On a second unbind, target is already null, so the call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as used before the fields are reset.
        this.target = null;

        target.mDeviceImage = null;
        target.mNumAndTypeTv = null;
        target.mBindItemTv = null;
        target.mSafetyRelatedTv = null;
        target.mSafetyRelatedLl = null;
        target.mTransmissionFrequencyTv = null;
        target.mTransmissionFrequencyLl = null;
        target.mOtherTv = null;
        target.mOtherLl = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the fragment.
        safetyRelatedTvView.setOnClickListener(null);
        safetyRelatedTvView = null;
        transmissionFrequencyTvView.setOnClickListener(null);
        transmissionFrequencyTvView = null;
        otherTvView.setOnClickListener(null);
        otherTvView = null;
        deviceInfoRlView.setOnClickListener(null);
        deviceInfoRlView = null;
        actionBarBackBtnView.setOnClickListener(null);
        actionBarBackBtnView = null;
    }
}
