/*
 * Inflates the find_view_top layout into this BaseViewR and adds no behaviour.
 */
package com.belrotro.find;

import android.content.Context;

import com.belrotro.R;
import com.belrotro.base.BaseViewR;

public class FindTopView extends BaseViewR {
	public FindTopView(Context context) {
		super(context);
	}

	@Override
	public void init() {
		view = inflate(context, R.layout.find_view_top, this);
	}
}
