/*
 * Shows the spending records passed in through the arguments as a list. initListeners keeps only
 * the WalletBeans with a non-null pay amount and binds them to a WalletAdapter with the
 * wallet_item2 row layout, or puts an empty message on the waiting view when none remain. Further
 * results arrive through the WalletView callbacks: onRefreshSuccess appends rows and onError2
 * steps the page counter back. Tapping a row opens DealActivity with that record.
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
import com.belrotro.inteface.WalletView;
import com.belrotro.presenter.WalletPresenter;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.WaitingView;

import java.util.ArrayList;
import java.util.List;

public class ConsumeRecordFragment extends BaseFragment implements
		OnItemClickListener,WalletView {
	/**
	 * Full list read from the "data" argument; initListeners walks it, so the argument must be
	 * present before that runs.
	 */
	private List<WalletBean> records;
	@ViewInject(2131427880)
	PullUpListView listView;
	@ViewInject(2131427881)
	private WaitingView waitingView;
	private WalletAdapter consumeAdapter;
	private UserBean user;
	String token;
	WalletPresenter loader;
	/**
	 * One-based page counter; onError2 lowers it by one after a failed request.
	 */
	int page = 1;
	/**
	 * Filtered copy of records, built in initListeners and handed to the adapter.
	 */
	private List<WalletBean> paidRecords;

	@Override
	public void onRefreshSuccess(List<WalletBean> newData) {
		listView.onLoadComplete();
		// A null result still closes the loading footer above but adds no rows.
		if (newData != null) {
			consumeAdapter.addItems(newData);
		}

	}

	@Override
	public void onCountChanged(int count) {

	}

	@Override
	public void onError2(String error) {
		page--;
		listView.onLoadComplete();
		ToastUtil.show2(getActivity(),"网络不太给力,请稍后重试");
	}

	@Override
	public void onLoadMoreSuccess(List<WalletBean> nextPage) {

	}

	@Override
	public void onLoadEnd() {
		listView.onLoadComplete();

	}

	@Override
	public void showWalletList(List<WalletBean> data) {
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
		ViewUtils.inject(ConsumeRecordFragment.this, view);
		return view;
	}

	@Override
	protected void initViews() {
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true, listView));
		listView.setOnLoadMoreListener(new PayLoadMoreListener(this));
	}

	@Override
	protected void initListeners() {
		// The application must already hold a user bean here, because its access token is read
		// from it at once.
		user = ((MyApplication) getActivity().getApplication()).getUserBean();
		token = user.getAccess_token();
		loader = new WalletPresenter(getActivity(), this);
		paidRecords = new ArrayList<WalletBean>();
		// keep only the records that carry a paid amount
		for (int i = 0; i < records.size(); i++) {
			if (records.get(i).getPay_money() != null) {
				paidRecords.add(records.get(i));
			}
		}
		// With no paid records the adapter stays null and only the empty message shows; for
		// example, three records that all lack a pay amount leave paidRecords empty.
		if (paidRecords.size() != 0) {
			consumeAdapter = new WalletAdapter(getActivity(), paidRecords,
					R.layout.wallet_item2);
			listView.setAdapter(consumeAdapter);
		} else {
			waitingView.showEmpty("没有任何消费记录");
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the adapter's data list directly, so the rows and that list must keep
		// the same order.
		WalletBean wallet = consumeAdapter.getData().get(position);
		Intent intent = new Intent(getActivity(), DealActivity.class);
		intent.putExtra("data", wallet);

		startActivity(intent);

	}

	@Override
	public void requestData() {
		
	}

}
