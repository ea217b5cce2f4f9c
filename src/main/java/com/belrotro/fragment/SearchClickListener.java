/*
 * Handles action-bar click events for CharacterFragment. It opens SearchActivity from the
 * fragment's activity only when the clicked view has the search icon's id; clicks on any other
 * view in the event do nothing.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.view.View;

import com.belrotro.R;
import com.belrotro.activity.SearchActivity;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.widget.ActionBarClickListener;

class SearchClickListener implements ActionBarClickListener {
	final CharacterFragment fragment;

	SearchClickListener(CharacterFragment characterfragment) {
		fragment = characterfragment;
	}

	@Override
	public void onActionClick(EventActionBarClickBean eventactionbarclickbean) {
		View view = eventactionbarclickbean.v;
		if (view.getId() == R.id.imgview_actionbar_search) {
			Intent search = new Intent(fragment.getActivity(),
					SearchActivity.class);
			fragment.startActivity(search);
		}
	}
}
