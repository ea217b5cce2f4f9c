/*
 * Volley error listener for the captcha SMS request. It logs the error message when one exists and
 * shows nothing on screen.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrotro.utils.LogUtils;

class SmsErrorListener implements Response.ErrorListener {

    SmsErrorListener(RegisterPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.getMessage() != null) {
            LogUtils.logError(error.getMessage());
        }
    }

    final RegisterPresenter owner;
}
