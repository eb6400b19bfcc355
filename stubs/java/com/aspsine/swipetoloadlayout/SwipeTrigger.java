// Stand-in written for this project for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout).
// It is not the real library: a small replacement holding only what the tracker app uses.
package com.aspsine.swipetoloadlayout;

/**
 * Implemented by a header or footer view to follow the gesture: onPrepare when a drag starts,
 * onMove with the pulled distance (positive down, negative up), onRelease when the finger lifts,
 * onComplete when the work ends, onReset when the view is hidden again.
 */
public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
