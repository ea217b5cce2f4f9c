/*
 * Fetches a URL as plain text. loadText makes a string request; its body goes unparsed to the
 * RequestCallback's requestComplete, and a failure message goes to requestError.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.base.RequestCallback;

public class TextRequestPresenter extends ActivityHelper {

    RequestCallback<String> callback;

    public TextRequestPresenter(Activity myContext, RequestCallback<String> callback) {
        super(myContext);
        this.callback = callback;
    }

    public void loadText(String loadUrl) {
        MyApplication.StringRequest(loadUrl, new TextResponseListener(this), new TextErrorListener(this));
    }
}
