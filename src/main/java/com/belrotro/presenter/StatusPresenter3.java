/*
 * Sends a string request to the given URL. StatusMessageListener routes a reply to the
 * TextCallback as an error or a success, and a failure shows a network toast.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.inteface.TextCallback;

public class StatusPresenter3 extends ActivityHelper {

    TextCallback callback;

    public StatusPresenter3(Activity myContext, TextCallback callback) {
        super(myContext);
        this.callback = callback;
    }

    public void loadData(String apiUrl) {
        MyApplication.StringRequest(apiUrl, new StatusMessageListener(this), new NetworkErrorListener(this));
    }
}
