/*
 * Shows purchased courses in two tabs backed by one CoursePayAdapter, using a two-step first load.
 * The vtype request fills purchasedList, then the plain request fills secondList, and the adapter
 * is built on purchasedList when loadCount reaches 2. The adapter's onCourseClick callback opens
 * PayLiveActivity for a result. When that result carries a true "data" extra, the first list is
 * refetched and swapped in through pendingRefresh. PurchasedLoadMore and PurchasedRetry work
 * through this fragment's url, page counters, accessToken and presenter.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotro.R;
import com.belrotro.activity.DemandActivity;
import com.belrotro.activity.PayLiveActivity;
import com.belrotro.adapter.CoursePayAdapter;
import com.belrotro.adapter.CoursePayListener;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.CoursePayBean;
import com.belrotro.inteface.GenericView;
import com.belrotro.presenter.CoursePayPresenter;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.WaitingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：已购课程
 */
public class PurchasedFragment extends BaseFragment implements AdapterView.OnItemClickListener, CoursePayListener, GenericView<CoursePayBean> {

    /**
     * Package-visible because PurchasedLoadMore checks it to choose the request form and page
     * counter.
     */
    @ViewInject(R.id.purchased_tab)
    RadioButton purchasedTab;
    @ViewInject(R.id.live_tab)
    private RadioButton liveTab;
    @ViewInject(R.id.pay_tabs)
    private RelativeLayout tabLayout;
    @ViewInject(R.id.content_view)
    private View contentView;
    @ViewInject(R.id.course_pay_list)
    private PullUpListView listView;
    @ViewInject(R.id.course_pay_waiting)
    private WaitingView waitingView;

    String accessToken;
    CoursePayPresenter presenter;
    private ImageLoader imageLoader;
    private CoursePayAdapter adapter;
    /**
     * Both row layouts are passed to the adapter together.
     */
    private int[] tabItemLayouts = new int[]{R.layout.course_pay_list_item, R.layout.live_list_item};
    /**
     * 0 is the first tab and 1 the second. onLoadMoreSuccess uses it to pick which list gets new
     * items.
     */
    private int currentTab = 0;
    private List<CoursePayBean> purchasedList;
    private List<CoursePayBean> secondList;
    String url;
    int purchasedPage = 1;
    int livePage = 1;
    private int loadCount = 0;
    private boolean loaded = false;
    /**
     * Set when onActivityResult starts a refetch, so that the next onRefreshSuccess swaps the
     * fetched page into the first list.
     */
    private boolean pendingRefresh = false;

    @Override
    protected void initArguments(Bundle arguments) {
        accessToken = arguments.getString("data");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.course_pay, null);
        ViewUtils.inject(this, view);
        imageLoader = ImageLoader.getInstance();
        return view;
    }

    @Override
    protected void initViews() {
        // No item click listener is set here. switchTab installs it only for tab 1, so rows on tab
        // 0 reach onCourseClick through the adapter instead.
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true, listView));
        listView.setOnLoadMoreListener(new PurchasedLoadMore(this));
    }

    @Override
    protected void initListeners() {
        presenter = new CoursePayPresenter(getActivity(), this);
        tabLayout.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        purchasedList = new ArrayList<CoursePayBean>();
        secondList = new ArrayList<CoursePayBean>();
        purchasedTab.setClickable(false);
        purchasedTab.setEnabled(false);
        liveTab.setClickable(false);
        liveTab.setEnabled(false);
        // The first request is the vtype form, page 1.
        url = String.format("http://www.app-server.example/app/user/purchased?access_token=%s&p=%d&size=10&vtype=", accessToken, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0 with a true "data" extra triggers the refetch of page 1 of the first
        // list.
        if (data != null && resultCode == 0) {
            boolean refresh = data.getBooleanExtra("data", false);
            if (refresh) {
                url = String.format("http://www.app-server.example/app/user/purchased?access_token=%s&p=%d&size=10&vtype=", accessToken, 1);
                requestData();
                pendingRefresh = true;
            }
        }
    }

    @OnClick({R.id.purchased_tab, R.id.live_tab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.purchased_tab:
                switchTab(0);
                break;
            case R.id.live_tab:
                switchTab(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CoursePayBean bean = adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), DemandActivity.class);
        // valueOf throws if the id is not numeric.
        intent.putExtra("videoId", Integer.valueOf(bean.getId()));
        intent.putExtra("img", bean.getVideo_img());
        intent.putExtra("set", bean.getSet_type());
        startActivity(intent);
    }


    private void switchTab(int tab) {
        if (tab == 0 && adapter != null) {
            currentTab = 0;
            // Tab 0 removes the row click listener and tab 1 installs it again.
            listView.setOnItemClickListener(null);
            adapter.setData(purchasedList);
        }
        if (tab == 1 && adapter != null) {
            currentTab = 1;
            listView.setOnItemClickListener(this);
            adapter.setData(secondList);
        }
    }

    private void setupAdapter(List<CoursePayBean> items) {
        adapter = new CoursePayAdapter(getActivity(), items, tabItemLayouts, imageLoader, this);
        listView.setAdapter(adapter);
    }


    @Override
    public void requestData() {
        // The loading view appears only before the first answer.
        if (adapter == null && !loaded) {
            waitingView.showLoading();
        }
        presenter.loadPayList(url);
    }

    @Override
    public void onCourseClick(CoursePayBean bean) {
        Intent intent = new Intent(getActivity(), PayLiveActivity.class);
        intent.putExtra("name", bean.getLecturer());
        intent.putExtra("id", bean.getLect_id());
        // Request code 0. The returned result is handled in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onRefreshSuccess(List<CoursePayBean> items) {
        // Trace: on the first answer loadCount becomes 1, the items go to purchasedList, and the
        // plain request is sent. On the second, loadCount becomes 2, the items go to secondList,
        // the adapter is built on purchasedList and the tabs are enabled.
        ++loadCount;
        if (!loaded) {
            loaded = true;
            purchasedList.addAll(items);
            url = String.format("http://www.app-server.example/app/user/purchased?access_token=%s&p=%d&size=10", accessToken, 1);
            requestData();
        }
        if (adapter == null && loadCount == 2) {
            waitingView.hideLoading();
            secondList.addAll(items);
            setupAdapter(purchasedList);
            purchasedTab.setClickable(true);
            purchasedTab.setEnabled(true);
            liveTab.setClickable(true);
            liveTab.setEnabled(true);
        }
        //onActivityResult触发的刷新
        if (pendingRefresh) {
            waitingView.hideLoading();
            pendingRefresh = false;
            // The fetched page replaces purchasedList and is set on the adapter, whichever tab is
            // showing.
            purchasedList = items;
            adapter.setData(purchasedList);
        }
        // A null load-more result steps back purchasedPage when purchasedTab is checked and
        // livePage otherwise, matching what PurchasedLoadMore advanced.
        if (listView.isLoadingMore()) {
            if (items == null) {
                if (purchasedTab.isChecked()) {
                    purchasedPage--;
                } else {
                    livePage--;
                }
            }
            listView.loadMoreComplete();
        }
    }

    @Override
    public void onError2(String message) {
        // Every error shows the retry view. Unlike onLoadEnd, an error does not move on to the
        // second initial request.
        waitingView.showError(new PurchasedRetry(this));
        if (listView.isLoadingMore()) {
            listView.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreSuccess(List<CoursePayBean> items) {
        // New items go both into the current tab's list and into the adapter.
        if (currentTab == 0 && adapter != null) {
            purchasedList.addAll(items);
            adapter.addItems(items);
        }
        if (currentTab == 1 && adapter != null) {
            secondList.addAll(items);
            adapter.addItems(items);
        }
        listView.loadMoreComplete();
    }

    @Override
    public void onLoadEnd() {
        // An end-of-data answer counts toward the two initial answers. At loadCount 2 the adapter
        // is built on purchasedList.
        ++loadCount;
        if (!loaded) {
            loaded = true;
            url = String.format("http://www.app-server.example/app/user/purchased?access_token=%s&p=%d&size=10", accessToken, 1);
            requestData();
        }
        if (loadCount == 2 && loaded) {
            waitingView.hideLoading();
            setupAdapter(purchasedList);
            purchasedTab.setClickable(true);
            purchasedTab.setEnabled(true);
            liveTab.setClickable(true);
            liveTab.setEnabled(true);
        }
        // If both lists are empty and no adapter was built, the loading view is hidden anyway.
        if (adapter == null && purchasedList.size() == 0 && secondList.size() == 0) {
            waitingView.hideLoading();
        }
        if (listView.isLoadingMore()) {
            listView.loadMoreComplete();
        }
    }

    @Override
    public void reload() {
        // Hides the loading view whenever the fragment is visible. It sends no request.
        if (getUserVisibleHint()) {
            waitingView.hideLoading();
        }
    }
}
