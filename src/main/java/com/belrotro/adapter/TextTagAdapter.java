/*
 * Binds plain strings into tag_view TextViews as both their text and their tag, and records each
 * bound view once in tagViews.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TextTagAdapter extends BaseListAdapter<String> {

	private List<TextView> tagViews = new ArrayList<TextView>();

	public TextTagAdapter(Context context, List<String> data, int layoutRes) {
		super(context, data, layoutRes);
	}

	@Override
	public void convert(ListViewHolder holder, String t) {
		TextView tagView = (TextView) holder.findView(R.id.tag_view);
		tagView.setText(t);
		tagView.setTag(t);
		// The contains check keeps a reused view listed only once when it is bound again.
		if (!tagViews.contains(tagView)) {
			tagViews.add(tagView);
		}
	}

}
