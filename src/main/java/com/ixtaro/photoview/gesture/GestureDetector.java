/*
 * Contract for touch interpreters: each MotionEvent is fed in, callers can ask whether a gesture
 * is under way, and one listener receives the results.
 */
package com.ixtaro.photoview.gesture;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isInProgress();

    void setListener(OnGestureListener listener);

}
