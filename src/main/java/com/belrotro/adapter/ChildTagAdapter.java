/*
 * Binds each ChildType's name into the tag_view TextView as both its text and its tag, and records
 * every bound TextView in tagViews.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belrotro.R;
import com.belrotro.base.BaseListAdapter;
import com.belrotro.base.ListViewHolder;
import com.belrotro.bean.DemandTagBean;
import com.belrotro.bean.DemandTagBean.ParentType.ChildType;

import java.util.ArrayList;
import java.util.List;

public class ChildTagAdapter extends BaseListAdapter<DemandTagBean.ParentType.ChildType> {

	/**
	 * Holds each distinct TextView that convert has bound; this class adds to it but never removes
	 * from it.
	 */
	private List<TextView> tagViews = new ArrayList<TextView>();
	
	public ChildTagAdapter(Context context, List<ChildType> data, int layoutRes) {
		super(context, data, layoutRes);
	}

	@Override
	public void convert(ListViewHolder holder, ChildType t) {
		TextView tagView = (TextView) holder.findView(R.id.tag_view);
		String name = t.getName();
		tagView.setText(name);
		tagView.setTag(name);
		// The contains check stops a reused view from being listed twice.
		if (!tagViews.contains(tagView)) {
			tagViews.add(tagView);
		}
	}

}
