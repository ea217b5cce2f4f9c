package com.belrotro.fragment;

import android.support.v4.widget.bk;

class RefreshListener implements bk {
	final CharacterFragment fragment;

	RefreshListener(CharacterFragment characterfragment) {
		fragment = characterfragment;
	}

	@Override
	public void a() {
		fragment.requestData();
	}
}
