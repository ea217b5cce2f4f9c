package com.belrotro.inteface;

/**
 * The msg of a status request, by outcome.
 */
public interface TextCallback {
    void onSuccess(String msg);
    void onError(String msg);
}
