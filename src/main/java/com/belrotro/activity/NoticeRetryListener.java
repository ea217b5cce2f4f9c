/*
 * Forwards a retry click to NoticeActivity.requestData(), rerunning the activity's own data
 * request.
 */
package com.belrotro.activity;

import com.belrotro.widget.RetryListener;

class NoticeRetryListener implements RetryListener {

  final NoticeActivity activity;

  NoticeRetryListener(NoticeActivity activity) {
    this.activity = activity;
  }

  @Override public void clickRetry() {
    activity.requestData();
  }
}
