package com.belrotro.inteface;

/**
 * Told whether the user has paid.
 */
public interface PayCallback {
    void isPay(boolean isPay);
}
