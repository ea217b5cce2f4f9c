/*
 * Shows messages in pages. requestData resets to the first page and asks MessagePresenter for it.
 * The presenter replies through the GenericView callbacks: a refresh builds the adapter, and a
 * pull-up load more appends to it. Opening the screen calls MessageReadStatus.markRead and sets
 * result code 8. Tapping a row passes that message, serialized, to MessageReActivity.
 */
package com.belrotro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.adapter.MessageAdapter;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.MessageBean;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.inteface.GenericView;
import com.belrotro.presenter.MessagePresenter;
import com.belrotro.presenter.MessageReadStatus;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;
import com.belrotro.widget.PullUpListView;
import com.belrotro.widget.WaitingView;

import java.io.Serializable;
import java.util.List;

/**
 * @desc MessageActivity  消息列表
 */


public class MessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, GenericView<MessageBean>, ActionBarClickListener {

	@ViewInject(R.id.action_message) private ActionbarView actionBar;
	@ViewInject(R.id.list_messages) private PullUpListView listView;
	@ViewInject(R.id.waiting_messages) private WaitingView waitingView;
	/**
	 * Taken from the "token" extra; page goes back to 1 on every full refresh, and nothing else in
	 * this class changes it.
	 */
	String token;
	int page = 1;
	private MessageAdapter adapter;
	MessagePresenter presenter;

	private void showMessages(List<MessageBean> messgeBeens) {
		// An empty first page leaves adapter null, which onLoadEnd and onLoadMoreSuccess check.
		if (messgeBeens.size() != 0) {
			adapter = new MessageAdapter(this, messgeBeens, R.layout.layout_item_message);
			listView.setAdapter(adapter);
		} else {
			waitingView.showMessage("暂时没有消息");
		}
	}


	@Override
	public void onRefreshSuccess(List<MessageBean> messageBeens) {
		waitingView.dismiss();
		showMessages(messageBeens);
	}

	@Override
	public void onLoadMoreSuccess(List<MessageBean> messageBeens) {
		// Load-more items are added only after a first page has created the adapter.
		if (adapter != null) {
			listView.loadMoreComplete();
			adapter.addItems(messageBeens);
		}
	}


	@Override
	public void onLoadEnd() {
		// The empty text appears only when no page was ever shown; an end reached during load more
		// just closes the footer.
		if (adapter == null) waitingView.showMessage("暂时没有消息");
		if (listView.isLoadingMore()) listView.loadMoreComplete();
	}


	@Override
	public void onError2(String msg) {
		waitingView.showError(new MessageRetryListener(this));
		// Also closes the load-more footer, so a failed page fetch does not leave it showing.
		if (listView.isLoadingMore()) listView.loadMoreComplete();
	}

	@Override
	public void reload() {
		waitingView.dismiss();
	}


	@Override
	public void initContentView() {
		setContentView(R.layout.activity_message);
		ViewUtils.inject(this);
		actionBar.setTab(53);
		actionBar.setListener(this);
		presenter = new MessagePresenter(this, this);
		// getExtras() returns null when the starting intent carries no extras, and then this line
		// throws, so callers must pass "token".
		token = getIntent().getExtras().getString("token");
		new MessageReadStatus(this).markRead();
		// Result code 8 is set for whichever activity started this one for a result, whatever
		// happens later on this screen.
		setResult(8);
	}


	@Override
	public void initListener() {
		listView.setOnItemClickListener(this);
		// The list acts as its own scroll listener, and MessageLoader handles its load-more event.
		listView.setOnScrollListener(listView);
		listView.setOnLoadMoreListener(new MessageLoader(this));
	}


	@Override
	public void onActionClick(EventActionBarClickBean v) {
		if (v.v.getId() == R.id.main_imgview_back) finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, MessageReActivity.class);
		Bundle bundle = new Bundle();
		// position indexes the adapter's data directly; the cast needs the MessageBean to be
		// Serializable, or it throws ClassCastException.
		bundle.putSerializable("data", (Serializable) adapter.getData().get(position));
		intent.putExtras(bundle);
		startActivity(intent);
	}


	@Override
	public void requestData() {
		waitingView.showLoading();
		// Resetting page lets a later load more continue from the first page; the URL itself
		// always asks for page 1 with size 10.
		page = 1;
		String url = String.format("https://www.courses.example/app/user/msg?access_token=%s&p=%d&size=10", token, 1);
		presenter.requestMessages(url);
	}
}
