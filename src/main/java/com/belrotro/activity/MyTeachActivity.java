/*
 * Hosts three teaching fragments in a ViewPager and passes the "data" and "id" extras through
 * TokenPagerAdapter. Each page change, by swipe or by one of the three tab buttons, goes through
 * onPageSelected, which resets the three marker views with ViewVisibilityPresenter and hides the
 * one at the selected position. initContentView opens the page named by the "index" extra and
 * calls onPageSelected itself instead of relying on the page listener.
 */
package com.belrotro.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.adapter.TokenPagerAdapter;
import com.belrotro.base.BaseActivity;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.fragment.LectureTopicFragment;
import com.belrotro.fragment.StudentListFragment;
import com.belrotro.fragment.TeachVideoFragment;
import com.belrotro.presenter.ViewVisibilityPresenter;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc MyTeachActivity  我的教学
 */

public class MyTeachActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ActionBarClickListener {

	@ViewInject(R.id.action_track) private ActionbarView actionBar;
	@ViewInject(R.id.tab) private View tabView1;
	@ViewInject(R.id.tab1) private View tabView2;
	@ViewInject(R.id.tab2) private View tabView3;
	@ViewInject(R.id.viewpager_lecturerTeaching) private ViewPager viewPager;
	private ViewVisibilityPresenter tabHighlighter;
	private String data, id;
	private List<Fragment> fragments;

	@Override
	public void onPageSelected(int arg0) {
		tabHighlighter.showViews(tabView1, tabView2, tabView3);
		// A position outside 0 to 2 hides none of the markers.
		if (arg0 == 0) tabView1.setVisibility(View.INVISIBLE);
		if (arg0 == 1) tabView2.setVisibility(View.INVISIBLE);
		if (arg0 == 2) tabView3.setVisibility(View.INVISIBLE);

	}


	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}


	@Override
	public void initContentView() {

		setContentView(R.layout.activity_my_teach);
		ViewUtils.inject(this);
		actionBar.setTab(34);
		actionBar.setListener(this);
		tabHighlighter = new ViewVisibilityPresenter(getParent());
		data = getIntent().getStringExtra("data");
		id = getIntent().getStringExtra("id");
		fragments = new ArrayList<>();
		fragments.add(new StudentListFragment());
		fragments.add(new TeachVideoFragment());
		fragments.add(new LectureTopicFragment());
		viewPager.setOffscreenPageLimit(3);
		TokenPagerAdapter adapter = new TokenPagerAdapter(getSupportFragmentManager(), fragments, data, id);
		viewPager.setAdapter(adapter);
		tabView1.setVisibility(View.INVISIBLE);
		// Without an "index" extra the value is -1, for which onPageSelected hides no marker.
		int index = getIntent().getIntExtra("index", -1);
		viewPager.setCurrentItem(index, true);
		// Applies the marker state for the starting page directly.
		onPageSelected(index);
	}


	@Override
	public void initListener() {
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onActionClick(EventActionBarClickBean v) {
		if (v.v.getId() == R.id.main_imgview_back) finish();
	}

	@OnClick({R.id.tab_one, R.id.tab_two, R.id.tab_three})
	public void onClick(View v) {
		// tab_two opens page 2 and tab_three opens page 1; the markers follow through
		// onPageSelected once the page listener is set.
		switch (v.getId()) {
			case R.id.tab_one:
				viewPager.setCurrentItem(0, true);
				break;
			case R.id.tab_two:
				viewPager.setCurrentItem(2, true);
				break;
			case R.id.tab_three:
				viewPager.setCurrentItem(1, true);
				break;
			default:
				break;
		}
	}

	@Override
	public void requestData() {
	}


}
