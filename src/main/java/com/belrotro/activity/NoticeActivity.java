/*
 * Shows the notice list. requestData shows the loading view and asks NoticePresenter for the
 * notices from one fixed endpoint with no paging. The NoticeListView callbacks fill the list, show
 * an empty message or show a retry view. Tapping a notice opens NoticeParActivity with its id
 * under "id" and its head title under "text".
 */
package com.belrotro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.adapter.NoticeListAdapter;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.NoticeListBean;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.inteface.NoticeListView;
import com.belrotro.presenter.NoticePresenter;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.WaitingView;

import java.util.List;

/**
 * @desc NoticeActivity 公告栏
 */

public class NoticeActivity extends BaseActivity implements AdapterView.OnItemClickListener, NoticeListView, ActionBarClickListener {
	@ViewInject(R.id.action_notice) private ActionbarView actionBar;
	@ViewInject(R.id.list_notice) private ListView listView;
	@ViewInject(R.id.waiting_notice) private WaitingView waitingView;
	private NoticePresenter presenter;
	private NoticeListAdapter adapter;

	@Override
	public void loadSuccess(List<NoticeListBean> listBeens) {
		waitingView.dismiss();
		showNotices(listBeens);
	}

	private void showNotices(List<NoticeListBean> listBeens) {
		// Each load builds a new adapter, which replaces whatever list was shown before.
		adapter = new NoticeListAdapter(this, listBeens, R.layout.layout_item_notice);
		listView.setAdapter(adapter);
	}


	@Override
	public void loadMoreSuccess(List<NoticeListBean> listBeens) {

	}

	@Override
	public void loadEmpty() {
		waitingView.showMessage("没有更多公告啦...orz");
	}

	@Override
	public void loadFailed(String msg) {
		// Retrying goes through a NoticeRetryListener holding this activity.
		waitingView.showError(new NoticeRetryListener(this));
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_notice);
		ViewUtils.inject(this);
		presenter = new NoticePresenter(this, this);
		actionBar.setTab(23);
		actionBar.setListener(this);
	}

	@Override
	public void initListener() {
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onActionClick(EventActionBarClickBean v) {
		if (v.v.getId() == R.id.main_imgview_back) finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, NoticeParActivity.class);
		// Reads the row from the adapter's data by position; rows exist only after loadSuccess has
		// built the adapter.
		String scholarshipId = adapter.getData().get(position).getId();
		String title = adapter.getData().get(position).getHead_title();
		intent.putExtra("id", scholarshipId);
		intent.putExtra("text", title);
		startActivity(intent);

	}

	@Override
	public void requestData() {
		waitingView.showLoading();
		String url = "http://www.courses.example/app/app_api/getnotice";
		presenter.requestNotices(url);
	}




}
