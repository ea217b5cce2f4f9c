/*
 * Forwards a retry click to InviteRecordActivity.requestData(), rerunning the activity's own data
 * request.
 */
package com.belrotro.activity;

import com.belrotro.widget.RetryListener;

class InviteRecordRetryListener implements RetryListener {

  final InviteRecordActivity activity;

  InviteRecordRetryListener(InviteRecordActivity activity) {
    this.activity = activity;
  }

  @Override public void clickRetry() {
    activity.requestData();
  }
}
