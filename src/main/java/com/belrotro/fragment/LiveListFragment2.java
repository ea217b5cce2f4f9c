/*
 * Shows the paged live schedule. requestData and pull-to-refresh reload page 1 through
 * loadLiveList, and scrolling to the end loads the next page through fetchLiveList. The presenter
 * answers through onRefreshSuccess, which builds a new adapter, onLoadMoreSuccess, which appends,
 * onLoadEnd and onError2. The shared page field holds the last requested page and is rolled back
 * when a later page fails. The waiting view shows its empty or error state only while no adapter
 * exists.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belrotro.R;
import com.belrotro.activity.LiveActivity;
import com.belrotro.activity.SearchActivity;
import com.belrotro.adapter.LiveVideoAdapter2;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.LiveVideoBean;
import com.belrotro.bean.StaticUrl;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.inteface.LiveVideoView;
import com.belrotro.presenter.LiveListPresenter;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.LoadMoreListener2;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.RetryListener;
import com.belrotro.widget.WaitingView;

import java.util.List;

/**
 * 首页：直播课程表，按日期分组
 */
public class LiveListFragment2 extends BaseFragment implements LiveVideoView, AdapterView.OnItemClickListener,
		LoadMoreListener2, RetryListener, ActionBarClickListener, SwipeRefreshLayout.OnRefreshListener {

	@ViewInject(R.id.live_list_actionbar)
	private ActionbarView actionBar;
	@ViewInject(R.id.live_list_refresh)
	private SwipeRefreshLayout refreshLayout;
	@ViewInject(R.id.live_list_view)
	private PullUpListView listView;
	@ViewInject(R.id.live_list_waiting)
	private WaitingView waitingView;

	private LiveListPresenter presenter;
	private LiveVideoAdapter2 adapter;
	// 页码
	private int page = 1;

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		View view = View.inflate(getActivity(), R.layout.fragment_live_list, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	protected void initViews() {
		listView.setOnItemClickListener(this);
		listView.setOnLoadMoreListener(this);
		refreshLayout.setOnRefreshListener(this);
	}

	@Override
	protected void initListeners() {
		presenter = new LiveListPresenter(getActivity(), this);
		actionBar.setTab(ActionbarView.TAB_LIVE);
		actionBar.setListener(this);
	}

	@Override
	public void requestData() {
		waitingView.showLoading();
		page = 1;
		// On the first load, adapter is still null when it is passed.
		presenter.loadLiveList(String.format(StaticUrl.Live.LIVE, page), adapter);
	}

	// 下拉刷新：重新加载第一页
	@Override
	public void onRefresh() {
		page = 1;
		presenter.loadLiveList(String.format(StaticUrl.Live.LIVE, page), adapter);
	}

	@Override
	public void onLoadMore() {
		// page is incremented before formatting, so from page 1 this requests page 2.
		presenter.fetchLiveList(String.format(StaticUrl.Live.LIVE, ++page));
	}

	@Override
	public void onRefreshSuccess(List<LiveVideoBean> datas) {
		// datas为null：状态"0"/"2"，没有(更多)直播
		if (datas == null) {
			onLoadEnd();
			return;
		}
		// A new adapter replaces the old one, so a refresh drops any pages that were appended
		// before it.
		refreshLayout.setRefreshing(false);
		waitingView.hideLoading();
		adapter = new LiveVideoAdapter2(getActivity(), datas,
				new int[] { R.layout.live_set_date, R.layout.live_set_list_item }, ImageLoader.getInstance());
		listView.setAdapter(adapter);
	}

	@Override
	public void onLoadMoreSuccess(List<LiveVideoBean> datas) {
		// Items are dropped when the first page has not produced an adapter yet.
		if (adapter != null) {
			adapter.addItems(datas);
		}
		if (listView.isLoadingMore()) {
			listView.loadMoreComplete();
		}
	}

	@Override
	public void onLoadEnd() {
		// The empty message appears only when nothing is listed. An existing list stays on screen.
		if (adapter == null) {
			waitingView.showEmpty("今天没有直播哦~T.T");
		}
		refreshLayout.setRefreshing(false);
		if (listView.isLoadingMore()) {
			listView.loadMoreComplete();
		}
	}

	@Override
	public void onError2(String msg) {
		if (adapter == null) {
			waitingView.showError(this);
		}
		refreshLayout.setRefreshing(false);
		if (listView.isLoadingMore()) {
			// Example: if page 3 fails, page goes back to 2, so the next scroll asks for page 3
			// again. The guard keeps page from falling below 1.
			if (page > 1) {
				page--;
			}
			listView.loadMoreComplete();
		}
	}

	@Override
	public void clickRetry() {
		requestData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition can return null, which covers the row at the bottom.
		LiveVideoBean bean = (LiveVideoBean) parent.getItemAtPosition(position);
		// 日期行和底部的加载行不可点
		if (bean == null || bean.getEqualDate() != null) {
			return;
		}
		Intent intent = new Intent(getActivity(), LiveActivity.class);
		// The id must be numeric text, because Integer.parseInt throws on anything else.
		intent.putExtra("videoId", Integer.parseInt(bean.getId()));
		// Example: a start_time of "09:00" and an end_time of "10:00" give "09:00-10:00".
		intent.putExtra("videoTime", bean.getStart_time() + "-" + bean.getEnd_time());
		intent.putExtra("liveDate", bean.getLive_date());
		startActivity(intent);
	}

	@Override
	public void onActionClick(EventActionBarClickBean bean) {
		// Only the search icon is handled. Other action bar clicks do nothing.
		if (bean.v.getId() == R.id.imgview_actionbar_search) {
			startActivity(new Intent(getActivity(), SearchActivity.class));
		}
	}
}
