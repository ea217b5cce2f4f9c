/*
 * Retry hook for a failed lecturer search; clicking retry reruns the fragment's lazyLoad with the
 * same keyword.
 */
package com.belrotro.fragment;

import com.belrotro.widget.RetryListener;

class TeacherRetryListener implements RetryListener {

	final TeacherListFragment fragment;

	TeacherRetryListener(TeacherListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void clickRetry() {
		fragment.lazyLoad();
	}

	
}
