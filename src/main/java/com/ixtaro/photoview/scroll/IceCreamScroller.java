package com.ixtaro.photoview.scroll;

import android.annotation.TargetApi;
import android.content.Context;

/**
 * Used from API 14 on; each call advances the OverScroller exactly once.
 */
@TargetApi(14)
public class IceCreamScroller extends OverScrollerScroller {
    public IceCreamScroller(Context ctx) {
        super(ctx);
    }

    /**
     * Computes the offset directly, without the discarded step of the parent.
     */
    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}
