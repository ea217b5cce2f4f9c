/*
 * Shows a paged video list that reloads each time the filter popup reports a new category, sort or
 * price choice. Every query uses the same URL, built from page, sortOrder, charge, parentType and
 * typeStr. requestData always asks for page 1, while onLoadMore asks for the next page.
 * DemandLoader answers through the DemandListView callbacks. These read filterChanged, the refresh
 * spinner and the list's load-more state to decide whether to replace rows, append them, or show
 * an empty or error view. The adapter is created only on the first successful load.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotro.R;
import com.belrotro.activity.DemandActivity;
import com.belrotro.adapter.DemandAdapter;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.DemandBean;
import com.belrotro.eventBean.EventDemandPop2DemandBean;
import com.belrotro.find.FindBottomView;
import com.belrotro.inteface.DemandListView;
import com.belrotro.popup.DemandFilterPopup;
import com.belrotro.popup.FilterSelectListener;
import com.belrotro.presenter.DemandLoader;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.LoadMoreListener2;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.WaitingView;
import com.ypy.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 视频列表，可按类别、排序和价格筛选
 */
public class VideoListFragment2 extends BaseFragment implements OnItemClickListener, FilterSelectListener, DemandListView, LoadMoreListener2 {
    @ViewInject(R.id.id_swipe_refresh)
    private SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.id_actionBar)
    private ActionbarView actionBar;
    @ViewInject(R.id.id_video_list2)
    private PullUpListView listView;
    @ViewInject(R.id.id_waiting_view)
    private WaitingView waitingView;
    @ViewInject(R.id.id_type_text)
    private TextView tabTypeText;
    @ViewInject(R.id.id_sort_text)
    private TextView tabSortText;
    @ViewInject(R.id.id_price_text)
    private TextView tabPriceText;
    /**
     * Last page asked for by load-more. onLoadMore increments it before building the URL, so
     * starting from 1 the first load-more asks for p=2.
     */
    private int page = 1;
    /**
     * Sent as order. It starts at 9 and is replaced by 1 or 0 from the sort panel, or by 3 or 2
     * from the price panel.
     */
    private int sortOrder = 9;
    /**
     * Only assigned here, so every request sends charge=0.
     */
    private int charge = 0;
    /**
     * typeStr and parentType hold URL-encoded UTF-8 text. An empty string stands for the 全部 choice
     * and sends an empty parameter.
     */
    private String typeStr = "";
    private String parentType = "";
    /**
     * Set by any filter choice and cleared only in onRefreshSuccess, which then replaces the rows
     * and scrolls to the top. onLoadEnd leaves it set.
     */
    private boolean filterChanged = false;
    private DemandLoader videoRequest;
    private ImageLoader imageLoader;

    private DemandAdapter adapter;
    private DemandFilterPopup filterPopup;
    private ActionBarClickListener actionBarListener = new SearchActionListener(this);

    /**
     * Called only when no adapter exists yet. Later loads reuse the adapter through setData or
     * addItems.
     */
    private void setupAdapter(List<DemandBean> data) {
        adapter = new DemandAdapter(getActivity(), data, R.layout.video_list_item, imageLoader);
        listView.setAdapter(adapter);
    }


    @Override
    public void onFilterSelect(EventDemandPop2DemandBean bean) {
        // Category tab. 全部 maps to an empty value before encoding, so picking 全部 under 全部 sends
        // empty parent_type and type_str.
        if (bean.tab == 1) {
            filterChanged = true;
            tabTypeText.setText(bean.selector);
            typeStr = bean.selector;
            parentType = bean.parentType;
            if (typeStr.equals("全部")) {
                typeStr = "";
            }
            if (parentType.equals("全部")) {
                parentType = "";
            }
            try {
                // Encoding comes after the 全部 checks, because those comparisons need the raw text.
                typeStr = URLEncoder.encode(typeStr, "utf-8");
                parentType = URLEncoder.encode(parentType, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            page = 1;
            requestData();
        }
        if (bean.tab == 2) {
            filterChanged = true;
            // The label changes for any selector, but only the two known names change sortOrder
            // and reload the list.
            tabSortText.setText(bean.selector);
            if ("最新发布".equals(bean.selector)) {
                sortOrder = 1;
                page = 1;
                requestData();
            }
            if ("最受欢迎".equals(bean.selector)) {
                sortOrder = 0;
                page = 1;
                requestData();
            }
        }
        if (bean.tab == 3) {
            filterChanged = true;
            // Price choices set a shorter label than the selector text. They reuse sortOrder, so a
            // price choice replaces the sort choice and the other way round.
            if (bean.selector.equals("价格从低至高")) {
                tabPriceText.setText("价格最低");
                sortOrder = 3;
                page = 1;
                requestData();
            }
            if (bean.selector.equals("价格从高至低")) {
                tabPriceText.setText("价格最高");
                sortOrder = 2;
                page = 1;
                requestData();
            }
        }
    }

    @Override
    public void onRefreshSuccess(List<DemandBean> data) {
        // onLoadEnd hides the list when a filter yields nothing, and the next data to arrive shows
        // it again.
        if (listView.getVisibility() == View.INVISIBLE) {
            listView.setVisibility(View.VISIBLE);
        }
        // Data hides the waiting view, also the error view that a retry answered. The first
        // successful load creates the adapter.
        waitingView.hide();
        if (adapter == null) {
            setupAdapter(data);
        }
        // After a filter change, the new first page replaces the old rows. On the very first load
        // this runs right after setupAdapter and sets the same data again.
        if (filterChanged) {
            adapter.setData(data);
            listView.smoothScrollToPosition(0);
            filterChanged = false;
        }
        // A pull-to-refresh answer resets page to 1 and replaces the rows before the spinner
        // stops.
        if (refreshLayout.isRefreshing()) {
            page = 1;
            adapter.setData(data);
            refreshLayout.setRefreshing(false);
        }
        if (listView.isLoadingMore()) {
            // A failed load-more arrives with no data, and the next load-more asks for the same
            // page again.
            if (data == null) {
                page--;
            }
            listView.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        // Same query as requestData except for p, so the current filters carry over to every later
        // page.
        String url = String.format("http://www.videoapp.example/app/app_api/getvideolist?charge=%d&order=%d&p=%d&parent_type=%s&type_str=%s", charge, sortOrder, page, parentType, typeStr);
        videoRequest.loadDemandList(url);
    }

    @Override
    public void onError2(String error) {

        // The retry listener calls requestData, which reloads page 1 with the current filters. A
        // pending load-more footer is ended as well.
        waitingView.showError(new RetryListener3(this));
        if (listView.isLoadingMore()) {
            listView.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreSuccess(List<DemandBean> data) {
        // Rows are appended only once an adapter exists. Otherwise nothing happens here.
        if (adapter != null) {
            adapter.addItems(data);
            listView.loadMoreComplete();
        }
    }

    @Override
    public void onLoadEnd() {
        // With no adapter, nothing has ever loaded, so the empty message is shown. Otherwise the
        // existing rows stay.
        if (adapter == null) {
            waitingView.showEmpty("没有更多视频");
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (listView.isLoadingMore()) {
            listView.loadMoreComplete();
        }
        // A filter with no results hides the list and shows a toast. filterChanged stays true for
        // the next load.
        if (filterChanged) {
            listView.setVisibility(View.INVISIBLE);
            ToastUtil.show2(getActivity(), "暂时没有此类视频");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // The root view is a FindBottomView, and injection fills the @ViewInject fields from it.
        // Those fields, plus the loader, popup and image loader built here, are what initViews and
        // initListeners use.
        FindBottomView view = new FindBottomView(getActivity());
        ViewUtils.inject(this, view);
        videoRequest = new DemandLoader(getActivity(), this);
        filterPopup = new DemandFilterPopup(getActivity());
        imageLoader = ImageLoader.getInstance();
        return view;
    }

    @Override
    protected void initViews() {
        listView.setOnItemClickListener(this);
        listView.setOnLoadMoreListener(this);
        // Pauses image loading during scroll and fling. The list itself is passed as the custom
        // listener, so each scroll event is still forwarded to it.
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true, listView));
        filterPopup.setListener(this);
        refreshLayout.setOnRefreshListener(new RefreshListener2(this));
    }

    @Override
    protected void initListeners() {
        // This registration is undone in onDestroy and in onHiddenChanged.
        EventBus.getDefault().register(this);
        actionBar.setListener(actionBarListener);
        actionBar.setTab(2);
        refreshLayout.setColorSchemeResources(R.color.main_color, R.color.main_color_pressed, R.color.second_main_color,
                R.color.second_main_color_pressed);
    }

    @OnClick({R.id.id_add_filter, R.id.id_teach_filter, R.id.id_pay_filter})
    public void onClick(View view) {
        // Selector picks the panel and tab from the clicked view's id before the popup is shown,
        // anchored to the action bar.
        filterPopup.Selector(view);
        filterPopup.showPop(actionBar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding unregisters from EventBus. Showing again registers only if not already
        // registered.
        if (hidden) {
            EventBus.getDefault().unregister(this);
        } else {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the adapter's data. The item's id must parse as an int, or parseInt
        // throws NumberFormatException.
        DemandBean item = adapter.getData().get(position);
        int videoId = Integer.parseInt(item.getId());
        Intent demandVideo= new Intent(getActivity(), DemandActivity.class);
        demandVideo.putExtra("videoId",videoId);
        demandVideo.putExtra("img",item.getVideo_img());
        demandVideo.putExtra("set",item.getSet_type());
        startActivity(demandVideo);
    }

    @Override
    public void requestData() {
        // The loading view shows only before the first adapter exists, so reloads keep the current
        // rows on screen.
        if (adapter == null) {
            waitingView.showLoading();
        }
        // Always requests p=1. The page field itself is reset only by filter choices and by
        // refresh success.
        String url = String.format("http://www.videoapp.example/app/app_api/getvideolist?charge=%d&order=%d&p=%d&parent_type=%s&type_str=%s",charge, sortOrder,1, parentType, typeStr);
        videoRequest.loadDemandPage(0, adapter, url);
    }
}
