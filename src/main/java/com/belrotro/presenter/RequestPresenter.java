/*
 * Sends one string request for a RequestCallback view, pairing CompleteResponseListener with
 * ResultErrorListener; the callback field is package-private so same-package listeners can reach
 * it.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.base.RequestCallback;

public class RequestPresenter extends ActivityHelper {
    RequestCallback<String> callback;

    public RequestPresenter(Activity activity, RequestCallback<String> callback) {
        super(activity);
        this.callback = callback;
    }

    public void loadData(String url) {
        MyApplication.StringRequest(url, new CompleteResponseListener(this), new ResultErrorListener(this));
    }

}
