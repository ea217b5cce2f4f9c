package com.belrotro.fragment;

import com.belrotro.bean.MessageBean;
import com.belrotro.broadcast.MessageCallback;
import com.belrotro.utils.SharedPrefsHelper;

import java.util.ArrayList;

class MessageListener implements MessageCallback {

	final MeFragment fragment;

	MessageListener(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMessages(int count, ArrayList<MessageBean> list) {
		if (count > 0) {
			int msgCount = SharedPrefsHelper.getInstance().getInt(
					fragment.getActivity(), "read_msg_count");
			fragment.tipView.setText(msgCount + "");
			fragment.tipView.show();
			fragment.messages = list;
		}
	}
}
