/*
 * An ItemTouchHelper that accepts only an ItemTouchCallback, so all its drag and swipe rules come
 * from that callback.
 */
package com.beltatro.tracker.fragment.adapter;

import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * @Description:按 ItemTouchCallback 拖动列表条目的 ItemTouchHelper
 */

public class DragItemTouchHelper extends ItemTouchHelper {

    public DragItemTouchHelper(ItemTouchCallback callback) {
        super(callback);
    }
}
