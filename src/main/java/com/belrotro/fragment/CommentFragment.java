/*
 * Shows the comments for one demand item in a pull-up list and posts new comments or replies. The
 * item comes from the "data" argument, and initView creates a DemandCommentsLoader that reports
 * back through the DemandCommView callbacks in this class. requestData loads page one and rebuilds
 * the adapter, load-more results are appended to it, and a successful post calls requestData
 * again. CommentLoadMore reads this fragment's demand, page and presenter to build later page
 * requests. Tapping a row stores that comment's id, so the next submit is sent as a reply to it.
 */
package com.belrotro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotro.R;
import com.belrotro.activity.LoginActivity;
import com.belrotro.adapter.DemandCommAdapter;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseFragment;
import com.belrotro.bean.Demand2Bean;
import com.belrotro.bean.DemandCommBean;
import com.belrotro.bean.UserBean;
import com.belrotro.inteface.DemandCommView;
import com.belrotro.presenter.DemandCommentsLoader;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.PullUpListView;

import java.net.URLEncoder;
import java.util.List;

/**
 * 功能：评论
 */
public class CommentFragment extends BaseFragment implements AdapterView.OnItemClickListener, DemandCommView {

    @ViewInject(R.id.demand_comments)
    private PullUpListView listView;
    @ViewInject(R.id.comment_input)
    private EditText commentInput;

    /**
     * Package-visible so CommentLoadMore can read the item's ids and reach the presenter.
     */
    Demand2Bean demand;
    DemandCommentsLoader presenter;
    private ImageLoader imageLoader;
    private UserBean user;
    private MyApplication application;
    private DemandCommAdapter commentAdapter;
    /**
     * Last page requested. CommentLoadMore increments it before each load-more request, and
     * onRefreshSuccess steps it back when a load-more returns null.
     */
    int page = 1;
    /**
     * Empty means a top-level comment. onItemClick sets it to the tapped comment's id and every
     * submit clears it. onCommentSuccess sets it to null, which TextUtils.isEmpty also treats as
     * empty.
     */
    private String replyToId = "";//回复id

    @Override
    protected void initArguments(Bundle arguments) {
        demand = (Demand2Bean) arguments.getSerializable("data");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(getActivity(), R.layout.demand_comments, null);
        ViewUtils.inject(this, view);
        presenter = new DemandCommentsLoader(getActivity(), this);
        imageLoader = ImageLoader.getInstance();
        return view;
    }

    @Override
    protected void initViews() {
        listView.setOnItemClickListener(this);
        // Pauses image loading while the list scrolls or flings.
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true, listView));
        listView.setOnLoadMoreListener(new CommentLoadMore(this));
    }

    @Override
    protected void initListeners() {
        // user stays null until someone is logged in. onActivityResult re-reads it after the login
        // screen returns.
        application = (MyApplication) getActivity().getApplication();
        user = application.getUserBean();
    }

    private void setupAdapter(List<DemandCommBean> items) {
        commentAdapter = new DemandCommAdapter(getActivity(), items, R.layout.video_comm_list_item);
        listView.setAdapter(commentAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 re-reads the user. Any other result leaves user unchanged, so if it
        // is still null the next submit opens login again.
        if (resultCode == 1) {
            user = application.getUserBean();
        }
    }

    @OnClick(R.id.comment_submit)
    public void onClick(View view) {
        // Without a user, login is started with request code 0 and the typed text stays in the
        // input.
        if (user == null) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
        } else {
            String content = commentInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.show2(getActivity(), "不能发表空评论");
            } else {
                try {
                    // The text is URL-encoded because it is placed in the query string. If
                    // encoding throws, the text is sent unencoded.
                    content = URLEncoder.encode(content, "utf-8");
                } catch (Exception ex) {
                }
                // The comment is attached to the set id, or to the item's own id when there is no
                // set id. requestData and CommentLoadMore choose the id the same way.
                String setId = this.demand.getSetId();
                if (TextUtils.isEmpty(setId)) {
                    setId = this.demand.getId();
                }
                String url;
                // The pid parameter is added only when a reply target was chosen by tapping a row.
                if (TextUtils.isEmpty(replyToId)) {
                    url = String.format("https://www.app-server.example/app/user/videocomment_jpost?access_token=%s&content=%s&video_id=%s", user.getAccess_token(), content, setId);
                } else {
                    url = String.format("https://www.app-server.example/app/user/videocomment_jpost?access_token=%s&content=%s&video_id=%s&pid=%s", user.getAccess_token(), content, setId, replyToId);
                }
                presenter.loadStatus(url);
                // The input, hint and reply target are reset as soon as the request is handed to
                // the presenter, before its result arrives.
                commentInput.setText("");
                commentInput.setHint("");
                replyToId = "";
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's data directly. Rows exist only after setupAdapter, so
        // commentAdapter is set whenever a row can be tapped.
        DemandCommBean bean = commentAdapter.getData().get(position);
        commentInput.setHint("回复 " + bean.getC_name() + ":");
        this.replyToId = bean.getId();
    }

    @Override
    public void requestData() {
        // A refresh always starts again from page 1 with 10 per page, and page is reset so the
        // next load-more asks for page 2.
        page = 1;
        String setId = this.demand.getSetId();
        String url = String.format("http://www.app-server.example/app/app_api/getvideocomment?id=%s&p=%d&size=10", TextUtils.isEmpty(setId) ? this.demand.getId() : setId, 1);
        presenter.loadDemands(url);
    }

    @Override
    public void onRefreshSuccess(List<DemandCommBean> items) {
        // While a load-more is pending, this result only closes the footer. A null result steps
        // page back, so the same page is asked for again. For example, if page 2 is requested and
        // null comes back, page returns to 1 and the next load-more asks for 2 again.
        if (listView.isLoadingMore()) {
            if (items == null) {
                page--;
            }
            listView.loadMoreComplete();
        } else {
            // Outside load-more, a new adapter replaces the old one, so the list shows only this
            // result.
            setupAdapter(items);
        }
    }

    @Override
    public void onError2(String message) {
        if (listView.isLoadingMore()) {
            listView.loadMoreComplete();
        }
    }

    @Override
    public void onLoadMoreSuccess(List<DemandCommBean> items) {
        // If no adapter exists yet, the items are dropped and the footer is not completed.
        if (commentAdapter != null) {
            commentAdapter.addItems(items);
            listView.loadMoreComplete();
        }
    }

    @Override
    public void onLoadEnd() {
        if (listView.isLoadingMore()) {
            listView.loadMoreComplete();
        }
    }

    @Override
    public void onCommentSuccess() {
        // Reloads page 1 so the new comment shows up.
        this.requestData();
        replyToId = null;
        commentInput.setHint("");
    }

    @Override
    public void onCommentFailure() {
        ToastUtil.show2(getActivity(), "发表评论失败");
    }
}
