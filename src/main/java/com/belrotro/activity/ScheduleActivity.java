/*
 * Shows the schedule layout under its action bar; no listeners, data loading or action handling
 * are set up.
 */
package com.belrotro.activity;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;

public class ScheduleActivity extends BaseActivity implements ActionBarClickListener {

	@ViewInject(R.id.actionbar_fifty)
	private ActionbarView actionBar;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_schedule);
		ViewUtils.inject(this);
		actionBar.setTab(50);
		actionBar.setListener(this);
	}

	@Override
	public void initListener() {

	}

	/**
	 * Action bar clicks, the back image included, reach this method but have no effect.
	 */
	@Override
	public void onActionClick(EventActionBarClickBean eventActionBarClickBean) {

	}

	@Override
	public void requestData() {

	}
}
