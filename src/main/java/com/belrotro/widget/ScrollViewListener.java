package com.belrotro.widget;

/**
 * Scroll changes of a MyScrollView; loadMore when it was scrolled to its bottom.
 */
public interface ScrollViewListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
    void loadMore();
}
