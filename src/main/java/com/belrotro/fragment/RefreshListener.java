/*
 * A swipe-to-refresh gesture reruns CharacterFragment.requestData with whatever page and token the
 * fragment holds.
 */
package com.belrotro.fragment;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
	final CharacterFragment fragment;

	RefreshListener(CharacterFragment characterfragment) {
		fragment = characterfragment;
	}

	@Override
	public void onRefresh() {
		fragment.requestData();
	}
}
