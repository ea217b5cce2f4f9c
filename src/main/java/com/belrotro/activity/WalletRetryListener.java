/*
 * Forwards a retry click to WalletActivity.requestData(), rerunning the activity's own data
 * request.
 */
package com.belrotro.activity;

import com.belrotro.widget.RetryListener;

class WalletRetryListener implements RetryListener {

    final WalletActivity activity;

    WalletRetryListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override public void clickRetry() {
        activity.requestData();
    }
}
