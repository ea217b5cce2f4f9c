package com.belrotro.inteface;

/**
 * Result of a like request.
 */
public interface LoadCallback {
    void onLoadFinish();
    void onLoadError(String msg);
}
