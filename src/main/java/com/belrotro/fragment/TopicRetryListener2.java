/*
 * Retry handler for the topic list's error view; it reruns lazyLoad for page one.
 */
package com.belrotro.fragment;

import com.belrotro.widget.RetryListener;

class TopicRetryListener2 implements RetryListener {
	final LectureTopicFragment fragment;

	TopicRetryListener2(LectureTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void clickRetry() {
		fragment.lazyLoad();
	}
}
