/*
 * Retry clicks rerun CharacterFragment.requestData, the same call the swipe refresh makes.
 */
package com.belrotro.fragment;

import com.belrotro.widget.RetryListener;

class RetryListener2 implements RetryListener {
	final CharacterFragment fragment;

	RetryListener2(CharacterFragment characterfragment) {
		fragment = characterfragment;
	}

	@Override
	public void clickRetry() {
		fragment.requestData();
	}
}
