/*
 * Retry on the collection screen reruns lazyLoad, which shows loading again while there is no
 * adapter and requests page 1.
 */
package com.belrotro.fragment;

import com.belrotro.widget.RetryListener;

class CollectionRetryListener implements RetryListener {
	final CollectionFragment fragment;

	CollectionRetryListener(CollectionFragment collectionfragment) {
		fragment = collectionfragment;
	}

	@Override
	public void clickRetry() {
		fragment.lazyLoad();
	}
}
