/*
 * Increments CollectionFragment.page before using it, so after page 1 this asks collect_list for
 * p=2 with size 10 through reloadCourses. If onRefreshSuccess then gets null data while loading,
 * it steps page back.
 */
package com.belrotro.fragment;

import com.belrotro.widget.LoadMoreListener2;

class CollectionLoadMoreListener implements LoadMoreListener2 {
	final CollectionFragment fragment;

	CollectionLoadMoreListener(CollectionFragment collectionfragment) {
		fragment = collectionfragment;
	}

	@Override
	public void onLoadMore() {
		fragment.page = 1 + fragment.page;
		String access_token = String.format("http://www.courses.example/app/user/collect_list?access_token=%s&p=%d&size=10",
				new Object[] { fragment.accessToken,
						Integer.valueOf(fragment.page) });
		fragment.collectionRequest.reloadCourses(access_token);
	}
}
