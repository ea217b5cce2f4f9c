/*
 * Starts the two-request load of the next wallet page. With a token it raises page, sends
 * stu_cz_list and sets needsRefresh so that pay_list follows. Without a token it only closes the
 * loading footer.
 */
package com.belrotro.fragment;

import com.belrotro.widget.LoadMoreListener2;

class WalletRecordLoadMoreListener implements LoadMoreListener2 {
	final WalletRecordFragment fragment;

	WalletRecordLoadMoreListener(WalletRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		if (fragment.token!= null) {
			String url = String
					.format("http://www.course-platform.example/app/user/stu_cz_list?access_token=%s&p=%d",
							fragment.token, ++fragment.page);
			fragment.walletLoader.loadWallets(url);
			fragment.needsRefresh = true;
		} else {
			fragment.listView.onLoadComplete();
		}

	}
}
