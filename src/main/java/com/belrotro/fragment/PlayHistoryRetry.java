/*
 * Retry hook given to the waiting view on error. Clicking retry calls the fragment's requestData
 * with whatever URL the fragment holds at that moment.
 */
package com.belrotro.fragment;

import com.belrotro.widget.RetryListener;

class PlayHistoryRetry implements RetryListener {

	final PlayHistoryFragment fragment;

	PlayHistoryRetry(PlayHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void clickRetry() {
		this.fragment.requestData();
	}

}
