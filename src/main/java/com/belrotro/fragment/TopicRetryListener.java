/*
 * Retry hook for a failed topic search; clicking retry reruns lazyLoad with the current token and
 * keyword.
 */
package com.belrotro.fragment;

import com.belrotro.widget.RetryListener;

class TopicRetryListener implements RetryListener {

	final TopicListFragment fragment;

	TopicRetryListener(TopicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void clickRetry() {
		fragment.lazyLoad();
	}
}
