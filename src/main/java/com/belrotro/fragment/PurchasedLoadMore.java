/*
 * Load-more listener for PurchasedFragment. It picks the request form and page counter from which
 * tab is checked, stores the URL on the fragment and asks the presenter to fetch it.
 */
package com.belrotro.fragment;

import com.belrotro.widget.LoadMoreListener2;

class PurchasedLoadMore implements LoadMoreListener2 {

	final PurchasedFragment fragment;

	PurchasedLoadMore(PurchasedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
        // With purchasedTab checked it uses the vtype form and purchasedPage, otherwise the plain
        // form and livePage. Each counter is pre-incremented, so starting from 1 the first request
        // asks for p=2.
        if (this.fragment.purchasedTab.isChecked()) {
        	this.fragment.url = String.format("http://www.app-server.example/app/user/purchased?access_token=%s&p=%d&size=10&vtype=", this.fragment.accessToken, ++this.fragment.purchasedPage);
        } else {
        	this.fragment.url = String.format("http://www.app-server.example/app/user/purchased?access_token=%s&p=%d&size=10", this.fragment.accessToken, ++this.fragment.livePage);
        }
        this.fragment.presenter.loadPayStatus(this.fragment.url);
    }
	
}
