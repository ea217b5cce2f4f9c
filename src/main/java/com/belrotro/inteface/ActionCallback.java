package com.belrotro.inteface;

/**
 * Told whether a posted comment was accepted (status "1") or not.
 */
public interface ActionCallback {
    void onCommentSuccess();
    void onCommentFailure();
}
