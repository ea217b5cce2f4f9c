/*
 * Binds each page of a pager to a drawable resource id from the data list through the base class's
 * bindItem hook; every page view must be an ImageView.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belrotro.base.BasePagerAdapter;

import java.util.List;

public class BannerAdapter extends BasePagerAdapter<Integer> {
	private Context context;

	public BannerAdapter(Context context, List<View> views, List<Integer> data) {
		super(views, data);
		this.context = context;
	}

	@Override
	public void bindItem(View view, Integer resId) {
		ImageView img = (ImageView) view;
		img.setImageResource(resId);
	}

}
