/*
 * Shows recharge records passed in as a list argument, keeping only entries whose pay money is
 * null, and opens DealActivity for a tapped entry. While its view exists it is registered with the
 * default EventBus. An EventRefreshWalletBean clears the adapter and asks WalletPresenter for page
 * 1 of stu_cz_list, and WalletLoadMoreListener asks for the pages after it. The presenter answers
 * through the WalletView callbacks, and only onRefreshSuccess, onError2 and onLoadEnd act on them.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotro.R;
import com.belrotro.adapter.WalletAdapter;
import com.belrotro.activity.DealActivity;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.WalletBean;
import com.belrotro.eventBean.EventRefreshWalletBean;
import com.belrotro.inteface.WalletView;
import com.belrotro.presenter.WalletPresenter;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.WaitingView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 *
 * @ClassName:WalletListFragment 
 */
public class WalletListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, WalletView {

	@ViewInject(R.id.wallet_list)
	PullUpListView listView;

	@ViewInject(R.id.wallet_loading)
	private WaitingView loadingView;
	private WalletAdapter walletAdapter;
	WalletPresenter request;
	private UserBean userBean;
	String accessToken;
	private List<WalletBean> wallets;

	@Override
	protected void initArguments(Bundle bundle) {
		// Unchecked cast of the "data" argument; initListeners iterates this list, so it must be
		// present.
		wallets = (List<WalletBean>) bundle.getSerializable("data");
	}

	@Override
	public View initView(LayoutInflater Inflater, ViewGroup Group) {

		View contentView = View.inflate(getActivity(), R.layout.fragment_list,
				null);
		ViewUtils.inject(this, contentView);

		// Checked first because EventBus throws when an already registered subscriber registers
		// again; onDestroy unregisters.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return contentView;
	}

	@Override
	protected void initViews() {
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true, listView));
		listView.setOnLoadMoreListener(new WalletLoadMoreListener(this));
	}

	@Override
	protected void initListeners() {
		userBean = ((MyApplication) getActivity().getApplication()).getUserBean();
		// The token comes from the user held by MyApplication and is reused for every later
		// request.
		accessToken = userBean.getAccess_token();
		request = new WalletPresenter(getActivity(), this);
		unpaidWallets = new ArrayList<WalletBean>();
		for (int i = 0; i < wallets.size(); i++) {
			// For example, if only one of three records has null pay money, the adapter gets that
			// one; if none do, no adapter is created and the empty message shows.
			if (wallets.get(i).getPay_money() == null) {
				unpaidWallets.add(wallets.get(i));
			}
		}
		
		if (unpaidWallets.size() != 0) {
			walletAdapter = new WalletAdapter(getActivity(),unpaidWallets, R.layout.item_wallet);
			listView.setAdapter(walletAdapter);
		}
		else {
			loadingView.showMessage("没有任何充值记录");
		}
		
	}

	@Override
	public void requestData() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	private List<WalletBean> unpaidWallets;
	/**
	 * Current stu_cz_list page; WalletLoadMoreListener advances it and onEvent resets it to 1.
	 */
	int page = 1;

	/**
	 * EventBus calls this for each posted EventRefreshWalletBean; emptying the adapter first means
	 * the page-1 items that onRefreshSuccess appends become the whole list.
	 */
	public void onEvent(EventRefreshWalletBean event) {
		// 刷新钱包列表数据
		if (walletAdapter != null) {
			walletAdapter.setData(new ArrayList());
		}
		page = 1;
		String url = String.format("http://www.courses.example/app/user/stu_cz_list?access_token=%s&p=%d", accessToken,
				Integer.valueOf(page));
		request.loadWallets(url);
	}

	@Override
	public void onCountChanged(int unpaid) {
	}

	@Override
	public void onRefreshSuccess(List<WalletBean> wallets) {
		listView.loadComplete();
		if (wallets != null) {
			walletAdapter.addItems(wallets);
		}
	}

	@Override
	public void onLoadMoreSuccess(List<WalletBean> wallets) {
	}

	@Override
	public void onError2(String message) {
		if (listView.isLoading()) {
			// While a load-more is running, the page it advanced is undone, e.g. 3 back to 2, so
			// the next attempt asks for the same page.
			page--;
		}
		listView.loadComplete();
		ToastUtil.show2(getActivity(), "网络不太给力,请稍后重试");
	}

	@Override
	public void showWalletList(List<WalletBean> wallets) {

	}

	@Override
	public void onLoadEnd() {
		listView.loadComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 点击查看充值详情
		WalletBean wallet = walletAdapter.getData().get(position);
		Intent intent = new Intent(getActivity(), DealActivity.class);
		intent.putExtra("data", wallet);
		startActivity(intent);
	}

}
