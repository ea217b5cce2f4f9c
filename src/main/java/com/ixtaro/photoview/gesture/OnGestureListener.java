/*
 * Callbacks the detectors raise for drag deltas, flings and pinch scaling.
 */
package com.ixtaro.photoview.gesture;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
