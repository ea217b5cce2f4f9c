/*
 * Retry handler for the video list's error view; it calls lazyLoad, which requests page one again.
 */
package com.belrotro.fragment;

import com.belrotro.widget.RetryListener;

class TeachVideoRetryListener implements RetryListener {
	final TeachVideoFragment fragment;

	TeachVideoRetryListener(TeachVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void clickRetry() {
		fragment.lazyLoad();
	}
}
