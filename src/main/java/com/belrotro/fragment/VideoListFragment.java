/*
 * Lists a lecture's videos as a paged list backed by HomeListPresenter, with a header showing the
 * total count. requestData asks for page 1, and onRefreshSuccess builds the header and adapter
 * from that first result. refresh loads page + 1 when the fragment is visible and idle, and
 * onLoadMoreSuccess appends those items. Tapping a row opens DemandActivity with the video's id,
 * set type and image. The error view retries through VideoRetryListener.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.activity.DemandActivity;
import com.belrotro.adapter.HomeListAdapter;
import com.belrotro.bean.HomeListBean;
import com.belrotro.inteface.HomeListView;
import com.belrotro.presenter.HomeListPresenter;
import com.belrotro.widget.ListViewByScroll;
import com.belrotro.widget.WaitingView;

import java.util.List;

public class VideoListFragment extends LiveBaseFragment implements
		AdapterView.OnItemClickListener, HomeListView {

	@ViewInject(R.id.lv_list)
    private ListViewByScroll listView;
	
	@ViewInject(R.id.load_waiting)
	private WaitingView waitingView;

	private View headerView;
	private View footerView;
	
	private String lectureId;
	
	private HomeListAdapter adapter;
	
	private HomeListPresenter presenter;
	
	/**
	 * Last page loaded. refresh requests page + 1, and onLoadMoreSuccess increments it, so page 1
	 * leads to a request for p=2 and then page becomes 2.
	 */
	private int page = 1;
	private int pageSize = 10;
	/**
	 * Guards against overlapping load-more requests. It is set in refresh and cleared by
	 * onRefreshSuccess and onLoadMoreSuccess.
	 */
	private boolean loading = false;
	
	@Override
	protected void initArguments(Bundle bundle) {
		lectureId = bundle.getString("id");
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		View view = View.inflate(getActivity(),
				R.layout.fragment_listview, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	protected void initViews() {
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initListeners() {
		presenter = new HomeListPresenter(getActivity(),this);
		footerView = View.inflate(getActivity(), R.layout.item_loadmore, null);
		// Starts hidden: GONE, with a negative top padding equal to its height.
		footerView.setPadding(0, -footerView.getHeight(), 0, 0);
		footerView.setVisibility(View.GONE);
        listView.setDivider(getActivity().getResources().getDrawable(R.drawable.line));
        listView.setDividerHeight(1);
		listView.addFooterView(footerView, null, false);
	}

	@Override
	public void refresh() {
		if (getUserVisibleHint() && !loading) {
    		footerView.setVisibility(View.VISIBLE);
            footerView.setPadding(0, 0, 0, 0);
            loading = true;
            String url = String.format("http://www.course-site.example/app/app_api/getlectvideo?id=%s&p=%d&size=%d", lectureId, page + 1, pageSize);
            presenter.loadHomeStatus(url);
        }
	}

	@Override
	public void requestData() {
		// Always requests page 1 and leaves the page counter untouched.
		String url = String.format("http://www.course-site.example/app/app_api/getlectvideo?id=%s&p=%d&size=%d", lectureId, 1, pageSize);
		presenter.loadHomeList(url);
	}
	
	private void setupAdapter(List<HomeListBean> list) {
        adapter = new HomeListAdapter(getActivity(), list, R.layout.item_homevideo);
        listView.setAdapter(adapter);
    }
	
	private void addHeaderView(List<HomeListBean> list){
        headerView = View.inflate(getActivity(), R.layout.item_headerview, null);
        TextView titleView = (TextView) headerView.findViewById(R.id.tv_header);
        // Requires at least one item, because the total count is read from the first element.
        titleView.setText("全部视频（" + list.get(0).getCount()+ "）");
        listView.addHeaderView(headerView, null, false);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position - 1 skips the header row, so position 1 is the first video.
		HomeListBean bean = adapter.getData().get(position-1);
		// Throws NumberFormatException if the bean id is not numeric.
		int videoId = Integer.parseInt(bean.getId());
		Intent intent = new Intent(getActivity(), DemandActivity.class);
		intent.putExtra("videoId", videoId);
		intent.putExtra("set", bean.getSet_type());
		intent.putExtra("img", bean.getVideo_img());
		startActivity(intent);
	}

	@Override
	public void onRefreshSuccess(List<HomeListBean> data) {
		// The header and adapter are created only once, from the first non-null result.
		if (adapter == null && data != null) {
			addHeaderView(data);
            setupAdapter(data);
        }
        if (loading) {
            loading = false;
        	footerView.setVisibility(View.GONE);
            footerView.setPadding(0,-footerView.getHeight(),0,0);
        }
	}

	@Override
	public void onLoadMoreSuccess(List<HomeListBean> data) {
		if(adapter != null){
        	adapter.addItems(data);
        }
        // The page advances even when no adapter exists.
        page++;
        loading = false; 
        footerView.setVisibility(View.GONE);
        footerView.setPadding(0, - footerView.getHeight(), 0, 0);
	}

	@Override
	public void onLoadEnd() {
		if(adapter == null){
        	waitingView.showEmpty("没有视频咯T.T");
        }
        // Hides the footer when a load-more was pending.
        if(loading) {
            footerView.setVisibility(View.GONE);
            footerView.setPadding(0, - footerView.getHeight(), 0, 0);
        }
	}

	@Override
	public void onError2(String msg) {
		// The message is ignored. Retry reruns the page-1 request.
		waitingView.showError(new VideoRetryListener(this));
	}
	
}
