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
		if (event.v.getId() == R.id.setting) {
			fragment.helper.open(3);
		}

		if (event.v.getId() == R.id.swap) {
			EventBus.getDefault().post(new EventTeachSwapBean());
		}
	}
}
