/*
 * Fetches the next student page for StudentListFragment; page is raised before formatting, so from
 * page 1 the URL asks for p=2 with size ten.
 */
package com.belrotro.fragment;

import com.belrotro.widget.LoadMoreListener2;

class StudentLoadMoreListener implements LoadMoreListener2 {
	final StudentListFragment fragment;

	StudentLoadMoreListener(StudentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		String url=String.format("http://www.course-platform.example/app/user/lect_customer?access_token=%s&p=%d&size=%d", fragment.token,++fragment.page,fragment.pageSize);
		fragment.loader.fetchStudentDetail(url);
	}
}
