/*
 * Shows a student's wallet, with the balance passed in the intent and a three-page pager whose
 * fragments share one list of WalletBean records. requestData clears that list and loads page 1 of
 * stu_cz_list. The presenter's callbacks then append results and request page 1 of pay_list, and
 * the pages are built once data has arrived. The loaded flag records which of the two requests has
 * already run. Tab clicks move the pager, and page changes hide the indicator of the selected tab.
 * A recharge broadcast receiver and the EventBus registration are set up in initContentView and
 * removed in onDestroy.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.R;
import com.belrotro.adapter.WalletPagerAdapter;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.WalletBean;
import com.belrotro.broadcast.RechargeBroad;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.eventBean.EventCloseActivityBean;
import com.belrotro.eventBean.EventRefreshWalletBean;
import com.belrotro.fragment.ConsumeRecordFragment;
import com.belrotro.fragment.WalletListFragment;
import com.belrotro.fragment.WalletRecordFragment;
import com.belrotro.inteface.WalletView;
import com.belrotro.presenter.WalletPresenter;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.WaitingView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生 钱包页面
 * 
 */
public class WalletActivity extends BaseActivity implements OnPageChangeListener,
		WalletView, ActionBarClickListener {
	@ViewInject(R.id.waitingloading_base_loading)
	private WaitingView waitingView;
	@ViewInject(R.id.actionbar_wallet)
	private ActionbarView actionBar;
	@ViewInject(R.id.wallet_vp)
	private ViewPager pager;
	@ViewInject(R.id.wallet_balance)
	private TextView balanceText;
	@ViewInject(R.id.wallet_indicator_income)
	private View tabIncome;
	@ViewInject(R.id.wallet_indicator_student)
	private View tabStudent;
	@ViewInject(R.id.wallet_indicator_cash)
	private View tabCash;

	/**
	 * The fragments and walletList are passed to the adapter together in setupPages.
	 */
	private List<Fragment> fragments;
	/**
	 * This list is created once and shared with every adapter. Loads append to it, and it is
	 * cleared each time data is requested.
	 */
	private List<WalletBean> walletList;
	private WalletPresenter presenter;
	/**
	 * Marks whether the pay_list request has already been issued for the current load. requestData
	 * resets it so that the next onLoadEnd starts that request.
	 */
	private boolean loaded = false;
	private String accessToken;
	private String money;

	private RechargeBroad rechargeReceiver;

	public WalletActivity() {
		// Creating the list here means addAll in the callbacks never meets a null list, even
		// before initContentView runs.
		walletList = new ArrayList<WalletBean>();
	}

	/**
	 * Each call builds new fragments and a new adapter over the same walletList. Page 0 is shown
	 * first, so its indicator starts hidden.
	 */
	private void setupPages() {
		fragments = new ArrayList<Fragment>();
		fragments.add(new WalletRecordFragment());
		fragments.add(new WalletListFragment());
		fragments.add(new ConsumeRecordFragment());
		pager.setAdapter(new WalletPagerAdapter(getSupportFragmentManager(),
				fragments, walletList));
		tabIncome.setVisibility(View.INVISIBLE);
	}

	private void showTabs() {
		tabIncome.setVisibility(View.VISIBLE);
		tabStudent.setVisibility(View.VISIBLE);
		tabCash.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageSelected(int position) {
		// All three indicators are shown first and then only the selected page's indicator is
		// hidden; this keeps exactly one hidden.
		showTabs();
		if (position == 0) tabIncome.setVisibility(View.INVISIBLE);
		if (position == 1) tabStudent.setVisibility(View.INVISIBLE);
		if (position == 2) tabCash.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onRefreshSuccess(List<WalletBean> data) {
		// Appends to the shared list and then requests page 1 of pay_list, whose results are
		// appended on top of these.
		walletList.addAll(data);
		loaded = true;
		String url = String.format("https://www.school.example/app/user/pay_list?access_token=%s&p=%d", accessToken, 1);
		presenter.refreshWallets(url);
	}

	@Override
	public void onCountChanged(int size) {
		// An empty count closes the screen. The refresh event is posted in either case.
		if (size == 0) finish();
		EventBus.getDefault().post(new EventRefreshWalletBean());
	}

	@Override
	public void onError2(String message) {
		// The retry listener is given this activity, and the waiting view stays up to offer a
		// retry.
		waitingView.showRetry(new WalletRetryListener(this));
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onLoadMoreSuccess(List<WalletBean> data) {
	}

	/**
	 * On the first end, pay_list page 1 is requested; on the second, the pages are set up.
	 */
	@Override
	public void onLoadEnd() {
		// The first end of loading moves on to the pay_list request; the second end hides the
		// spinner and builds the pages.
		if (!loaded) {
			loaded = true;
			String url = String.format("https://www.school.example/app/user/pay_list?access_token=%s&p=%d", accessToken, 1);
			presenter.refreshWallets(url);
		} else {
			waitingView.hideLoading();
			setupPages();
		}
	}

	@Override
	public void showWalletList(List<WalletBean> data) {
		waitingView.hideLoading();
		// Results are appended, not replaced, so both requests' records end up in one list.
		walletList.addAll(data);
		setupPages();
	}

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_wallet);
		EventBus.getDefault().register(this);
		ViewUtils.inject(this);

		presenter = new WalletPresenter(this, this);
		
		actionBar.setTab(7);
		actionBar.setListener(this);

		accessToken = getIntent().getStringExtra("token");
		money = getIntent().getStringExtra("money");
		// The balance is shown exactly as the string passed in the intent, and the same string is
		// passed on to RechargeActivity.
		balanceText.setText(money);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.belrotro.broadcast.action_recharge");
		rechargeReceiver = new RechargeBroad(this);
		// The receiver is registered here and must be unregistered in onDestroy.
		registerReceiver(rechargeReceiver, intentFilter);
	}

	@Override
	public void initListener() {
		// Without this listener, tab clicks would still move the pager but the indicators would
		// not follow.
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onActionClick(EventActionBarClickBean event) {
		if (event.v.getId() == R.id.main_imgview_back) {
			finish();
		}
	}

	@OnClick({ R.id.wallet_tab_income, R.id.wallet_tab_student,
			R.id.wallet_tab_cash, R.id.wallet_recharge })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wallet_recharge://点击充值按钮
			Intent intent = new Intent(this, RechargeActivity.class);
			intent.putExtra("money", money);
			startActivity(intent);
			break;
		case R.id.wallet_tab_income:
			// Smooth scrolling through setCurrentItem triggers onPageSelected, which updates the
			// indicators.
			pager.setCurrentItem(0, true);
			break;
		case R.id.wallet_tab_student:
			pager.setCurrentItem(1, true);
			break;
		case R.id.wallet_tab_cash:
			pager.setCurrentItem(2, true);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		unregisterReceiver(rechargeReceiver);
	}

	public void onEvent(EventCloseActivityBean event) {
		finish();
	}

	@Override
	public void requestData() {
		waitingView.showLoading();
		// Clearing the list and resetting loaded before the first request keeps a reload from
		// duplicating earlier records.
		walletList.clear();
		loaded = false;
		String url = String.format("https://www.school.example/app/user/stu_cz_list?access_token=%s&p=%d", accessToken, 1);
		presenter.loadWallets(url);
	}

}
