/*
 * Starts the apply-status request and holds the view that ApplyListener and ApplyErrorListener
 * call back on success or failure.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.base.RequestCallback;

public class ApplyPresenter extends ActivityHelper {

    /**
     * Both listeners read this field directly when a response arrives.
     */
    RequestCallback<String> view;

    public ApplyPresenter(Activity activity, RequestCallback<String> view) {
        super(activity);
        this.view = view;
    }

    public void fetchApplyStatus(String url) {
        MyApplication.StringRequest(url, new ApplyListener(this), new ApplyErrorListener(this));
    }
}
