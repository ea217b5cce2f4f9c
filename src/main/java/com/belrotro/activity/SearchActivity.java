/*
 * Search entry screen. It shows three fixed suggested words and the saved history as word views,
 * sends a typed keyword to SearchReActivity, and records the keyword through
 * SearchHistoryPresenter. The results list is loaded in initContentView, replaced by what
 * addHistory returns, and handed to clearHistory. EventBus delivers keywords searched from
 * SearchReActivity so they join the history too; that needs the registration in initContentView
 * and the unregistering in onDestroy.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.SearchBean;
import com.belrotro.eventBean.EventSearchRe2SearchBean;
import com.belrotro.presenter.SearchHistoryPresenter;
import com.belrotro.widget.FlowLayout;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.search_actionbar)
	private LinearLayout searchBar;

	@ViewInject(R.id.search_input)
	private EditText searchInput;

	@ViewInject(R.id.search_button)
	TextView searchButton;

	@ViewInject(R.id.hotword_container)
	private FlowLayout hotWordsLayout;

	@ViewInject(R.id.history_container)
	private FlowLayout historyLayout;

	private String keyword;
	private SearchHistoryPresenter searchPresenter;
	/**
	 * Fixed suggestions, filled once in initContentView.
	 */
	private List<SearchBean> defaultWords = new ArrayList<SearchBean>();
	private List<SearchBean> results;
	private TextWatcher watcher = new SearchWatcher(this);

	@OnClick({ R.id.search_button, R.id.history_clear_button })
	public void OnClick(View v) {
		// The search button doubles as a cancel button. When its text is the cancel label the
		// screen finishes; otherwise the input is sent and then cleared.
		if (v.getId() == R.id.search_button) {
			if (searchButton.getText().toString().equals("取消")) {
				finish();
			} else {
				keyword = searchInput.getText().toString();
				searchInput.setText("");
				Intent intent = new Intent(this, SearchReActivity.class);
				intent.putExtra("data", keyword);
				startActivity(intent);
				// Keeps the list the presenter returns, so later adds and clears work on the
				// updated history.
				results = searchPresenter.addHistory(results, keyword, hotWordsLayout, this);
			}
		}

		if (v.getId() == R.id.history_clear_button) {
			searchPresenter.clearHistory(results, hotWordsLayout);
		}
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_search);
		EventBus.getDefault().register(this);
		ViewUtils.inject(this);
		searchPresenter = new SearchHistoryPresenter(this);
		searchPresenter.initViewStatus(searchBar);
		defaultWords.add(new SearchBean("股票入门"));
		defaultWords.add(new SearchBean("股票实战"));
		defaultWords.add(new SearchBean("期权"));
		// The fixed words go into historyLayout and the saved history into hotWordsLayout.
		// addHistory and clearHistory also target hotWordsLayout.
		searchPresenter.showHistory(defaultWords, historyLayout, this);
		results = searchPresenter.loadHistory();
		searchPresenter.showHistory(results, hotWordsLayout, this);
	}

	@Override
	public void initListener() {
		searchInput.addTextChangedListener(watcher);
	}

	@Override
	public void onClick(View arg0) {
		// Handles word views that have this activity as their click listener by copying the tapped
		// word into the input. It requires the view to be a TextView whose text is a String.
		String text = (String) ((TextView) arg0).getText();
		searchInput.setText(text);
	}

	@Override
	public void requestData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEvent(EventSearchRe2SearchBean anony) {
		searchPresenter.addHistory(results, anony.content, hotWordsLayout, this);
	}
}
