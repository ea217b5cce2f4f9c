/*
 * Forwards a swipe-to-refresh gesture to the video list fragment, which then reloads page 1.
 */
package com.belrotro.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener{
    final VideoListFragment2 outer;
    RefreshListener2(VideoListFragment2 outer){
        this.outer = outer;
    }

    @Override
    public void onRefresh() {
        outer.requestData();
    }
}
