/*
 * Shows video search results for a keyword passed in the arguments bundle under "data".
 * requestData URL-encodes the keyword, builds the list request and hands it to DemandPresenter2,
 * which answers through the DemandView callbacks. A result list replaces the adapter, an
 * end-of-load shows the empty message, and an error shows a retry control that calls requestData
 * again. Tapping a row opens DemandActivity for that video.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.adapter.DemandVideoAdapter;
import com.belrotro.presenter.DemandPresenter2;
import com.belrotro.activity.DemandActivity;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.DemandBean;
import com.belrotro.inteface.DemandView;
import com.belrotro.widget.WaitingView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class DemandListFragment extends BaseFragment implements AdapterView.OnItemClickListener, DemandView {

	@ViewInject(R.id.listView)
	private ListView listView;
	private DemandVideoAdapter adapter;
	@ViewInject(R.id.waitingLayout)
	private WaitingView waitingView;
	/**
	 * Created in initView, so requestData relies on initView having run first.
	 */
	private DemandPresenter2 presenter;
	@ViewInject(R.id.emptyView)
	private TextView emptyView;
	private String keyword;

	@Override
	protected void initArguments(Bundle bundle) {
		keyword = bundle.getString("data");
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		View view = View.inflate(getActivity(), R.layout.fragment_char, null);
		ViewUtils.inject(this, view);
		presenter = new DemandPresenter2(getActivity(), this);
		return view;
	}
 
	@Override
	protected void initViews() {
		listView.setOnItemClickListener(this);

	}

	@Override
	protected void initListeners() {
		listView.setHeaderDividersEnabled(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//点击视频
		DemandBean demandBean = adapter.getData().get(position);

		// This list adds no header view, so position indexes the adapter data directly; the id
		// string must hold a whole number for parseInt.
		int videoid = Integer.parseInt(demandBean.getId());
		Intent intent = new Intent(getActivity(), DemandActivity.class);
		intent.putExtra("videoId", videoid);
		intent.putExtra("set", demandBean.getSet_type());
		intent.putExtra("img", demandBean.getVideo_img());
		startActivity(intent);
	}

	//展示列表
	private void showList(List<DemandBean> dataList) {
		// A fresh adapter is built for each result list, so a refresh replaces the previous rows
		// instead of appending to them.
		adapter = new DemandVideoAdapter(getActivity(), dataList,
				R.layout.item_search_demand);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefreshSuccess(List<DemandBean> dataList) {
		waitingView.hideLoading();
		showList(dataList);
	}

	@Override
	public void onError2(String error) {
		waitingView.showRetry(new DemandRetryListener(this));
	}

	@Override
	public void onLoadMoreSuccess(List<DemandBean> dataList) {
	}

	@Override
	public void onLoadEnd() {
		waitingView.hideLoading();
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setText("没有找到相关视频...orz");
	}

	@Override
	public void requestData() {
		waitingView.showLoading();
		String content;
		try {
			// Encoding makes the keyword usable as a query value, e.g. "a b" becomes "a+b".
			content = URLEncoder.encode(keyword, "UTF-8");
			String urlString = String.format(
					"http://www.videoapp.example/app/app_api/getvideolist?content=%s", content);
			presenter.loadDemands(urlString);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
