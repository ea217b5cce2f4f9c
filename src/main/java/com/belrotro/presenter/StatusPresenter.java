package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.inteface.ActionCallback;

/**
 * Reports a remote status to an ActionCallback as onStart or onStop.
 */
public class StatusPresenter extends ActivityHelper {
    ActionCallback callback;

    public StatusPresenter(Activity activity, ActionCallback callback) {
        super(activity);
        this.callback = callback;
    }

    /**
     * onStart only for status "1"; any other status or an error gives onStop.
     */
    public void loadStatus(String url) {
        MyApplication.StringRequest(url, new StatusResponseListener(this), new StatusErrorListener(this));
    }
}
