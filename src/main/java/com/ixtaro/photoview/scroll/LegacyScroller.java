/*
 * Adapts the platform Scroller to the ScrollerBase contract; every method passes straight through
 * to the one Scroller created in the constructor.
 */
package com.ixtaro.photoview.scroll;

import android.content.Context;
import android.widget.Scroller;

public class LegacyScroller extends ScrollerBase {

    private final Scroller scroller;

    public LegacyScroller(Context ctx) {
        scroller = new Scroller(ctx);
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Scroller has no overscroll, so overX and overY are ignored and the fling stops at the
        // min and max bounds.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }
}
