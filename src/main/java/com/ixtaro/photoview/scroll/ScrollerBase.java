package com.ixtaro.photoview.scroll;

import android.content.Context;
import android.os.Build;

/**
 * The fling scroller used by PhotoViewAttacher; create picks the implementation for the platform.
 */
public abstract class ScrollerBase {

    /**
     * Scroller before GINGERBREAD, OverScroller before ICE_CREAM_SANDWICH, and the single-step
     * OverScroller from ICE_CREAM_SANDWICH on.
     */
    public static ScrollerBase create(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new LegacyScroller(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new OverScrollerScroller(context);
        } else {
            return new IceCreamScroller(context);
        }
    }

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean computeScrollOffset();

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
