/*
 * Passes every scroll change on to the listener. It also calls loadMore whenever the new top plus
 * the visible height reaches the measured height of the content. Nothing is sent while no listener
 * is set.
 */
package com.belrotro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change, and reaching the bottom, to a ScrollViewListener.
 */
public class MyScrollView extends ScrollView {

    private ScrollViewListener scrollListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollViewListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
            // 滑到底部时通知加载更多
            if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
                // Fires on each scroll change that ends at or past the bottom, so the listener may
                // be called more than once while the view stays there.
                scrollListener.loadMore();
            }
        }
    }
}
