/*
 * Adapts the platform OverScroller to the ScrollerBase contract, passing flings, stops and
 * position reads straight through, including the overscroll distances that the plain Scroller
 * lacks. The scroller field is protected so IceCreamScroller can compute offsets on it directly.
 */
package com.ixtaro.photoview.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class OverScrollerScroller extends ScrollerBase {

    protected final OverScroller scroller;

    /**
     * When set, the next computeScrollOffset() first runs one extra step that is discarded.
     */
    private boolean pendingCompute = false;

    public OverScrollerScroller(Context ctx) {
        this.scroller = new OverScroller(ctx);
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // overX and overY let the fling run past the bounds by up to that many pixels before it
        // springs back.
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public boolean computeScrollOffset() {
        if (pendingCompute) {
            scroller.computeScrollOffset();
            pendingCompute = false;
        }
        // Returns true while the animation is still running, after which getCurrX and getCurrY
        // give the new position.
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
