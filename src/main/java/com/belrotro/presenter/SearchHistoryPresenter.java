/*
 * Keeps the search history in three places at once: the SearchHisDao store, the in-memory list the
 * caller holds, and the tag views inside a FlowLayout. loadHistory reads the store and showHistory
 * builds one tag per entry. addHistory adds a new keyword to all three places, and clearHistory
 * empties all three. Callers must pass the same list and layout to each method to keep them in
 * step.
 */
package com.belrotro.presenter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrotro.R;
import com.belrotro.activity.SearchActivity;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.SearchBean;
import com.belrotro.dao.SearchHisDao;
import com.belrotro.utils.WindowUils;
import com.belrotro.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryPresenter extends ActivityHelper {

	public SearchHistoryPresenter(Activity activity) {
		super(activity);
	}

	public List<SearchBean> loadHistory() {
		List<SearchBean> list = new SearchHisDao(getActivity()).queryAll();
		// A null result from the DAO becomes an empty, mutable list, so callers can add to it and
		// loop over it without checks.
		if (list == null) {
			list = new ArrayList<SearchBean>();
		}
		return list;
	}

	public List<SearchBean> addHistory(List<SearchBean> list, String keyword,
			FlowLayout view, SearchActivity act) {
		// The match is exact and case-sensitive. A keyword that is already present returns the
		// list unchanged, with no database write and no new tag.
		for (SearchBean bean : list) {
			if (bean.getContent().equals(keyword)) {
				return list;
			}
		}
		SearchBean searchBean = new SearchBean(keyword);
		SearchHisDao dao = new SearchHisDao(getActivity());
		dao.insertBean(searchBean);
		// The SearchActivity itself becomes the click listener for the new tag.
		addTag(keyword, view, act);
		list.add(searchBean);
		return list;
	}

	public void addTag(String text, FlowLayout view, View.OnClickListener listener) {
		TextView tagView = new TextView(getActivity().getApplicationContext());
		tagView.setText(text);

		// Sizes are given in dp and converted to pixels: 15 dp padding left and right, 6 dp top
		// and bottom, and a 4 dp margin on every side below.
		tagView.setPadding(
				WindowUils.dip2px(getActivity().getApplicationContext(), 15),
				WindowUils.dip2px(getActivity().getApplicationContext(), 6),
				WindowUils.dip2px(getActivity().getApplicationContext(), 15),
				WindowUils.dip2px(getActivity().getApplicationContext(), 6));
		tagView.setTextColor(getActivity().getResources().getColor(R.color.ffffff));
		tagView.setBackgroundDrawable(getActivity().getResources().getDrawable(
				R.drawable.search_tag));
		ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int margin = WindowUils.dip2px(getActivity().getApplicationContext(), 4);
		mp.bottomMargin = margin;
		mp.leftMargin = margin;
		mp.rightMargin = margin;
		mp.topMargin = margin;
		tagView.setLayoutParams(mp);

		tagView.setOnClickListener(listener);
		view.addView(tagView);
	}

	public void clearHistory(List<SearchBean> list, FlowLayout view) {
		list.clear();
		SearchHisDao dao = new SearchHisDao(getActivity());
		dao.deleteAll();
		view.removeAllViews();
	}

	public void showHistory(List<SearchBean> list, FlowLayout view, View.OnClickListener listener) {
		if (list != null) {
			for (SearchBean bean : list) {
				addTag(bean.getContent(), view, listener);
			}
		}
	}

}
