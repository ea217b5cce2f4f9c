/*
 * Fills itself with the fragment_character layout when init runs.
 */
package com.belrotro.find;

import android.content.Context;

import com.belrotro.R;
import com.belrotro.base.BaseViewR;

/**
 * 我是老师页(CharacterFragment)的根布局
 */
public class CharacterLayout extends BaseViewR {

	public CharacterLayout(Context context) {
		super(context);
	}

	@Override
	public void init() {
		// With this as the root, inflate adds the layout as a child and returns this view itself.
		view = inflate(context, R.layout.fragment_character, this);
	}

}
