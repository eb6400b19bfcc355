// Stand-in written for this project for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout).
// It is not the real library: a small replacement holding only what the tracker app uses.
package com.aspsine.swipetoloadlayout;

/** Told when a refresh starts. */
public interface OnRefreshListener {
    void onRefresh();
}
