/*
 * Lists live sessions fetched with the "token" extra. requestData shows the loading view and asks
 * LiveApplyPresenter for one page. The presenter answers through the GenericView callbacks, which
 * fill the list, show an empty message or show a retry view. The action bar's right item asks the
 * presenter to open the apply page. A result code of 1 coming back to this activity runs
 * requestData again.
 */
package com.belrotro.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.adapter.LiveVideoAdapter;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.LiveVideoBean;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.inteface.GenericView;
import com.belrotro.presenter.LiveApplyPresenter;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.WaitingView;

import java.util.List;

public class LiveManageActivity extends BaseActivity implements GenericView<LiveVideoBean>, ActionBarClickListener {

	@ViewInject(R.id.action_lecturerLiveManagement) private ActionbarView actionBar;
	@ViewInject(R.id.list_lecturerLiveManagement) private ListView listView;
	@ViewInject(R.id.view_waitingLiveManagement) private WaitingView waitingView;
	/**
	 * Read from the "token" extra in initContentView and used both in the request URL and when the
	 * apply page is opened.
	 */
	private String token;
	private LiveVideoAdapter adapter;
	private LiveApplyPresenter presenter;
	/**
	 * Neither page nor pageSize changes anywhere here, so each request asks for the first page of
	 * 10 items; onLoadMoreSuccess is empty.
	 */
	private int page = 1;
	private int pageSize = 10;


	@Override
	public void onRefreshSuccess(List<LiveVideoBean> applyBeans) {
		waitingView.dismiss();
		// Each refresh builds a new adapter over the returned list instead of updating the old
		// one, so the list shows only the latest response.
		adapter = new LiveVideoAdapter(this, applyBeans, R.layout.layout_item_apply_result);
		listView.setAdapter(adapter);
	}

	@Override
	public void onLoadMoreSuccess(List<LiveVideoBean> liveVideoBeans) {

	}

	@Override
	public void onLoadEnd() {
		waitingView.showMessage("没有任何直播信息T.T");
	}

	@Override
	public void onError2(String msg) {
		// Retrying is handled by a LiveManageRetryListener that holds this activity.
		waitingView.showError(new LiveManageRetryListener(this));
	}

	@Override
	public void reload() {
		waitingView.dismiss();
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_live_management);
		ViewUtils.inject(this);
		// The presenter has to exist before any action bar click or requestData call, since both
		// use it.
		presenter = new LiveApplyPresenter(this, this);
		actionBar.setTab(37);
		actionBar.setListener(this);
		token = getIntent().getStringExtra("token");

	}

	@Override
	public void initListener() {

	}

	@Override
	public void onActionClick(EventActionBarClickBean v) {
		if (v.v.getId() == R.id.main_imgview_back) finish();
		else if (v.v.getId() == R.id.main_text_right) {
			presenter.openApplyPage(token);
		}
	}




	@Override//结果码为 1 时，刷新数据
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) {
			requestData();
		}
	}

	/**
	 * The suppression silences lint's warning that String.format without a Locale formats the %d
	 * values with the device's default locale.
	 */
	@SuppressLint("DefaultLocale")
	@Override
	public void requestData() {
		waitingView.showLoading();
		// With the fixed fields the query ends in p=1&size=10.
		String url = String.format("http://www.courses.example/app/user/lect_live?access_token=%s&p=%d&size=%d", token, page, pageSize);
		presenter.fetchLives(url);
	}
}
