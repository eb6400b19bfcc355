/*
 * Pager adapter that serves fragments from a list the caller supplies instead of building them.
 * getItemPosition answers POSITION_NONE for every page, so each setFragments call, through
 * notifyDataSetChanged, makes the pager discard and rebuild all pages. instantiateItem and getItem
 * go through two public helpers that log and return BaseFragment. saveState returns null, so no
 * page state is kept across a restore.
 */
package com.beltatro.tracker.activity.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.beltatro.tracker.fragment.BaseFragment;

import java.util.ArrayList;

public class HomePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<BaseFragment> fragments;
    private String logTag = "MyFragmentPagerAdapter";

    private FragmentTransaction curTransaction = null;
    private Fragment currentFragment = null;
    private FragmentManager fragmentManager;

    /**
     * Leaves the list null, so setFragments must run before the pager calls getCount.
     */
    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public HomePagerAdapter(FragmentManager fm, ArrayList<BaseFragment> f) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = f;
    }

    public void setFragments(ArrayList<BaseFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateFragment(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        Log.d(logTag, "destroyItem");
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        BaseFragment fragment = (BaseFragment) object;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        super.isViewFromObject(view, object);
        // Each page's object is its fragment, and it matches the view that fragment created.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        super.saveState();
        // The superclass builds its saved fragment states, but they are dropped; the pager gets no
        // adapter state to restore.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    public BaseFragment getFragment(int index) {
        Log.d(logTag, "getItem: " + index);
        return fragments.get(index);
    }

    public BaseFragment instantiateFragment(ViewGroup container, int position) {
        // The superclass reuses the fragment it already holds for this position or calls getItem,
        // which here returns the list entry at that index.
        BaseFragment baseFragment = (BaseFragment) super.instantiateItem(container, position);
        Log.d(logTag, "instantiateItem :" + baseFragment.getFragmentTag());
        return baseFragment;
    }
}
