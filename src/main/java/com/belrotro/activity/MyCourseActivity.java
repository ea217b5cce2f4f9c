/*
 * Hosts three course fragments in a ViewPager with a sliding tab strip. It passes the token from
 * the "data" extra to the fragments through TitledDataPagerAdapter and opens on the tab given by
 * the "course" extra.
 */
package com.belrotro.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.adapter.TitledDataPagerAdapter;
import com.belrotro.base.BaseActivity;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.fragment.CollectionFragment;
import com.belrotro.fragment.PlayHistoryFragment;
import com.belrotro.fragment.PurchasedFragment;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 我的课程
 */

public class MyCourseActivity extends BaseActivity implements ActionBarClickListener {
	@ViewInject(R.id.action_course) private ActionbarView actionBar;
	@ViewInject(R.id.viewpager_course) private ViewPager viewPager;
	@ViewInject(R.id.tabstrip_course) private PagerSlidingTabStrip tabStrip;
	private List<Fragment> fragments;
	/**
	 * The titles are matched to fragments by position, so this order must follow the order in
	 * which showTabs adds the fragments.
	 */
	private String[] tabTitles = {"付费课程", "我的收藏", "播放记录"};
	private String token;


	private void showTabs() {
		fragments = new ArrayList<>();
		fragments.add(new PurchasedFragment());
		fragments.add(new CollectionFragment());
		fragments.add(new PlayHistoryFragment());
		// With three pages, a limit of 3 keeps every other page alive instead of destroying it
		// when the user swipes away.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new TitledDataPagerAdapter(getSupportFragmentManager(), fragments, tabTitles, token));
		tabStrip.setViewPager(viewPager);
		// Without a "course" extra the pager opens at index 1, the second tab.
		int subTab = getIntent().getIntExtra("course", 1);
		viewPager.setCurrentItem(subTab);
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_my_course);
		ViewUtils.inject(this);
		actionBar.setTab(20);
		actionBar.setListener(this);
		// The token has to be read before showTabs, which hands it to the pager adapter.
		token = getIntent().getStringExtra("data");
		showTabs();

	}


	@Override
	public void initListener() {

	}

	@Override
	public void onActionClick(EventActionBarClickBean v) {
		if (v.v.getId() == R.id.main_imgview_back) finish();
	}

	@Override
	public void requestData() {

	}
}
