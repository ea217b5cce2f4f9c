/*
 * Lists a teacher's picture-text topics through CharPresenter, with paging, a count header and
 * paid-state tracking. initListeners creates the presenter and footer, posts an
 * EventTeacherHomeBean, and reads the token and user id from MyApplication. requestData loads page
 * 1, and refresh loads page + 1. Tapping a row opens ParticularActivity for a result, and
 * onActivityResult either marks a topic paid and broadcasts it, or reloads after the user data
 * changes. The adapter's second click callback starts a payment through the presenter.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotro.R;
import com.belrotro.activity.ParticularActivity;
import com.belrotro.adapter.CharAdapter3;
import com.belrotro.adapter.OnItemClickListener2;
import com.belrotro.application.MyApplication;
import com.belrotro.bean.CharBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.eventBean.EventTeacherHomeBean;
import com.belrotro.inteface.CharListPageView;
import com.belrotro.presenter.CharPresenter;
import com.belrotro.widget.ListViewByScroll;
import com.belrotro.widget.WaitingView;
import com.ypy.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

public class PictureTextFragment extends LiveBaseFragment implements AdapterView.OnItemClickListener, OnItemClickListener2, CharListPageView {

    @ViewInject(R.id.lv_list)
    private ListViewByScroll listView;

    @ViewInject(R.id.load_waiting)
    private WaitingView waitingView;

    private View headerView;
    private View footerView;

    /**
     * Becomes an empty string when no user is stored, so the URL then carries "access_token=&".
     */
    private String accessToken;
    private String teacherId;
    /**
     * Passed to the adapter. It stays null when the application has no info bean.
     */
    private String userId;

    /**
     * Same scheme as the other lists: refresh asks for page + 1, and onLoadMoreSuccess advances
     * the counter. For example, page 1 leads to a request for p=2.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Set by refresh, and cleared by both success callbacks, onLoadEnd and onError2.
     */
    private boolean loading = false;

    private ImageLoader imageLoader;
    private CharAdapter3 adapter;

    private CharPresenter presenter;

    private UserBean userBean;
    private UserInfoBean userInfoBean;
    private MyApplication application;

    @Override
    protected void initArguments(Bundle bundle) {
        teacherId = bundle.getString("id");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.fragment_listview, null);
        ViewUtils.inject(this, view);
        imageLoader = ImageLoader.getInstance();
        return view;
    }

    @Override
    protected void initViews() {
        listView.setOnItemClickListener(this);
        // Pauses image loading while the list scrolls or flings, and resumes it when the list
        // stops.
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
    }

    @Override
    protected void initListeners() {
        presenter = new CharPresenter(getActivity(), this);
        footerView = View.inflate(getActivity(), R.layout.item_loadmore, null);
        footerView.setPadding(0, -footerView.getHeight(), 0, 0);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView, null, false);
        // Posts an empty EventTeacherHomeBean on the default bus each time the listeners are set
        // up.
        EventBus.getDefault().post(new EventTeacherHomeBean());
        application = (MyApplication) getActivity().getApplication();
        userBean = application.getUserBean();
        userInfoBean = application.getInfoBean();
        if (userBean != null) {
            accessToken = userBean.getAccess_token();
        } else {
            accessToken = "";
        }
        if (userInfoBean != null) {
            userId = userInfoBean.getId();
        }
    }

    @Override
    public void refresh() {
        if (getUserVisibleHint() && !loading) {
            footerView.setVisibility(View.VISIBLE);
            footerView.setPadding(0, 0, 0, 0);
            loading = true;
            // With page 1 and the default page size, this asks for p=2&size=10, using the current
            // token.
            String url = String.format("http://www.course-site.example/app/app_api/getlecttopic?access_token=%s&id=%s&p=%d&size=%d", accessToken, teacherId, page + 1, pageSize);
            presenter.loadCharStatus(url);
        }
    }

    @Override
    public void requestData() {
        String url = String.format("http://www.course-site.example/app/app_api/getlecttopic?access_token=%s&id=%s&p=%d&size=%d", accessToken, teacherId, 1, pageSize);
        presenter.loadCharList(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 with data=true marks the returned topic id as paid. It then sends the
        // RefreshBroad broadcast carrying that id.
        if (data != null) {
            if (resultCode == 0) {
                boolean isPay = data.getBooleanExtra("data", false);
                String charId = data.getStringExtra("id");
                if (isPay) {
                    markPaid(charId);
                    Intent intent = new Intent("com.belrotro.broadcast.RefreshBroad");
                    intent.putExtra("id", charId);
                    getActivity().sendBroadcast(intent);
                }
            }
        }
        // Result code 1 is handled even without an intent. It re-reads the user from the
        // application and reloads page 1. If no user is stored, the previous token is kept.
        if(resultCode == 1) {
            userBean = application.getUserBean();
            userInfoBean = application.getInfoBean();
            if (userBean != null) {
                accessToken = userBean.getAccess_token();
            }
            requestData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ParticularActivity.class);
        // position - 1 skips the header view, which is added before the adapter, so the first data
        // row (position 1) maps to index 0.
        intent.putExtra("data", (Serializable) adapter.getData().get(position-1));
        intent.putExtra("isPay", adapter.getData().get(position - 1).getIspay());
        startActivityForResult(intent, 0);
    }

    @Override
    public void onItemClick2(CharBean bean) {
        // Payment for the tapped topic is handed to the presenter along with this fragment.
        presenter.startPayLive(this, bean);
    }

    private void setupAdapter(List<CharBean> list) {
        adapter = new CharAdapter3(getActivity(), list, userId, R.layout.item_live, imageLoader);
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * Adds the count header once, the first time an adapter is built.
     */
    private void addHeaderView(List<CharBean> list) {
        // The total count is carried by the first item
        String count = "0";
        // An empty list shows a count of "0".
        if(list.size() != 0){
        	count = list.get(0).getCount();
        }
        headerView = View.inflate(getActivity().getApplicationContext(), R.layout.item_headerview, null);
        TextView titleView = (TextView) headerView.findViewById(R.id.tv_header);
        // A count of "12" renders the title with 12 inside the full-width parentheses.
        titleView.setText("全部图文（" + count + "）");
        listView.addHeaderView(headerView, null, false);
    }

    /**
     * Writes "0" into ispay for every item whose c_id equals the id, so duplicates are all
     * updated. A null or empty id changes nothing.
     */
    private void markPaid(String id) {
        if (!TextUtils.isEmpty(id)) {
            List<CharBean> list = adapter.getData();
            for (CharBean bean : list) {
                if (id.equals(bean.getC_id())) {
                    bean.setIspay("0");
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMoreSuccess(List<CharBean> data) {
        if(adapter != null){
        	adapter.addItems(data);
        }
        // The page advances even when no adapter exists to take the items.
        page++;
        loading = false;
        footerView.setVisibility(View.GONE);
        footerView.setPadding(0, -footerView.getHeight(), 0, 0);
    }

    @Override
    public void onRefreshSuccess(List<CharBean> data) {
        // The first non-null result adds the header and the adapter. Later results reset page to 1
        // and replace the adapter without adding a second header, so the position - 1 offset still
        // holds.
        if (adapter == null && data != null) {
            addHeaderView(data);
            setupAdapter(data);
        } else if (data != null) {
            page = 1;
            setupAdapter(data);
        }
        if (loading) {
            loading = false;
            footerView.setVisibility(View.GONE);
            footerView.setPadding(0, -footerView.getHeight(), 0, 0);
        }
    }

    @Override
    public void onLoadEnd() {
        if(adapter == null){
            waitingView.showEmpty("没有图文咯T.T");
        }
        if (loading) {
            loading = false;
            footerView.setVisibility(View.GONE);
            footerView.setPadding(0, -footerView.getHeight(), 0, 0);
        }
    }

    @Override
    public void onError2(String msg) {
        // Clearing the flag here lets refresh run again after a failed load.
        loading = false;
        waitingView.showError(new PictureTextRetryListener(this));
    }


}
