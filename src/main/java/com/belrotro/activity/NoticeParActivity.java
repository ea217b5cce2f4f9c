/*
 * Shows one article in a web view and lets the user share a link to it that carries their user id.
 * initContentView reads the share text and article id from the intent, and requestData loads the
 * article page from that id. The share icon in the action bar opens a share popup that is built
 * once and reused. The popup calls back openShare, which needs the user info held by MyApplication
 * and starts login when it is missing. The share outcome comes back through shareCancel,
 * shareComplete or shareError.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.application.MyApplication;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.UserInfoBean;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.eventBean.EventShareBean;
import com.belrotro.popup.ShareListener;
import com.belrotro.popup.SharePopup;
import com.belrotro.utils.LogUtils;
import com.belrotro.utils.ShareCallback;
import com.belrotro.utils.ShareUtils;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.MyWebView;

import java.util.HashMap;

/**
 * desc: 公告明细页
 */

public class NoticeParActivity extends BaseActivity implements ShareListener, ShareCallback, ActionBarClickListener {

    @ViewInject(R.id.actionBar)
    private ActionbarView actionBar;
    @ViewInject(R.id.message_par_webView)
    private MyWebView webView;
    //分享出去的文本
    private String shareText;
    private String articleId;
    private SharePopup sharePopup;

    //用户信息
    private MyApplication app;
    private UserInfoBean infoBean;

    /**
     * 显示分享弹窗
     */
    private void showShare() {
        // The popup is inflated and given its listener only on first use; later taps reuse the
        // same instance.
        if (sharePopup == null) {
            View view = View.inflate(this, R.layout.pop_share, null);
            sharePopup = new SharePopup(this, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            sharePopup.setShareListener(this);
        }
        sharePopup.showAtLocation(this);
    }

    /**
     * 设置视图内容
     */
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_news_particular);
        ViewUtils.inject(this);
        actionBar.setTab(21);
        actionBar.setListener(this);
        // Either extra may be absent; a null articleId makes openShare do nothing, and requestData
        // skips loading when the id is null or empty.
        shareText = getIntent().getStringExtra("text");
        articleId = getIntent().getStringExtra("id");
        app = (MyApplication) getApplication();
    }

    @Override
    public void initListener() {
    }

    /**
     * 标题栏点击：返回、分享
     */
    @Override
    public void onActionClick(EventActionBarClickBean clickBean) {
        if (clickBean.v.getId() == R.id.main_imgview_back) {
            finish();
        }
        if (clickBean.v.getId() == R.id.imgview_actionbar_share) {
            showShare();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from the login screen started in openShare means user info may now
        // exist, so it is read again from the application.
        if (resultCode == 1)
            infoBean = app.getInfoBean();
    }

    /**
     * 分享
     */
    @Override
    public void openShare(EventShareBean clickBean) {
        if (articleId != null) {
            ShareUtils share = new ShareUtils();
            // A view id that matches no case leaves position at 0, and 0 is still passed to
            // shareChar.
            int position = 0;
            switch (clickBean.v.getId()) {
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
                    // QQ
                    position = 1;
                    break;
                case R.id.id_share_qq_zone:
                    // QQ空间
                    position = 2;
                    break;
                default:
                    break;
            }
            // User info is read again on every share instead of relying on the field, because a
            // login may have replaced it since the page opened.
            infoBean = app.getInfoBean();
            if (infoBean == null) {
                // Without user info there is no id for the r parameter, so login is started with
                // request code 0 and this share is dropped; the user has to tap share again after
                // returning.
                startActivityForResult(new Intent(this, LoginActivity.class), 0);
                ToastUtil.show2(this, "获取用户信息失败，请重新登陆");
            } else {
                //r 参数用于接收分享用户的id
                String shareUrl = String.format(String.format("http://www.learning.example/pub_article.htm?id=%s", articleId) + "&r=%s", infoBean.getId());
                // This activity is passed as the callback, so the result arrives at one of the
                // three share methods below.
                share.shareChar(position, shareText, "http://test.learning.example/img/base/logo.png", shareUrl, this);
            }
        }

    }

    /**
     * 获取数据
     */
    @Override
    public void requestData() {
        if (!TextUtils.isEmpty(articleId)) {
            // This is the same article link used for sharing, without the r parameter.
            String noticeUrl = String.format("http://www.learning.example/pub_article.htm?id=%s", articleId);
            webView.setLoadUrl(noticeUrl);
        }
    }

    /**
     * 分享 --- 取消分享
     */
    @Override
    public void shareCancel(Platform arg0, int arg1) {
        ToastUtil.show2(this, "取消分享");
    }

    /**
     * 分享 --- 分享成功
     */
    @Override
    public void shareComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        ToastUtil.show2(this, "分享成功");
    }

    /**
     * 分享 --- 分享失败
     */
    @Override
    public void shareError(Platform arg0, int arg1, Throwable arg2) {
        // A failed share only logs the throwable's message; unlike cancel and success, no toast is
        // shown.
        LogUtils.logInfo(arg2.getMessage());
    }

}
