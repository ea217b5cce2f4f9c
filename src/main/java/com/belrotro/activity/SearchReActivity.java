/*
 * Shows results for a keyword in three swipeable pages, with each fragment given the keyword
 * through DataFragmentPagerAdapter. Header views above the pages act as inverse indicators: the
 * one for the current page is hidden and the others are shown. A new search from this screen
 * rebuilds all three pages and posts the keyword on EventBus so SearchActivity can add it to its
 * history.
 */
package com.belrotro.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.adapter.DataFragmentPagerAdapter;
import com.belrotro.base.BaseActivity;
import com.belrotro.eventBean.EventSearchRe2SearchBean;
import com.belrotro.fragment.DemandListFragment;
import com.belrotro.fragment.TeacherListFragment;
import com.belrotro.fragment.TopicListFragment;
import com.belrotro.presenter.PlaceholderPresenter;
import com.belrotro.utils.WindowUils;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchReActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	@ViewInject(R.id.sub_search_actionbar)
	private LinearLayout searchBar;

	@ViewInject(R.id.sub_search_input)
	private EditText searchInput;

	@ViewInject(R.id.sub_search_button)
	TextView searchButton;

	@ViewInject(R.id.search_result_main_header_demand)
	private View tabIndicatorOne;
	@ViewInject(R.id.search_result_main_header_topic)
	private View tabIndicatorTwo;
	@ViewInject(R.id.search_result_main_header_teacher)
	private View tabIndicatorThree;

	@ViewInject(R.id.search_result_main_viewpager)
	private ViewPager viewPager;

	private String keyword;
	private List<Fragment> fragments;
	private DataFragmentPagerAdapter pagerAdapter;
	private PlaceholderPresenter searchReViewer;
	private TextWatcher watcher = new SearchReWatcher(this);

	/**
	 * Creates fresh fragments and a fresh adapter on every call, so a new keyword reaches every
	 * page. An offscreen limit of 3 keeps all pages alive. Only the first header is hidden,
	 * matching page 0.
	 */
	private void showResults() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new DemandListFragment());
		fragments.add(new TopicListFragment());
		fragments.add(new TeacherListFragment());
		pagerAdapter = new DataFragmentPagerAdapter(getSupportFragmentManager(), fragments, keyword);
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
		tabIndicatorOne.setVisibility(View.INVISIBLE);
	}

	/**
	 * Resets every header to visible before onPageSelected or showResults hides one again.
	 */
	private void showAllIndicators() {
		tabIndicatorOne.setVisibility(View.VISIBLE);
		tabIndicatorTwo.setVisibility(View.VISIBLE);
		tabIndicatorThree.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		showAllIndicators();

		if (position == 0)
			tabIndicatorOne.setVisibility(View.INVISIBLE);

		if (position == 1)
			tabIndicatorTwo.setVisibility(View.INVISIBLE);

		if (position == 2)
			tabIndicatorThree.setVisibility(View.INVISIBLE);
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_search_re);
		ViewUtils.inject(this);
		searchReViewer = new PlaceholderPresenter(this);
		searchReViewer.initViewStatus(searchBar);
		// The keyword comes from the "data" extra set by SearchActivity.
		keyword = getIntent().getStringExtra("data");
		showResults();
	}

	@Override
	public void initListener() {
		viewPager.setOnPageChangeListener(this);
		searchInput.addTextChangedListener(watcher);
	}

	@OnClick({ R.id.search_result_main_title_demand, R.id.search_result_main_title_topic, R.id.search_result_main_title_teacher, R.id.sub_search_button })
	public void onClick(View v) {
		// Title taps move the pager with smooth scrolling, and onPageSelected then updates the
		// headers.
		switch (v.getId()) {
		case R.id.search_result_main_title_demand:
			viewPager.setCurrentItem(0, true);
			break;
		case R.id.search_result_main_title_topic:
			viewPager.setCurrentItem(1, true);
			break;
		case R.id.search_result_main_title_teacher:
			viewPager.setCurrentItem(2, true);
			break;

		case R.id.sub_search_button:
			// Same cancel-label check as in SearchActivity: that text closes this screen instead
			// of searching.
			if (searchButton.getText().toString().equals("取消")) {
				finish();
			} else {
				// Headers are reset first because showResults hides only the first one.
				showAllIndicators();
				WindowUils.closeInputMethod(this, this);
				keyword = searchInput.getText().toString();
				searchInput.clearFocus();
				// SearchActivity, registered on EventBus while it lives, adds this keyword to its
				// history.
				EventBus.getDefault().post(new EventSearchRe2SearchBean(keyword));
				showResults();
			}
			break;
		}
	}

	@Override
	public void requestData() {

	}
}
