/*
 * Shows the user's invite earnings and lets them invite others. Total income and other values
 * arrive as intent extras. Today's income is fetched by SimplePresenter with the access token, and
 * requestComplete writes it into the today view. Clicks open the invite record list (given the
 * token), a share popup, or a confirm dialog. A share button's id becomes a platform code for
 * ShareUtils, and the shared link includes inviterId.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.belrotro.base.BaseActivity;
import com.belrotro.base.RequestCallback;
import com.belrotro.dialog.ConfirmDialog;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.eventBean.EventShareBean;
import com.belrotro.popup.ShareListener;
import com.belrotro.popup.SharePopup;
import com.belrotro.presenter.SimplePresenter;
import com.belrotro.rhinoceroscollege.R;
import com.belrotro.utils.ShareCallback;
import com.belrotro.utils.ShareUtils;
import com.belrotro.utils.ToastUtil;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;

import java.util.HashMap;

public class InviteActivity extends BaseActivity implements RequestCallback, ShareListener, ShareCallback, ActionBarClickListener {
    @ViewInject(R.id.action_bar)
    private ActionbarView actionBar;

    private String inviterName;
    private String inviterId;
    /**
     * Holds the "income" intent extra and is shown in incomeView; it is not filled from any id.
     */
    private String userId;

    private String token;
    private String allIncome;

    @ViewInject(R.id.today_rebate)
    private TextView dayIncomeView;

    @ViewInject(R.id.total_rebate)
    private TextView totalIncomeView;

    @ViewInject(R.id.income_today)
    private TextView incomeView;

    @OnClick({R.id.record_layout, R.id.invite, R.id.question_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record_layout: {
                Intent intent = new Intent(this, InviteRecordActivity.class);
                // InviteRecordActivity reads this "data" extra as its access token.
                intent.putExtra("data", token);
                startActivity(intent);
            }
            // This break belongs to the case even though it sits after the braced block.
            break;
            case R.id.invite:

                showShare();
                break;
            case R.id.question_view:
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.show();
                break;
        }
    }

    private SharePopup sharePopup;

    private void showShare() {
        // The popup and its listener are created on first use only and reused on later taps.
        if (sharePopup == null) {
            View view = View.inflate(this, R.layout.popup_share, null);
            sharePopup = new SharePopup(this, view, -1, -1);
            sharePopup.setShareListener(this);
        }
        sharePopup.showAtLocation(this);
    }

    private SimplePresenter incomePresenter;

    public void setIncomeText(String s) {
        dayIncomeView.setText(s);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_invite);
        ViewUtils.inject(this);
        actionBar.setTab(9);
        actionBar.setListener(this);
        incomePresenter = new SimplePresenter(this, this);
        inviterId = getIntent().getStringExtra("id");
        token = getIntent().getStringExtra("token");
        // Read from the "income" extra, despite the field's name.
        userId = getIntent().getStringExtra("income");
        inviterName = getIntent().getStringExtra("name");
        allIncome = getIntent().getStringExtra("all_income");

        // If the "all_income" extra is missing, string concatenation shows the text "null" after
        // the label.
        totalIncomeView.setText("累计收益(元)：" + allIncome);
        incomeView.setText(userId);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActionClick(EventActionBarClickBean event) {
        switch (event.v.getId()) {
            case R.id.main_imgview_back:
                finish();
                break;
        }
    }


    @Override
    public void openShare(EventShareBean event) {
        ShareUtils shareUtils = new ShareUtils();
        // Stays 0 when the clicked view matches none of the five share ids.
        int plat = 0;
        // Maps each share button to the platform code passed to shareChar: friends 3, circle 4,
        // weibo 5, QQ 1, QQ zone 2.
        switch (event.v.getId()) {
            case R.id.id_share_wxf:
                plat = 3;
                break;
            case R.id.id_share_wxc:
                plat = 4;
                break;
            case R.id.id_share_sina:
                plat = 5;
                break;
            case R.id.id_share_qq:
                plat = 1;
                break;
            case R.id.id_share_qq_zone:
                plat = 2;
                break;
        }

        // The invite link ends with inviterId, so a missing "id" extra puts the text "null" into
        // the shared URL; this activity also receives the result callbacks.
        shareUtils.shareChar(plat, inviterName + "邀请你加入示例网校大课堂，快来跟他/她一起学习吧~", "金融就是这么简单", "http://www.academy.example/img/base/logo.png", "http://www.academy.example/?r=" + inviterId, this);

    }

    @Override
    public void requestComplete(Object data) {
        // Assumes the presenter delivers a String; any other type fails the cast here.
        setIncomeText((String) data);
    }

    @Override
    public void requestData() {
        // String.format writes a null token as the text "null", so the request still goes out
        // without a usable token.
        String url = String.format("http://www.academy.example/app/user/getincome_day?access_token=%s", token);
        incomePresenter.loadPage(url);
    }

    @Override
    public void requestError(String string) {
        ToastUtil.show2(this, "网络不太好~");
    }

    @Override
    public void shareCancel(Platform platform, int i) {
        ToastUtil.show2(this, "取消分享");
    }

    @Override
    public void shareComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtil.show2(this, "分享成功");
    }

    @Override
    public void shareError(Platform platform, int i, Throwable throwable) {

    }
}
