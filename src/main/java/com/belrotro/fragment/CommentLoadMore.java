/*
 * Load-more listener for CommentFragment. It builds the next comment page request from the
 * fragment's item, advances the fragment's shared page counter, and hands the request to the
 * fragment's presenter.
 */
package com.belrotro.fragment;

import android.text.TextUtils;

import com.belrotro.widget.LoadMoreListener2;

class CommentLoadMore implements LoadMoreListener2 {

	final CommentFragment fragment;

	CommentLoadMore(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
        // 与首页请求一致：有setId时按setId分页
        String setId = this.fragment.demand.getSetId();
        // The page is pre-incremented, so starting from 1 the first load-more requests p=2.
        String url = String.format("http://www.app-server.example/app/app_api/getvideocomment?id=%s&p=%d&size=10", TextUtils.isEmpty(setId) ? this.fragment.demand.getId() : setId, ++this.fragment.page);
        this.fragment.presenter.loadComments(url);
    }
	
}
