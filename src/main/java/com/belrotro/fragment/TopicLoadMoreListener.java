/*
 * Fetches the next topic page of the lecture for LectureTopicFragment; page is raised first, so
 * page 1 asks for p=2 with size ten.
 */
package com.belrotro.fragment;

import com.belrotro.widget.LoadMoreListener2;

class TopicLoadMoreListener implements LoadMoreListener2 {
	final LectureTopicFragment fragment;

	TopicLoadMoreListener(LectureTopicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		String url=String.format("http://www.course-platform.example/app/app_api/getlecttopic?id=%s&p=%d&size=%d", fragment.lectureId,++fragment.page,fragment.pageSize);
		fragment.topicLoader.loadCharStatus(url);
	}
}
