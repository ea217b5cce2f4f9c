/*
 * Adds pinch scaling on top of multi-pointer drag and fling: every event goes to the platform
 * ScaleGestureDetector first, then through the inherited handling.
 */
package com.ixtaro.photoview.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
public class ScaleDragGestureDetector extends MultiPointerGestureDetector {

    protected final ScaleGestureDetector scaleDetector;

    public ScaleDragGestureDetector(Context context) {
        super(context);
        final ScaleGestureListener mScaleListener = new ScaleGestureListener(this);
        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    @Override
    public boolean isInProgress() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector's result is ignored; the value returned comes from the inherited
        // path.
        scaleDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
}
