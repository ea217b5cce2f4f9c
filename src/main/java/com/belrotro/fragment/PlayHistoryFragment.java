/*
 * Shows the user's play history in two tabs and loads both lists, one after the other, before
 * showing either. initListeners disables both tabs and sets the first request URL, without vtype.
 * The first answer, whether from onRefreshSuccess, onError2 or onLoadEnd, sets loaded, switches
 * url to the vtype form and calls requestData again. When loadCount reaches 2 the adapter is built
 * on liveList and the tabs are enabled. PlayHistoryLoadMore and PlayHistoryRetry work through this
 * fragment's url, page counters, accessToken and presenter.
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
import com.belrotro.activity.LiveActivity;
import com.belrotro.adapter.CourseContentAdapter;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.CourseConterBean;
import com.belrotro.inteface.GenericView;
import com.belrotro.presenter.CourseListPresenter;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.WaitingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：历史记录
 */
public class PlayHistoryFragment extends BaseFragment implements AdapterView.OnItemClickListener, GenericView<CourseConterBean> {

    @ViewInject(R.id.purchased_tab)
    private RadioButton playTab;
    /**
     * Package-visible because PlayHistoryLoadMore checks it to choose the request form and page
     * counter.
     */
    @ViewInject(R.id.live_tab)
    RadioButton liveTab;
    @ViewInject(R.id.pay_tabs)
    private RelativeLayout tabLayout;
    @ViewInject(R.id.content_view)
    private View contentView;
    @ViewInject(R.id.course_pay_list)
    private PullUpListView listView;
    @ViewInject(R.id.course_pay_waiting)
    private WaitingView waitingView;

    CourseListPresenter presenter;
    private ImageLoader imageLoader;
    private CourseContentAdapter adapter;
    private int tabMode = 1;
    private int currentTab = 1;// the list shown first (the videos) is switchTab(1)'s
    /**
     * The URL that requestData sends. It is rewritten by initListeners, by the first answer and by
     * each load-more.
     */
    String url;
    /**
     * Starts as the "data" argument. requestData replaces it with the logged-in user's token when
     * there is one, and later-built URLs use the replacement.
     */
    String accessToken;
    /**
     * Page counters for the two request forms. PlayHistoryLoadMore pre-increments them and
     * onRefreshSuccess steps one back on a null load-more result.
     */
    int playPage = 1;
    int livePage = 1;
    private List<CourseConterBean> playList;
    private List<CourseConterBean> liveList;
    private MyApplication application;
    /**
     * Incremented on every onRefreshSuccess and onLoadEnd, and on the first onError2. The value 2
     * means both initial requests have answered.
     */
    private int loadCount = 0;
    /**
     * Becomes true once the first initial request has answered. After that, requestData no longer
     * shows the loading view.
     */
    private boolean loaded = false;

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
    public void initViews() {
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true, listView));
        listView.setOnLoadMoreListener(new PlayHistoryLoadMore(this));
    }

    @Override
    public void initListeners() {
        presenter = new CourseListPresenter(getActivity(), this);
        tabLayout.setVisibility(View.VISIBLE);
        playTab.setText("点播记录");
        liveTab.setText("直播记录");
        contentView.setVisibility(View.VISIBLE);
        // Both tabs stay disabled until both initial lists are in.
        liveTab.setClickable(false);
        liveTab.setEnabled(false);
        playTab.setClickable(false);
        playTab.setEnabled(false);
        playList = new ArrayList<CourseConterBean>();
        liveList = new ArrayList<CourseConterBean>();
        url = String.format("http://www.app-server.example/app/user/play_history?access_token=%s&p=%d&size=10", accessToken, 1);
    }

    @OnClick({R.id.purchased_tab, R.id.live_tab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.purchased_tab:
                // The first tab calls switchTab(1), which shows liveList. The second tab calls
                // switchTab(0), which shows playList.
                this.switchTab(1);
                break;
            case R.id.live_tab:
                this.switchTab(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CourseConterBean bean = adapter.getData().get(position);
        // A play count that is present and not "-" opens the on-demand screen. Anything else opens
        // the live screen. In both branches parseInt throws if the id is not numeric.
        String playCount = bean.getPlay_count();//播放量
        //点播
        if (playCount != null && !"-".equals(playCount)) {
            int videoId = Integer.parseInt(bean.getId());
            Intent intent = new Intent(getActivity(), DemandActivity.class);
            intent.putExtra("videoId", videoId);
            intent.putExtra("set", bean.getSet_type());
            intent.putExtra("img", bean.getVideo_img());
            startActivity(intent);
        } else {
            //直播
            int videoId = Integer.parseInt(bean.getId());
            // The start and end times are joined with "-", so "a" and "b" become "a-b".
            String videoTime = bean.getStart_time() + "-" + bean.getEnd_time();
            String liveDate = bean.getLive_date();
            Intent intent = new Intent(getActivity(), LiveActivity.class);
            intent.putExtra("videoId", videoId);
            intent.putExtra("videoTime", videoTime);
            intent.putExtra("liveDate", liveDate);
            startActivity(intent);
        }
    }

    private void switchTab(int tab) {
        // Before the adapter exists, switchTab does nothing. currentTab records which list is
        // shown, for onLoadMoreSuccess.
        if (tab == 0 && adapter != null) {
            currentTab = 0;
            adapter.setData(playList);
        }
        if (tab == 1 && adapter != null) {
            currentTab = 1;
            adapter.setData(liveList);
        }
    }


    private void setupAdapter(List<CourseConterBean> items) {
        // One adapter serves both tabs and uses the live_list_item row layout.
        adapter = new CourseContentAdapter(getActivity(), items, R.layout.live_list_item, imageLoader);
        listView.setAdapter(adapter);
    }

    @Override
    public void requestData() {
        // The loading view appears only before the first answer. A retry after that sends the
        // request without it.
        if (adapter == null && !loaded) {
            waitingView.showLoading();
        }
        application = (MyApplication) getActivity().getApplication();
        if (application.getUserBean() != null) {
            accessToken = application.getUserBean().getAccess_token();
        }
        presenter.loadCourses(url);
    }

    @Override
    public void onRefreshSuccess(List<CourseConterBean> items) {
        // Trace: on the first answer loadCount becomes 1, the items go to liveList, and the vtype
        // request is sent. On the second, loadCount becomes 2, the items go to playList and the
        // adapter is built on liveList. Later answers skip both blocks.
        ++loadCount;
        if (!loaded) {
            loaded = true;
            liveList.addAll(items);
            url = String.format("http://www.app-server.example/app/user/play_history?access_token=%s&p=%d&size=10&vtype=", accessToken, 1);
            requestData();
        }
        if (adapter == null && loadCount == 2) {
            waitingView.hideLoading();
            playList.addAll(items);
            setupAdapter(liveList);
            liveTab.setClickable(true);
            liveTab.setEnabled(true);
            playTab.setClickable(true);
            playTab.setEnabled(true);
        }
        // A null load-more result steps back the counter that PlayHistoryLoadMore advanced:
        // playPage when liveTab is checked, livePage otherwise.
        if (listView.isLoadingMore()) {
            if (items == null) {
                if (liveTab.isChecked()) {
                    playPage--;
                } else {
                    livePage--;
                }
            }
            listView.loadMoreComplete();
        }
    }

    @Override
    public void onError2(String message) {
        // Every error shows the retry view. The first error also counts as the first answer, so
        // the second list is still requested.
        waitingView.showError(new PlayHistoryRetry(this));
        if (!loaded) {
            ++loadCount;
            loaded = true;
            url = String.format("http://www.app-server.example/app/user/play_history?access_token=%s&p=%d&size=10&vtype=", accessToken, 1);
            requestData();
        }
        if (listView.isLoadingMore()) {
            listView.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreSuccess(List<CourseConterBean> items) {
        // the adapter holds the tab's own list, so adding to it adds to that list
        if (currentTab == 0 && items != null && adapter != null) {
            adapter.addItems(items);
        }
        if (currentTab == 1 && items != null && adapter != null) {
            adapter.addItems(items);
        }
        listView.loadMoreComplete();
    }

    @Override
    public void onLoadEnd() {
        // An end-of-data answer counts toward the two initial answers just like a result. At
        // loadCount 2 the adapter is built on liveList.
        ++loadCount;
        if (!loaded) {
            loaded = true;
            url = String.format("http://www.app-server.example/app/user/play_history?access_token=%s&p=%d&size=10&vtype=", accessToken, 1);
            requestData();
        }
        if (loadCount == 2 && loaded) {
            waitingView.hideLoading();
            setupAdapter(liveList);
            liveTab.setClickable(true);
            liveTab.setEnabled(true);
            playTab.setClickable(true);
            playTab.setEnabled(true);
        }
        // If both lists are empty and no adapter was built, the loading view is hidden anyway.
        if (adapter == null && playList.size() == 0 && liveList.size() == 0) {
            waitingView.hideLoading();
        }
        if (listView.isLoadingMore()) {
            listView.loadMoreComplete();
        }
    }

    @Override
    public void reload() {
        // This only hides the loading view, and only while the fragment is visible and nothing has
        // loaded. It sends no request.
        if (getUserVisibleHint()) {
            if (!loaded) {
                waitingView.hideLoading();
            }
        }
    }
}
