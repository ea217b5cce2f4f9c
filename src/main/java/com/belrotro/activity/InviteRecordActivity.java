/*
 * Lists the people the user has invited. requestData shows the loading view and asks
 * InviteRecordPresenter to fetch records, using the access token passed in as the "data" extra.
 * The presenter reports back through the InviteRecordView callbacks. A result hides the waiting
 * view and fills the list, a load end shows an empty message, and an error shows a retry option
 * backed by InviteRecordRetryListener.
 */
package com.belrotro.activity;

import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.adapter.InviteRecordAdapter;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.InviteRecordBean;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.inteface.InviteRecordView;
import com.belrotro.presenter.InviteRecordPresenter;
import com.belrotro.rhinoceroscollege.R;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.WaitingView;

import java.util.List;

public class InviteRecordActivity extends BaseActivity implements InviteRecordView, ActionBarClickListener {

    @ViewInject(R.id.action_bar)
    private ActionbarView actionBar;

    @ViewInject(R.id.invite_list)
    private ListView listView;

    @Override
    public void onRefreshSuccess(List<InviteRecordBean> result) {
        // Hides the spinner before the list is shown, so the list is not covered.
        waitingView.hide();
        showRecords(result);
    }

    @ViewInject(R.id.waiting_view)
    private WaitingView waitingView;

    @Override
    public void onError2(String message) {
        // The error message is not shown; the retry listener gets this activity so it can trigger
        // another load.
        waitingView.showError(new InviteRecordRetryListener(this));
    }

    @Override
    public void onLoadMoreSuccess(List<InviteRecordBean> result) {

    }

    @Override
    public void onLoadEnd() {
        // Called when there are no records; replaces the loading state with the empty notice.
        waitingView.showEmpty("没有任何邀请记录..orz");
    }

    @Override
    public void reload() {
        // Only hides the waiting view; it does not request the records again.
        waitingView.hide();
    }

    private InviteRecordAdapter recordAdapter;


    private void showRecords(List<InviteRecordBean> result) {
        // Each successful refresh builds a new adapter around the result and swaps it in, instead
        // of changing the old one.
        recordAdapter = new InviteRecordAdapter(this, result, R.layout.item_invite_record);
        listView.setAdapter(recordAdapter);
    }

    private InviteRecordPresenter recordPresenter;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_invite_record);
        ViewUtils.inject(this);
        actionBar.setTab(52);
        actionBar.setListener(this);
        recordPresenter = new InviteRecordPresenter(this, this);
        // Set here and read by requestData, so it must be assigned before the request URL is
        // built; a missing extra puts the text "null" into the URL.
        accessToken = getIntent().getStringExtra("data");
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

    private String accessToken;

    @Override
    public void requestData() {
        waitingView.showLoading();
        String url = String.format("http://www.academy.example/app/user/recommand_list?access_token=%s", accessToken);
        recordPresenter.fetchInviteRecords(url);
    }
}
