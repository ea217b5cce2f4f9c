package com.belrotro.widget;

/**
 * Told that the retry view of a WaitingView was clicked.
 */
public interface RetryListener {
    void clickRetry();
}
