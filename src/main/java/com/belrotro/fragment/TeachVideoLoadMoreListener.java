/*
 * Fetches the next video page for TeachVideoFragment through loadVideoPage; page is raised before
 * use, so page 1 requests p=2 with size ten.
 */
package com.belrotro.fragment;

import com.belrotro.widget.LoadMoreListener2;

class TeachVideoLoadMoreListener implements LoadMoreListener2 {
	final TeachVideoFragment fragment;

	TeachVideoLoadMoreListener(TeachVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		String url=String.format("http://www.course-platform.example/app/user/lect_video?access_token=%s&p=%d&size=%d", fragment.token,++fragment.page,fragment.pageSize);
		fragment.loader.loadVideoPage(url);
	}
}
