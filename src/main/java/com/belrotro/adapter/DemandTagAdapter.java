/*
 * Shows a list of parent tags in which at most one TextView is marked selected: the one at
 * selectedPosition, or row 0 while no position has been chosen. Every TextView built in getView is
 * kept in itemViews so that setSelectedPosition can clear the selected state on all of them. The
 * new selection itself appears only when getView runs again for that position.
 */
package com.belrotro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotro.R;
import com.belrotro.bean.DemandTagBean;
import com.belrotro.bean.DemandTagBean.ParentType;

import java.util.ArrayList;
import java.util.List;

public class DemandTagAdapter extends BaseAdapter {

	private Context context;

	private List<DemandTagBean.ParentType> types;

	/**
	 * -1 means no choice has been made yet, and in that case row 0 is shown as selected.
	 */
	private int selectedPosition = -1;

	/**
	 * The TextViews returned from getView, each listed once; setSelectedPosition walks this list
	 * to clear the selection.
	 */
	private List<View> itemViews;

	public DemandTagAdapter(Context context, List<ParentType> types) {
		super();
		this.context = context;
		this.types = types;

		itemViews = new ArrayList<View>();
	}

	/**
	 * This only records the position and deselects the known views. The list must be rebound, for
	 * example through notifyDataSetChanged, before the chosen row shows as selected.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;

		// set all item view the unselected state
		for (int i = 0; i < itemViews.size(); i++) {
			View view = itemViews.get(i);
			view.setSelected(false);
		}
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DemandTagBean.ParentType parentType = types.get(position);
		// convertView is reused when given, so its selected state is reset below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.tag_item,
					parent, false);
		}
		TextView tagView = (TextView) convertView.findViewById(R.id.tag_view);
		String name = parentType.getName();
		tagView.setText(name);
		tagView.setTag(name);
		tagView.setSelected(false);

		// Example: with selectedPosition 3, only row 3 is selected; with -1, only row 0 is. A
		// position past the end selects nothing.
		if (selectedPosition != -1) {
			if (selectedPosition == position) {
				tagView.setSelected(true);
			}
		} else {
			if (position == 0) {
				tagView.setSelected(true);
			}
		}
		// The contains check stops a reused view from being added again.
		if (!itemViews.contains(tagView)) {
			itemViews.add(tagView);
		}
		return convertView;
	}

}
