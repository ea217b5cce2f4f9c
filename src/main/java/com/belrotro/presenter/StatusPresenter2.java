/*
 * Presenter for requests whose reply carries a status field. `requestStatus` sends the URL, and
 * `StatusListener` reports either the status or the msg to the callback set at construction.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.base.RequestCallback;

/**
 * 含有status字段的网络请求Presenter
 *
 */
public class StatusPresenter2 extends ActivityHelper {
	
	RequestCallback<String> callback;
	
	public StatusPresenter2(Activity activity, RequestCallback<String> callback) {
		super(activity);
		this.callback = callback;
	}

	public void requestStatus(String url) {
		MyApplication.StringRequest(url, new StatusListener(this), new LoadErrorListener(this));
	}
}
