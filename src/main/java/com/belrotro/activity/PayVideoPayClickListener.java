/*
 * Calls PayVideoActivity.pay() on click unless ClickThrottle.isFastClick() returns true, in which
 * case the click does nothing.
 */
package com.belrotro.activity;

import android.view.View;

import com.belrotro.utils.ClickThrottle;

class PayVideoPayClickListener implements View.OnClickListener {

    final PayVideoActivity activity;

    PayVideoPayClickListener(PayVideoActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        if (!ClickThrottle.isFastClick()) activity.pay();
    }
}
