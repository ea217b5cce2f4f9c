/*
 * Routes action bar clicks by the clicked view's id. The message icon opens NoticeActivity and the
 * search icon opens SearchActivity, both started from the fragment's activity. Any other id does
 * nothing.
 */
package com.belrotro.fragment;

import android.content.Intent;

import com.belrotro.R;
import com.belrotro.activity.NoticeActivity;
import com.belrotro.activity.SearchActivity;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.widget.ActionBarClickListener;

class ActionBarListener implements ActionBarClickListener
{
	final FindFragment fragment;

	ActionBarListener(FindFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onActionClick(EventActionBarClickBean bean)
	{
		if (bean.v.getId() == R.id.imgview_actionbar_message)
		{
			final Intent intent = new Intent(fragment.getActivity(),
					NoticeActivity.class);
			fragment.startActivity(intent);
		}
		if (bean.v.getId() == R.id.imgview_actionbar_search)
		{
			final Intent intent = new Intent(fragment.getActivity(),
					SearchActivity.class);
			fragment.startActivity(intent);
		}
	}
}
