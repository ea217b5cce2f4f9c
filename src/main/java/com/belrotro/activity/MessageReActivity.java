/*
 * Shows one message's creation time and content, read from the MessageBean that MessageActivity
 * passes under the "data" extra; the back button is its only action.
 */
package com.belrotro.activity;

import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.belrotro.R;
import com.belrotro.base.BaseActivity;
import com.belrotro.bean.MessageBean;
import com.belrotro.eventBean.EventActionBarClickBean;
import com.belrotro.widget.ActionBarClickListener;
import com.belrotro.widget.ActionbarView;

/**
 * @desc MessageReActivity  消息列表中的一条消息 点击后，与之对应的详情
 */

public class MessageReActivity extends BaseActivity implements ActionBarClickListener {

	@ViewInject(R.id.action_messageRe) private ActionbarView actionBar;
	@ViewInject(R.id.text_dateMessageRe) private TextView timeText;
	@ViewInject(R.id.text_contentMessageRe) private TextView contentText;
	private MessageBean message;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_message_re);
		ViewUtils.inject(this);
		actionBar.setTab(53);
		actionBar.setListener(this);
		// Needs intent extras holding a "data" MessageBean. With no extras, getExtras() returns
		// null and this line throws; with a missing key, message is null and the next line throws.
		message = (MessageBean) getIntent().getExtras().getSerializable("data");
		timeText.setText(message.getCreate_time());
		contentText.setText(message.getContent());
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onActionClick(EventActionBarClickBean v) {
		if (v.v.getId() == R.id.main_imgview_back) finish();

	}

	@Override
	public void requestData() {

	}
}
