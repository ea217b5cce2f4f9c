/*
 * Retry handler for the student list's error view; it reruns requestData, which asks for page one
 * again.
 */
package com.belrotro.fragment;

import com.belrotro.widget.RetryListener;

class StudentRetryListener implements RetryListener {
	final StudentListFragment fragment;

	StudentRetryListener(StudentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void clickRetry() {
		fragment.requestData();
	}
}
