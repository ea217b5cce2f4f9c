/*
 * Shows two account lists under two tabs and fills them in sequence. requestData asks
 * IncomePresenter for the first list, starts a separate rate request answered by MyBillCallback,
 * and marks a refresh as pending. When the first list arrives, or comes back empty, the second
 * list is requested. showIncomeList then stores the second list and builds the adapter. currentTab
 * chooses which stored list the single adapter shows and which list load-more results are appended
 * to.
 */
package com.belrotro.activity;

import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotro.R;
import com.belrotro.adapter.IncomeAdapter;
import com.belrotro.base.BaseActivity;
import com.belrotro.base.RequestCallback;
import com.belrotro.bean.IncomeBean;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.inteface.IncomeView;
import com.belrotro.presenter.IncomePresenter;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.WaitingView;

import java.util.ArrayList;
import java.util.List;

public class MyBillActivity extends BaseActivity implements IncomeView, ActionBarClickListener {

	@ViewInject(R.id.action_income) private ActionbarView actionBar;
	@ViewInject(R.id.income_tab_text) TextView incomeTab;
	@ViewInject(R.id.income_pay_text) TextView expenseTab;
	@ViewInject(R.id.income_selected_one) private View incomeTabView;
	@ViewInject(R.id.income_selected_two) private View expenseTabView;
	@ViewInject(R.id.list_income) private PullUpListView listView;
	@ViewInject(R.id.waiting_income) private WaitingView waitingView;
	IncomePresenter presenter;
	/**
	 * The rate response goes to a MyBillCallback holding this activity, apart from the IncomeView
	 * callbacks.
	 */
	private RequestCallback<String> rateCallback = new MyBillCallback(this);
	String token, unusedText;
	private IncomeAdapter adapter;
	/**
	 * incomes backs tab 1 and loadedIncomes backs tab 2; the single adapter is switched between
	 * them with setData.
	 */
	private List<IncomeBean> incomes = new ArrayList<IncomeBean>(), loadedIncomes = new ArrayList<IncomeBean>();
	int incomePage = 1, expensePage = 1;
	/**
	 * 1 selects the first tab and 2 the second; onClick sets it.
	 */
	int currentTab = 1;
	private double incomeTotal = 0, balanceTotal = 0;
	/**
	 * True from requestData until the second request is sent or showIncomeList runs; it tells
	 * loadEmpty whether an empty reply belongs to the first request.
	 */
	private boolean refreshPending = false;

	@Override
	public void loadSuccess(List<IncomeBean> list) {
		// Stores the first-tab list before asking for the second, so the two list requests run one
		// after the other.
		incomes = list;
		String url = String.format("http://www.courses.example/app/user/fi2_list?access_token=%s&p=%d&size=10", token, 1);
		presenter.refreshIncome(url);
	}

	@Override
	public void loadMoreSuccess(List<IncomeBean> list) {
		listView.loadMoreComplete();
		// Both branches need an adapter, so load-more results that arrive before the first adapter
		// exists are dropped, though the footer is still closed.
		if (currentTab == 1 && adapter != null) {
			incomes.addAll(list);
			adapter.setData(incomes);
		}
		if (currentTab == 2 && adapter != null) {
			loadedIncomes.addAll(list);
			adapter.setData(loadedIncomes);
		}
	}

	@Override
	public void loadEmpty() {
		// Example: when the first list is empty, this call sees refreshPending true, requests the
		// second list and clears the flag. If that reply is also empty, the next call finds the
		// flag false and no adapter, and it shows the still-empty loadedIncomes.
		if (!refreshPending && adapter == null) showIncomeList(loadedIncomes);
		// 第一个列表为空时，仍然请求第二个列表
		if (refreshPending) {
			String url = String.format("http://www.courses.example/app/user/fi2_list?access_token=%s&p=%d&size=10", token, 1);
			presenter.refreshIncome(url);
			refreshPending = false;
		}
		if (listView.isLoadingMore()) listView.loadMoreComplete();
	}


	@Override
	public void loadFailed(String msg) {
		// Retrying goes through a MyBillRetryListener holding this activity.
		waitingView.showError(new MyBillRetryListener(this));
	}

	@Override
	public void reload() {
		waitingView.dismiss();
	}


	@Override
	public void initContentView() {
		setContentView(R.layout.activity_my_bill);
		ViewUtils.inject(this);
		actionBar.setTab(39);
		actionBar.setListener(this);
		presenter = new IncomePresenter(this, this);
		token = getIntent().getStringExtra("token");
		// Starts with the first tab's marker selected, matching currentTab = 1.
		incomeTabView.setSelected(true);
	}


	@Override
	public void initListener() {
		// Universal Image Loader's PauseOnScrollListener pauses image loading while the list
		// scrolls or flings and forwards scroll events to listView.
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true, listView));
		listView.setOnLoadMoreListener(new MyBillLoader(this));
	}

	@Override
	public void onActionClick(EventActionBarClickBean v) {
		if (v.v.getId() == R.id.main_imgview_back) finish();
	}

	@OnClick({R.id.income_pay_book, R.id.income_tab_book})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.income_tab_book:
				currentTab = 1;
				incomeTabView.setSelected(true);
				expenseTabView.setSelected(false);
				// Switching tabs only swaps the adapter's data; no request is made.
				if (adapter != null) adapter.setData(incomes);
				break;
			case R.id.income_pay_book:
				currentTab = 2;
				incomeTabView.setSelected(false);
				expenseTabView.setSelected(true);
				if (adapter != null) adapter.setData(loadedIncomes);
			default:
				break;

		}
	}

	@Override
	public void requestData() {
		waitingView.showLoading();
		String url = String.format("http://www.courses.example/app/user/pay_rate_list?access_token=%s&p=%d&size=10", token, 1);
		presenter.loadIncome(url);
		url = String.format("http://www.courses.example/app/user/get_lectfi?access_token=%s", token);
		presenter.requestWithCallback(url, rateCallback);
		refreshPending = true;
	}

	private void refreshAdapter() {
		// The new adapter always starts from a fresh list holding the first-tab items, whichever
		// tab is selected; a null incomes gives an empty list.
		List<IncomeBean> dataCollector = new ArrayList<>();
		if (incomes != null) dataCollector.addAll(incomes);
		adapter = new IncomeAdapter(this, dataCollector, R.layout.layout_item_income);
		listView.setAdapter(adapter);
	}


	@Override
	public void showIncomeList(List<IncomeBean> list) {
		waitingView.dismiss();
		// Stores the second-tab list and clears the pending flag, so a later empty reply is not
		// taken as the first list's.
		loadedIncomes = list;
		refreshPending = false;
		refreshAdapter();
	}


}
