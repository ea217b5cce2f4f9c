package com.belrotro.widget;

/**
 * The same role as LoadMoreListener2.
 */
public interface OnLoadMoreListener extends LoadMoreListener2 {
}
