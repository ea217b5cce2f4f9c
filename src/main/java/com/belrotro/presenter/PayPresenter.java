/*
 * Requests a pay status from the given URL. PayStatusListener turns the answer into a
 * payView.isPay call, and PayStatusErrorListener shows a toast on network errors.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.inteface.PayCallback;

public class PayPresenter extends ActivityHelper{

	PayCallback payView;
	
	public PayPresenter(Activity activity, PayCallback payView) {
		super(activity);
		this.payView = payView;
	}
	
	public void loadPayStatus(String url){
		
		MyApplication.StringRequest(url, new PayStatusListener(this), new PayStatusErrorListener(this));
	}
}
