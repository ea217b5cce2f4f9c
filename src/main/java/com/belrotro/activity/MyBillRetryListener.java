/*
 * Forwards a retry click to MyBillActivity.requestData(), rerunning the activity's own data
 * request.
 */
package com.belrotro.activity;

import com.belrotro.widget.RetryListener;

class MyBillRetryListener implements RetryListener {

  final MyBillActivity activity;

  MyBillRetryListener(MyBillActivity activity) {
    this.activity = activity;
  }

  @Override public void clickRetry() {
    activity.requestData();
  }
}
