/*
 * Retry callback for VideoListFragment's error view; a tap reruns the page-1 request through
 * requestData.
 */
package com.belrotro.fragment;

import com.belrotro.widget.RetryListener;

class VideoRetryListener implements RetryListener {

	final VideoListFragment host;
	
	VideoRetryListener(VideoListFragment host) {
		this.host = host;
	}
	
	@Override
	public void clickRetry() {
		host.requestData();
	}

}
