package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.inteface.ActionCallback;

/**
 * Reports a remote status to an ActionCallback as onCommentSuccess or onCommentFailure.
 */
public class StatusPresenter extends ActivityHelper {
    ActionCallback callback;

    public StatusPresenter(Activity activity, ActionCallback callback) {
        super(activity);
        this.callback = callback;
    }

    /**
     * onCommentSuccess only for status "1"; any other status or an error gives onCommentFailure.
     */
    public void loadStatus(String url) {
        MyApplication.StringRequest(url, new StatusResponseListener(this), new StatusErrorListener(this));
    }
}
