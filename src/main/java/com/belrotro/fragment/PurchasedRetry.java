/*
 * Retry hook given to the waiting view on error. It re-sends the fragment's current URL through
 * requestData.
 */
package com.belrotro.fragment;

import com.belrotro.widget.RetryListener;

class PurchasedRetry implements RetryListener {

	final PurchasedFragment fragment;

	PurchasedRetry(PurchasedFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void clickRetry() {
		this.fragment.requestData();
	}

}
