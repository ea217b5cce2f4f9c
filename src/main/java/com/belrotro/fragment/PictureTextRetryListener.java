/*
 * Retry callback for PictureTextFragment's error view; a tap reruns the page-1 request through
 * requestData.
 */
package com.belrotro.fragment;

import com.belrotro.widget.RetryListener;

class PictureTextRetryListener implements RetryListener {

	final PictureTextFragment host;
	
	PictureTextRetryListener(PictureTextFragment host) {
		this.host = host;  
	}   
	
	@Override
	public void clickRetry() {
		host.requestData();
	}
	   
	   
}
