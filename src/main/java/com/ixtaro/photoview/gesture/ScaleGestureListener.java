/*
 * Bridges the platform scale detector to the owner's OnGestureListener, forwarding each valid
 * scale step with its focus point.
 */
package com.ixtaro.photoview.gesture;

import android.view.ScaleGestureDetector;

class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

    final ScaleDragGestureDetector owner;
    ScaleGestureListener (ScaleDragGestureDetector owner) {
        this.owner = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        // Returning false leaves the step unhandled, so the platform detector keeps accumulating
        // movement instead of reporting a bad factor.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
            return false;

        owner.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true accepts every pinch from its start, so onScale calls follow.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // NO-OP
    }

}
