/*
 * Loads the next stu_cz_list page for WalletListFragment, incrementing page before use, so page 1
 * requests p=2; if that fails, onError2 steps page back. Without a token it only ends the loading
 * state.
 */
package com.belrotro.fragment;

import com.belrotro.widget.LoadMoreListener2;

class WalletLoadMoreListener implements LoadMoreListener2 {
	final WalletListFragment fragment;

	WalletLoadMoreListener(WalletListFragment walletlistfragment) {
		fragment = walletlistfragment;
	}

	@Override
	public void onLoadMore() {
		if (fragment.accessToken != null) {
			String access_token = String
					.format("http://www.courses.example/app/user/stu_cz_list?access_token=%s&p=%d",
							new Object[] { fragment.accessToken,
									Integer.valueOf(++fragment.page) });
			fragment.request.loadWallets(access_token);
		} else {
			fragment.listView.loadComplete();
		}
	}
}
