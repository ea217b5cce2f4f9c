package com.belrotro.inteface;

/**
 * Told a new count.
 */
public interface IntCallback {
    void onCountChanged(int count);
}
