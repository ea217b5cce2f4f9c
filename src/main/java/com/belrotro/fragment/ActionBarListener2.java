/*
 * Routes action bar clicks for a MeFragment by view id: the settings icon calls the fragment's
 * helper, and the left text posts an EventTeachSwapBean on the default EventBus for any registered
 * subscriber.
 */
package com.belrotro.fragment;

import com.belrotro.R;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.eventBean.EventTeachSwapBean;
import com.belrotro.widget.ActionBarClickListener;
import com.ypy.eventbus.EventBus;

class ActionBarListener2 implements ActionBarClickListener {

	final MeFragment fragment;

	ActionBarListener2(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onActionClick(EventActionBarClickBean event) {
		if (event.v.getId() == R.id.imgview_actionbar_setting) {
			fragment.helper.openSettings(3);
		}

		if (event.v.getId() == R.id.main_text_left) {
			EventBus.getDefault().post(new EventTeachSwapBean());
		}
	}
}
