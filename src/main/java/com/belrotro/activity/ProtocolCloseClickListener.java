/*
 * Closes ProtocolActivity by calling finish() on any click, without setting a result.
 */
package com.belrotro.activity;

import android.view.View;

class ProtocolCloseClickListener implements View.OnClickListener {

    final ProtocolActivity activity;

    ProtocolCloseClickListener(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.finish();
    }
}
