package com.belrotro.inteface;

/**
 * Told the amount that was taken out.
 */
public interface DoubleCallback {
    void onAmountSet(Double amount);
}
