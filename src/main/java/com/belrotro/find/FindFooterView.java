package com.belrotro.find;

import android.content.Context;

import com.belrotro.R;
import com.belrotro.base.BaseViewR;

public class FindFooterView extends  BaseViewR {

	public FindFooterView(Context context) {
		super(context);
	}

	@Override
	public void init() {
		// Passing this as root attaches the inflated layout to this view.
		view=inflate(context,R.layout.find_view_footer,this);
	}
}
