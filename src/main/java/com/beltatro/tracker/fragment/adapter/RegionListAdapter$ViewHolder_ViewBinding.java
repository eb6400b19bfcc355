/*
 * Binds the row layout, selection mark and name text of one region list row to a
 * RegionListAdapter.ViewHolder by id, and nulls them once in unbind().
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beltatro.tracker.R;

public class RegionListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RegionListAdapter.ViewHolder target;

    @UiThread
    public RegionListAdapter$ViewHolder_ViewBinding(RegionListAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws, naming the quoted field.
        target.mItemRl = Utils.findRequiredViewAsType(source, R.id.dictionary_list_item_rl, "field 'mItemRl'", RelativeLayout.class);
        target.mIsSelectIv = Utils.findRequiredViewAsType(source, R.id.dictionary_list_item_is_select_iv, "field 'mIsSelectIv'", ImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.dictionary_list_item_name_tv, "field 'mNameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegionListAdapter.ViewHolder target = this.target;
        // Calling unbind() again after a successful call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemRl = null;
        target.mIsSelectIv = null;
        target.mNameTv = null;
    }
}
