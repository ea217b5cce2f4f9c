package com.belrotro.widget;

/**
 * Told which page of the pager bound to a MyRadioGroup was clicked.
 */
public interface PageClickListener {
    void onPageClick(int position);
}
