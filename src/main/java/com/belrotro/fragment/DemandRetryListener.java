/*
 * Retry hook handed to the waiting view after a failed video search; clicking retry reruns the
 * fragment's requestData.
 */
package com.belrotro.fragment;

import com.belrotro.widget.RetryListener;

class DemandRetryListener implements RetryListener {

	final DemandListFragment fragment;

	DemandRetryListener(DemandListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void clickRetry() {
		fragment.requestData();
	}

}
