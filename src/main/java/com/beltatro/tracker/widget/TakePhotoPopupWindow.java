/*
 * Builds a full-width bottom sheet with take-photo, pick-file and cancel actions, and caches one
 * window per activity in a static field. getInstance builds a new window whenever a different
 * activity asks, and registers a lifecycle callback that drops the cached window when that
 * activity is destroyed. Callers attach the two action listeners after getInstance; cancel only
 * dismisses.
 */
package com.beltatro.tracker.widget;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.beltatro.tracker.R;

/**
 * Bottom popup offering "take a picture", "pick from the album" and cancel. One window per
 * activity: getInstance returns the same window until another activity asks for it or its
 * activity is destroyed.
 */
public class TakePhotoPopupWindow extends PopupWindow {

    /**
     * Holds at most one window; its mContext tells which activity it belongs to.
     */
    private static TakePhotoPopupWindow instance;

    private Activity mContext;
    private View mMenuView;
    private View mTakePhotoTv;
    private View mChoseFileTv;

    public static TakePhotoPopupWindow getInstance(final Activity activity) {
        // The comparison is by identity, so a second activity, or a recreated instance of the same
        // activity, gets a fresh window, and listeners set on the old window are not carried over.
        if (instance == null || instance.mContext != activity) {
            instance = new TakePhotoPopupWindow(activity);
            // Each new window registers its own callback. It stays registered until its own
            // activity is destroyed, even if another activity has taken the static slot in the
            // meantime.
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    // The callbacks fire for every activity in the application, so only the owning
                    // one counts.
                    if (a == activity) {
                        a.getApplication().unregisterActivityLifecycleCallbacks(this);
                        // The slot is cleared only if it still holds this activity's window, so a
                        // window built later for another activity survives.
                        if (instance != null && instance.mContext == a) {
                            instance = null;
                        }
                    }
                }
            });
        }
        return instance;
    }

    private TakePhotoPopupWindow(Activity context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_take_photo_popup, null);
        mTakePhotoTv = mMenuView.findViewById(R.id.take_photo_popup_take_tv);
        mChoseFileTv = mMenuView.findViewById(R.id.take_photo_popup_pick_tv);
        mMenuView.findViewById(R.id.take_photo_popup_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with the non-null transparent background set
        // below, let the back key or a tap outside dismiss the sheet.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.take_photo_pop_anim);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void setTakePhotoOnclick(View.OnClickListener listener) {
        // The listener is set as given, so the sheet stays open after a tap unless the listener
        // dismisses it.
        mTakePhotoTv.setOnClickListener(listener);
    }

    public void setChoseFileOnclick(View.OnClickListener listener) {
        mChoseFileTv.setOnClickListener(listener);
    }
}
