/*
 * Load-more listener for PlayHistoryFragment. It picks the request form and page counter from
 * which tab is checked, stores the new URL on the fragment and asks the presenter to fetch it.
 */
package com.belrotro.fragment;

import com.belrotro.widget.LoadMoreListener2;

class PlayHistoryLoadMore implements LoadMoreListener2 {

	final PlayHistoryFragment fragment;

	PlayHistoryLoadMore(PlayHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
        // With liveTab checked it uses the vtype form and playPage, otherwise the plain form and
        // livePage. Each counter is pre-incremented, so starting from 1 the first request asks for
        // p=2.
        if (this.fragment.liveTab.isChecked()) {
        	this.fragment.url = String.format("http://www.app-server.example/app/user/play_history?access_token=%s&p=%d&size=10&vtype=", this.fragment.accessToken, ++this.fragment.playPage);
        } else {
        	this.fragment.url = String.format("http://www.app-server.example/app/user/play_history?access_token=%s&p=%d&size=10", this.fragment.accessToken, ++this.fragment.livePage);
        }
        this.fragment.presenter.reloadCourses(this.fragment.url);
    }
	
}
