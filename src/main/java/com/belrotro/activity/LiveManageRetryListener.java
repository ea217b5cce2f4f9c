/*
 * Forwards a retry click to LiveManageActivity.requestData(), rerunning the activity's own data
 * request.
 */
package com.belrotro.activity;

import com.belrotro.widget.RetryListener;

class LiveManageRetryListener implements RetryListener {

  final LiveManageActivity activity;

  LiveManageRetryListener(LiveManageActivity activity) {
    this.activity = activity;
  }

  @Override public void clickRetry() {
    activity.requestData();
  }
}
