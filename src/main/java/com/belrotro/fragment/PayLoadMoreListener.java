/*
 * Loads the next pay_list page for ConsumeRecordFragment. page is incremented before use, so page
 * 1 becomes a request for p=2. Without a token no request is made, and only the list's loading
 * state is ended.
 */
package com.belrotro.fragment;

import com.belrotro.widget.LoadMoreListener2;

class PayLoadMoreListener implements LoadMoreListener2 {
	final ConsumeRecordFragment fragment;

	PayLoadMoreListener(ConsumeRecordFragment consumerecordfragment) {
		fragment = consumerecordfragment;
	}

	@Override
	public void onLoadMore() {
		if (fragment.token != null) {
			String access_token = String
					.format("http://www.courses.example/app/user/pay_list?access_token=%s&p=%d",
							new Object[] { fragment.token,
									Integer.valueOf(++fragment.page) });
			fragment.loader.loadWallets(access_token);
		} else {
			fragment.listView.loadComplete();
		}
	}
}
