/*
 * Shows the live sessions of one lecture as a paged list backed by HomeLivePresenter. requestData
 * asks for page 1, and onRefreshSuccess builds the adapter from that first result. refresh fetches
 * the next page while the fragment is visible and idle; onLoadMoreSuccess appends those items and
 * advances the page. onLoadEnd and onError2 show the empty text or a retry view, and retry calls
 * requestData again. presenter and footerView are created in initListeners, so refresh and the
 * callbacks rely on it having run first.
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
import com.belrotro.R;
import com.belrotro.activity.LiveActivity;
import com.belrotro.adapter.HomeLiveAdapter;
import com.belrotro.bean.HomeLiveBean;
import com.belrotro.inteface.HomeLiveView;
import com.belrotro.presenter.HomeLivePresenter;
import com.belrotro.widget.ListViewByScroll;
import com.belrotro.widget.WaitingView;

import java.util.List;

public class LiveListFragment extends LiveBaseFragment implements AdapterView.OnItemClickListener, HomeLiveView {

	@ViewInject(R.id.lv_list)
	private ListViewByScroll listView;
	
	@ViewInject(R.id.load_waiting)
	private WaitingView waitingView;

    /**
     * The load-more indicator is hidden by setting it GONE and giving it a negative top padding
     * equal to its height. refresh reverses both.
     */
    private View footerView;
    
    private String lectureId;
      
    private HomeLiveAdapter adapter;
    
    private HomeLivePresenter presenter;
    
    /**
     * Holds the last page loaded. refresh asks for page + 1, and only onLoadMoreSuccess increments
     * it: after page 1, refresh requests p=2, and a success sets page to 2, so the next request is
     * p=3.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Blocks overlapping load-more requests. onRefreshSuccess, onLoadMoreSuccess and onLoadEnd
     * each reset it to false.
     */
    private boolean loading = false;
    
    @Override
    protected void initArguments(Bundle bundle) {
        lectureId = bundle.getString("id");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        listView.setOnItemClickListener(this);
    }
    
    @Override
    protected void initListeners() {
    	presenter = new HomeLivePresenter(getActivity(), this);
        footerView = View.inflate(getActivity(), R.layout.item_loadmore, null);
        footerView.setPadding(0, -footerView.getHeight(), 0, 0);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView, null, false);
        listView.setDivider(getActivity().getResources().getDrawable(R.drawable.line));
        listView.setDividerHeight(1);
    }

    @Override
    public void refresh() {
        // Runs only when this fragment is the visible page and no load-more is already pending.
        if (getUserVisibleHint() && !loading) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setPadding(0, 0, 0, 0);
            loading = true;
            String url = String.format("http://www.course-site.example/app/app_api/getlectlive?id=%s&p=%d&size=%d", lectureId, page + 1, pageSize);
            presenter.loadHomeLiveStatus(url);
        }
    }

    @Override
    public void requestData() {
        // Always requests page 1 and leaves the page counter unchanged.
        String url = String.format("http://www.course-site.example/app/app_api/getlectlive?id=%s&p=%d&size=%d", lectureId, 1, pageSize);
        presenter.loadHomeLive(url);
    }
    
    private void setupAdapter(List<HomeLiveBean> list) {
        adapter = new HomeLiveAdapter(getActivity(), list, R.layout.item_homelive);
        listView.setAdapter(adapter);
    }

    @Override
    public void onRefreshSuccess(List<HomeLiveBean> data) {
    	// The adapter is built only once, from the first non-null result. Later results here only
    	// clear the loading state.
    	if (adapter == null && data != null) {
            setupAdapter(data);
        }
        if (loading) {
            loading = false;
            footerView.setVisibility(View.GONE);
            footerView.setPadding(0, -footerView.getHeight(), 0, 0);
        }
    }

    @Override
    public void onLoadMoreSuccess(List<HomeLiveBean> data) {
    	// The page advances even when there is no adapter to append to.
    	if(adapter != null){
        	adapter.addItems(data);
        }
        page++;
        loading = false;
        footerView.setVisibility(View.GONE);
        footerView.setPadding(0, -footerView.getHeight(), 0, 0);
    }

    @Override
    public void onLoadEnd() {
    	// The empty message appears only if no list was ever shown.
    	if(adapter == null){
        	waitingView.showEmpty("今天没有直播哦~T.T");
        }
        if (loading) {
            loading = false;
            footerView.setVisibility(View.GONE);
            footerView.setPadding(0, -footerView.getHeight(), 0, 0);
        }
    }

    @Override
    public void onError2(String msg) {
    	// The message is ignored. The retry view reruns the page-1 request through
    	// LiveRetryListener.
    	waitingView.showError(new LiveRetryListener(this));
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This list adds no header view, so position maps straight to the data index.
        HomeLiveBean bean = adapter.getData().get(position);
        // Throws NumberFormatException if the bean id is not numeric.
        int videoId = Integer.parseInt(bean.getId());
        String videoTime = bean.getStart_time() + "-" + bean.getEnd_time();
        String liveDate = bean.getLive_date();
        Intent intent = new Intent(getActivity(), LiveActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("videoTime", videoTime);
        intent.putExtra("liveDate", liveDate);
        startActivity(intent);
    }
	
}
