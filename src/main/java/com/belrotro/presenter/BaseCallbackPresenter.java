package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.base.ActivityHelper;
import com.belrotro.base.RequestCallback;

/**
 * ActivityHelper subclass that keeps the given RequestCallback<String> in a private field.
 */
public class BaseCallbackPresenter extends ActivityHelper {
	private RequestCallback<String> callback;

	public BaseCallbackPresenter(Activity activity,
			RequestCallback<String> stringRequestCallback) {
		super(activity);
		this.callback = stringRequestCallback;
	}
}
