/*
 * Shows wallet records in a list, starting from the records passed in the arguments. Each further
 * page is built from two requests in a row: the stu_cz_list page through loadWallets, then the
 * pay_list page with the same number through refreshWallets. The first request's rows wait in
 * pendingRecords until the second request's callback appends both sets to the WalletAdapter.
 * needsRefresh is true between sending the first request and the callback that starts the second.
 * An EventRefreshWalletBean on EventBus empties the list and starts again from page 1.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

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

public class WalletRecordFragment extends BaseFragment implements
		OnItemClickListener,WalletView {
	@ViewInject(2131427880)
	PullUpListView listView;
	@ViewInject(2131427881)
	private WaitingView waitingView;
	private List<WalletBean> records;
	WalletPresenter walletLoader;
	String token;
	private WalletAdapter walletAdapter;
	private UserBean user;
	int page = 1;
	/**
	 * Rows from a page's first request, held until a later callback appends them and clears this
	 * list.
	 */
	private List<WalletBean> pendingRecords;
	boolean needsRefresh = false;

	@Override
	public void onRefreshSuccess(List<WalletBean> newData) {
		// recharge records arrived; fetch the payment records of the same page next
		needsRefresh = false;
		String url = String
				.format("http://www.course-platform.example/app/user/pay_list?access_token=%s&p=%d",
						token, page);
		walletLoader.refreshWallets(url);
		if (newData != null) {
			pendingRecords.addAll(newData);
		}

	}

	@Override
	public void onCountChanged(int count) {

	}

	@Override
	public void onError2(String error) {
		ToastUtil.show2(getActivity(), "暂时没有网络");
		// A failure with needsRefresh already cleared leaves page unchanged, so the next scroll
		// moves on to the following page.
		if (listView.isLoading()) {
			// the recharge records of this page failed: ask for the same page again
			if (needsRefresh) {
				page--;
			}
			listView.onLoadComplete();
		}
	}

	@Override
	public void onLoadMoreSuccess(List<WalletBean> nextPage) {
	}

	@Override
	public void onLoadEnd() {

		// The first request of the page ended here, so the second is still sent for the same page.
		if (needsRefresh) {
			needsRefresh = false;
			String url = String
					.format("http://www.course-platform.example/app/user/pay_list?access_token=%s&p=%d",
							token, page);
			walletLoader.refreshWallets(url);
		} else {
			// Otherwise the second request has ended: the buffered rows are appended before the
			// footer closes.
			if (listView.isLoading()) {
				if (pendingRecords.size() != 0) {
					walletAdapter.addItems(pendingRecords);
					pendingRecords.clear();
				}
				listView.onLoadComplete();
			}
		}
	}

	@Override
	public void showWalletList(List<WalletBean> data) {
		listView.onLoadComplete();
		if (data != null) {
			pendingRecords.addAll(data);
		}
		// Buffered and new rows are added in one go; for example, 5 buffered plus 3 new add 8
		// rows, and then the buffer is emptied.
		walletAdapter.addItems(pendingRecords);
		pendingRecords.clear();

	}

	@Override
	protected void initArguments(Bundle arguments) {
		records = (List<WalletBean>) arguments.getSerializable("data");
	}

	@Override
	public View initView(LayoutInflater inflater,
			ViewGroup group) {
		View view = View.inflate(getActivity(), R.layout.activity_mine_wallet,
				null);
		ViewUtils.inject(WalletRecordFragment.this, view);
		// The view can be created again for the same fragment, and EventBus refuses to register
		// one subscriber twice; onDestroy undoes the registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return view;
	}

	@Override
	protected void initViews() {
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true, listView));
		listView.setOnLoadMoreListener(new WalletRecordLoadMoreListener(this));
	}

	@Override
	protected void initListeners() {
		user = ((MyApplication) getActivity().getApplication()).getUserBean();
		token = user.getAccess_token();
		walletLoader = new WalletPresenter(getActivity(), this);
		// With no initial records the adapter stays null and the empty message is shown instead.
		if (records.size() != 0) {
			walletAdapter = new WalletAdapter(getActivity(), records,
					R.layout.wallet_item2);
			listView.setAdapter(walletAdapter);
		} else {
			waitingView.showEmpty("没有任何消费记录");
		}
		// This buffer must exist before any presenter callback, since those callbacks fill or
		// flush it.
		pendingRecords = new ArrayList<WalletBean>();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * EventBus finds this method by its name and event type, which is why it looks unused.
	 */
	@SuppressWarnings("unused")
	public void onEvent(EventRefreshWalletBean event) {
		if (walletAdapter != null) {
			walletAdapter.setData(new ArrayList<WalletBean>());
		}
		// The restart at page 1 comes after emptying the adapter; needsRefresh then makes the next
		// callback send pay_list for page 1.
		page = 1;
		String url = String
				.format("http://www.course-platform.example/app/user/stu_cz_list?access_token=%s&p=%d",
						token, page);
		walletLoader.loadWallets(url);
		needsRefresh = true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WalletBean wallet = walletAdapter.getData().get(position);
		Intent intent = new Intent(getActivity(), DealActivity.class);
		intent.putExtra("data", wallet);
		startActivity(intent);
	}

	@Override
	public void requestData() {
		
	}

}
