/*
 * Forwards each retry click from the widget's RetryListener to the held MessageActivity by calling
 * its requestData method.
 */
package com.belrotro.activity;

import com.belrotro.widget.RetryListener;

class MessageRetryListener implements RetryListener {

  final MessageActivity activity;

  MessageRetryListener(MessageActivity activity) {
    this.activity = activity;
  }

  @Override public void clickRetry() {
    // Each click calls requestData again, with no debouncing here.
    activity.requestData();
  }
}
