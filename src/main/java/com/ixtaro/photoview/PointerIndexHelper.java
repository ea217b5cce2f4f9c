package com.ixtaro.photoview;

import android.view.MotionEvent;

public final class PointerIndexHelper {

    /**
     * The pointer index packed into a pointer down or up action.
     */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
