/*
 * Retry callback for LiveListFragment's error view; a tap reruns the first-page request through
 * requestData.
 */
package com.belrotro.fragment;

import com.belrotro.widget.RetryListener;

class LiveRetryListener implements RetryListener {
	
	final LiveListFragment host;
	
	LiveRetryListener(LiveListFragment host) {
		this.host = host;  
	}   

	@Override
	public void clickRetry() {
		host.requestData();
	}

}
