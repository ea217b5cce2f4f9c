/*
 * Shows one column topic as a list header above a paged comment list, and lets the user comment,
 * reply to a comment, like, and share. initContentView reads the CharBean from the intent, creates
 * the comment and like presenters and builds the header. requestData decides whether the viewer
 * counts as paid and calls isPay, which binds the header and asks CharAdapterPresenter for comment
 * page 1. The presenter callbacks (onRefreshSuccess, onLoadMoreSuccess, onLoadEnd, onError2,
 * onCommentSuccess, onLoadFinish) then fill the list, close the load-more footer and bump the
 * header counters. The fields page, replyToId, isPaid, userBean and infoBean are shared among
 * these callbacks and onActivityResult, which refreshes them after login or payment screens
 * return.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.belrotro.R;
import com.belrotro.adapter.ParticularAdapter;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.CharBean;
import com.belrotro.bean.ParticularBean;
import com.belrotro.bean.UserBean;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.eventBean.EventShareBean;
import com.belrotro.inteface.LoadCallback;
import com.belrotro.inteface.ParticularView;
import com.belrotro.inteface.PayCallback;
import com.belrotro.popup.ShareListener;
import com.belrotro.popup.SharePopup;
import com.belrotro.presenter.CharAdapterPresenter;
import com.belrotro.presenter.ZanPresenter;
import com.belrotro.utils.ClickThrottle;
import com.belrotro.utils.LogUtils;
import com.belrotro.utils.ShareCallback;
import com.belrotro.utils.ShareUtils;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.WaitingView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * desc: 专栏明细页面
 */

public class ParticularActivity extends BaseActivity implements AdapterView.OnItemClickListener, ShareListener, ParticularView, LoadCallback, PayCallback, ShareCallback, ActionBarClickListener {

    @ViewInject(R.id.actionBar)
    private ActionbarView actionBar;
    @ViewInject(R.id.explore_particular_listView)
    private PullUpListView listView;
    @ViewInject(R.id.explore_particular_waiting)
    private WaitingView waitingView;
    @ViewInject(R.id.explore_particular_edit)
    private EditText commentInput;

    /**
     * Header counter for comments; onCommentSuccess parses its text as an integer and adds one, so
     * it must hold a plain number.
     */
    private TextView commentCount;
    /**
     * Header counter bound to text_zan; onLoadFinish increments it, and clicks on it go to
     * ParticularPraiseClickListener.
     */
    private TextView shareCount;

    /**
     * Kept so isPay and onActivityResult can rebind topic content into the same header through
     * commentPresenter.
     */
    private View headerView;

    private SharePopup sharePopup;

    //listView的适配器
    private ParticularAdapter commentAdapter;
    /**
     * Assigned in initListener and handed to every ParticularAdapter built in setCommentList, so
     * adapters created before initListener runs would get null.
     */
    private ImageLoader imageLoader;

    //评论回复的评论id
    private String replyToId;

    //专栏动态中的内容
    CharBean topic;
    //是否已订阅
    private boolean isPaid;

    //评论
    CharAdapterPresenter commentPresenter;
    //点赞
    ZanPresenter likePresenter;
    //用户信息
    private UserBean userBean;
    private UserInfoBean infoBean;
    private MyApplication app;


    /**
     * Comment page number; requestData resets it to 1, and onRefreshSuccess steps it back by one
     * when a load-more returns null, so that page is requested again.
     */
    int page = 1;
    /**
     * Sent as the size parameter of the comment list request in isPay.
     */
    int pageSize = 10;


    /**
     * 设置评论的列表
     */
    private void setCommentList(List<ParticularBean> list) {
        //第一步：设置适配器
        commentAdapter = new ParticularAdapter(this, list, R.layout.item_particular_comment, imageLoader);
        //第二步：listView设置适配器
        listView.setAdapter(commentAdapter);
    }


    /**
     * 头部view
     */
    private void initHeaderView() {
        // The header is inflated once; its two counters are looked up here so that later callbacks
        // can update them in place.
        headerView = View.inflate(this, R.layout.item_character, null);
        commentCount = (TextView) headerView.findViewById(R.id.text_comment);
        shareCount = (TextView) headerView.findViewById(R.id.text_zan);
        // Added as a non-selectable header with no data, so it takes list position 0; this is why
        // onItemClick subtracts 1 from the index.
        listView.addHeaderView(headerView, null, false);
    }


    /**
     * 发表评论
     */
    private void sendComment() {
        // Posting needs an access token; without one, login is started with request code 0 and the
        // typed text stays in the input.
        if (userBean == null || userBean.getAccess_token() == null) {
            startActivityForResult(new Intent(this, LoginActivity.class), 0);
            return;
        }
        String comment = commentInput.getText().toString();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.show2(this, "不能发表空评论");
            return;
        }
        try {
            // Encoding keeps spaces, & and non-ASCII text from breaking the query string; for
            // example, "a b&c" becomes "a+b%26c".
            comment = URLEncoder.encode(comment, "utf-8");
        } catch (Exception e) {
        }

        String commentUrl;
        // With no reply target the comment is top-level; otherwise the extra pid parameter carries
        // the id of the comment being answered.
        if (TextUtils.isEmpty(replyToId)) {
            commentUrl = String.format("http://www.learning.example/app/user/topiccomment_post?access_token=%s&content=%s&topic_id=%s", userBean.getAccess_token(), comment, topic.getId() );
        } else {
            //回复某条评论
            commentUrl = String.format("http://www.learning.example/app/user/topiccomment_post?access_token=%s&content=%s&topic_id=%s&pid=%s", userBean.getAccess_token(), comment, topic.getId(),  replyToId);
        }
        // The outcome arrives through onCommentSuccess or onCommentFailure.
        commentPresenter.loadStatus(commentUrl);

        // The input, hint and reply target are cleared whatever the outcome, so the next comment
        // starts as top-level.
        commentInput.setText("");
        commentInput.setHint("");
        replyToId = null;
    }

    /**
     * 分享
     */
    private void showSharePopup() {
        // Built and given its listener only the first time, then reused.
        if (sharePopup == null) {
            View view = View.inflate(this, R.layout.pop_share, null);
            sharePopup = new SharePopup(this, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            sharePopup.setShareListener(this);
        }
        sharePopup.showAtLocation(this);
    }

    /**
     * 发表评论
     */
    @OnClick(R.id.explore_particular_send)
    public void OnClick(View v) {
        // Taps that come too quickly after the previous one are ignored, so one gesture does not
        // post the same comment twice.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.explore_particular_send) {     //发表评论
            sendComment();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefreshSuccess(List<ParticularBean> list) {
        // 注意：判断是否当前在加载更多.........
        if (listView.isLoadingMore()) {
            // While the list is loading more, a null list means that page failed; page goes back
            // one so the next pull asks for the same page again.
            if (list == null) {     //加载更多失败，下次重新加载这一页
                page--;
            }
            listView.onLoadComplete();
        } else {
            // Not loading more means a first-page refresh, which replaces the adapter and drops
            // every previously shown comment.
            setCommentList(list);
        }
    }

    /**
     * 刷新时的 网络错误
     */
    @Override
    public void onError2(String s) {
        // The waiting view gets a retry listener so the user can reload, and an open load-more
        // footer is closed so a later pull can start again.
        waitingView.setRetryListener(new ParticularRetryListener(this));
        if (listView.isLoadingMore()) {     //当前在加载更多的状态中
            listView.onLoadComplete();
        }
    }

    /**
     * 加载更多时的 ---- 错误消息
     */
    @Override
    public void onLoadError(String s) {

    }

    /**
     * 加载更多 --- 成功
     */
    @Override
    public void onLoadMoreSuccess(List<ParticularBean> list) {
        // A load-more result that arrives before any first page has created an adapter is dropped.
        if (commentAdapter != null) {
            commentAdapter.addItems(list);
            listView.onLoadComplete();
        }
    }

    /**
     * 加载更多 --- 没有了
     */
    @Override
    public void onLoadEnd() {
        // No adapter yet means the first page was already empty; a message is shown and an empty
        // adapter is installed, so later appends and clicks have one to use.
        if (commentAdapter == null) {
            waitingView.showMessage("暂时还没有更多评论..");
            setCommentList(new ArrayList<ParticularBean>());
        }
        if (listView.isLoadingMore()) {
            listView.onLoadComplete();
        }
    }

    @Override
    public void onCommentSuccess() {
        // Reloads comments from page 1 so the new comment appears, and clears the reply state and
        // hint.
        requestData();
        replyToId = null;
        commentInput.setHint("");
        // Increments the header counter locally, for example "12" becomes "13"; non-numeric text
        // would make Integer.valueOf throw NumberFormatException.
        int count = Integer.valueOf(commentCount.getText().toString()) + 1;
        commentCount.setText(count + "");
    }

    @Override
    public void onCommentFailure() {
        ToastUtil.show2(this, "网络不给力，发表失败");
    }

    /**
     * 头部计数加一
     */
    @Override
    public void onLoadFinish() {
        // Same local increment for the header's text_zan counter, for example "3" becomes "4".
        int count = Integer.valueOf(shareCount.getText().toString()) + 1;
        shareCount.setText(count + "");
    }


    /**
     * 设置视图内容
     */
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_char_particular);
        ViewUtils.inject(this);
        actionBar.setTab(21);
        actionBar.setListener(this);

        commentPresenter = new CharAdapterPresenter(this, this, this);
        likePresenter = new ZanPresenter(this, this);
        // The intent must carry a CharBean under "data"; it is used on the next line without a
        // null check.
        topic = (CharBean) getIntent().getSerializableExtra("data");
        // isPaid starts true only when ispay is exactly "0"; "1", any other value or null give
        // false.
        isPaid = ("0").equals(topic.getIspay());

        app = (MyApplication) getApplication();
        userBean = app.getUserBean();
        infoBean = app.getInfoBean();

        // The header must exist before initListener, which attaches a click listener to
        // shareCount.
        initHeaderView();
    }

    /**
     * 设置监听事件
     */
    @Override
    public void initListener() {
        imageLoader = ImageLoader.getInstance();
        listView.setOnItemClickListener(this);
        //滑动监听(PauseOnScrollListener --- 普通的图片加载监听)
        listView.setOnScrollListener(new PauseOnScrollListener(imageLoader,
                true, true, listView));
        // 上拉加载的实现
        listView.setOnLoadMoreListener(new ParticularCommentLoader(this));

        // Clicks on the header's text_zan counter are handled by a separate listener class that
        // receives this activity.
        shareCount.setOnClickListener(new ParticularPraiseClickListener(this));

    }



    @Override
    public void isPay(boolean isPay) {
        // Stores the paid flag, rebinds the header for it, and always loads comment page 1,
        // whatever the page field holds.
        this.isPaid = isPay;
        commentPresenter.bindItemView(topic, headerView, isPay);
        //加载评论数据 直接从图文评论内容第一页开始查找
        String commentUrl = String.format("http://www.learning.example/app/app_api/getcomment_list?topic_id=%s&p=%d&size=%d", topic.getId(), 1, pageSize);
        // The results come back through the ParticularView and LoadCallback methods of this
        // activity.
        commentPresenter.loadParticulars(commentUrl);
    }

    /**
     * 标题栏点击：返回、分享
     */
    @Override
    public void onActionClick(EventActionBarClickBean action) {
        if (action.v.getId() == R.id.main_imgview_back) {
            finish();
        }
        if (action.v.getId() == R.id.imgview_actionbar_share) {
            showSharePopup();
        }
    }

    /**
     * on ActivityRequest
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code 0 with data carries a payment outcome; the header is rebound only when
        // payment succeeded.
        if (data != null && resultCode == 0) {
            isPaid = data.getBooleanExtra("data", false);
            if (isPaid) { //支付成功后，刷新头部内容
                commentPresenter.bindItemView(topic, headerView, isPaid);
            }

            //把结果返回给上一页
            String id = data.getStringExtra("id");
            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("data", isPaid);
            // The returned id and paid flag are passed on to the calling screen with result code
            // 0.
            setResult(0, intent);
        }
        // Result code 1 from the login screen started in sendComment or openShare means both
        // cached user beans may have changed, so both are read again.
        if (resultCode == 1) {
            infoBean = app.getInfoBean();
            userBean = app.getUserBean();
        }

    }

    /**
     * item 点击事件（评论）
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int index, long position) {
        try {
            commentInput.setText("");
            // index - 1 skips the header row; an index with no matching comment throws, and the
            // catch only clears the input.
            ParticularBean info = commentAdapter.getData().get(index - 1);
            // Tapping the comment that is already the reply target switches reply mode off;
            // tapping another comment makes it the new target.
            if (info.getId().equals(replyToId)) {
                replyToId = null;
                commentInput.setHint("");
            } else {
                //评论回复
                commentInput.setHint("回复 " + info.getC_name() + ":");
                replyToId = info.getId();
            }
        } catch (Exception e) {
            commentInput.setText("");
        }
    }

    /**
     * 开启分享
     */
    @Override
    public void openShare(EventShareBean action) {
        if (topic == null)
            return;
        // A charged topic ("1") cannot be shared until it is paid for.
        if (("1").equals(topic.getCharge()) && !isPaid) {
            ToastUtil.show2(this, "您未订阅该讲师，此图文不能分享");
            return;
        }

        ShareUtils share = new ShareUtils();
        int position = 0;
        // A view id that matches no case leaves position at 0, which is still passed to shareChar.
        switch (action.v.getId()) {
            case R.id.id_share_wxf:
                // 微信
                position = 3;
                break;
            case R.id.id_share_wxc:
                // 朋友圈
                position = 4;
                break;
            case R.id.id_share_sina:
                // 新浪微博
                position = 5;
                break;
            case R.id.id_share_qq:
                // Qq
                position = 1;
                break;
            case R.id.id_share_qq_zone:
                // qq空间
                position = 2;
                break;
            default:
                break;
        }
        // Read again so a login that happened since the page opened is used.
        infoBean = app.getInfoBean();
        if (infoBean == null) {
            startActivityForResult(new Intent(this, LoginActivity.class), 0);
            ToastUtil.show2(this, "用户验证已过期，请重新登陆");
        } else {
            //r 参数用于接收分享用户的id
            String shareUrl = String.format("http://www.learning.example/topics_detail.htm?id=%s&r=%s", topic.getId(), infoBean.getId());
            // The title names the topic's lecturer, the text is the topic content, and the image
            // is the site root joined to the c_logo path.
            share.shareChar(position, "分享示例课堂 " + topic.getC_name() + "讲师的动态", topic.getContent(), "http://www.learning.example" + topic.getC_logo(), shareUrl, this);
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void requestData() {
        // Any refresh starts again from the first comment page.
        page = 1;
        // No logged-in user means not paid; a user whose id equals the topic's c_id is treated as
        // paid; anyone else, including a user whose infoBean is null, keeps the current isPaid.
        if (userBean == null) {
            isPay(false);
        } else if (infoBean != null && infoBean.getId().equals(topic.getC_id())) {
            isPay(true);
        } else {
            isPay(isPaid);
        }

    }


    /**
     * 分享 --- 取消分享
     */
    @Override
    public void shareCancel(Platform arg0, int arg1) {

        // The platform and action arguments are not used; only a toast is shown.
        ToastUtil.show2(this, "取消分享");

    }

    /**
     * 分享 --- 分享成功
     */
    @Override
    public void shareComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

        // Only a toast is shown; the result map is not read.
        ToastUtil.show2(this, "分享成功");

    }

    /**
     * 分享 --- 分享失败
     */
    @Override
    public void shareError(Platform arg0, int arg1, Throwable arg2) {

        // A failed share is only logged, with no message to the user.
        LogUtils.logInfo(arg2.getMessage());

    }


}
