/*
 * Picks a detector by platform API level: below Eclair the single-pointer base, below Froyo the
 * multi-pointer one, otherwise the one that also scales; the listener is attached before the
 * detector is returned.
 */
package com.ixtaro.photoview.gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

    public static GestureDetector create(Context ctx, OnGestureListener listener) {
        GestureDetector newDetector;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
            newDetector = new BaseGestureDetector(ctx);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            newDetector = new MultiPointerGestureDetector(ctx);
        } else {
            newDetector = new ScaleDragGestureDetector(ctx);
        }

        newDetector.setListener(listener);
        return newDetector;
    }
}
