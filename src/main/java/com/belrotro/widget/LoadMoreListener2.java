package com.belrotro.widget;

/**
 * Told that the list was scrolled to its end and the next page should load.
 */
public interface LoadMoreListener2 {
    void onLoadMore();
}
