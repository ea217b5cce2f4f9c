/*
 * Loads a URL as text through the MyApplication.StringRequest helper and delivers the result to a
 * RequestCallback<String>. StringListener and StringErrorListener read the package-private
 * listener field, so a non-empty body reaches requestComplete and every other outcome reaches
 * requestError("").
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.base.RequestCallback;

public class StringPresenter extends ActivityHelper {
    RequestCallback<String> listener;

    public StringPresenter(Activity activity, RequestCallback<String> requestcallback) {
        super(activity);
        listener = requestcallback;
    }

    public void loadText(String s) {
        MyApplication.StringRequest(s, new StringListener(this), new StringErrorListener(this));
    }
}
