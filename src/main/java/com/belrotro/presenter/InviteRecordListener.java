/*
 * Routes an invite-record response to the view. An expired token triggers reload; otherwise an
 * empty parsed list calls onLoadEnd and a non-empty one calls onRefreshSuccess.
 */
package com.belrotro.presenter;

import com.android.volley.Response;
import com.belrotro.bean.InviteRecordBean;

import java.util.List;

class InviteRecordListener implements Response.Listener<String> {

    final InviteRecordPresenter presenter;

    InviteRecordListener(InviteRecordPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleInviteRecords(String response) {
        if (presenter.checkTokenExpired(response)) {
            presenter.view.reload();
            return;
        }
        List<InviteRecordBean> beanList = presenter.parseInviteRecords(response);
        // A null list means parsing failed, and in that case no callback runs.
        if (beanList != null) {
            if (beanList.size() == 0) {
                presenter.view.onLoadEnd();
            } else {
                presenter.view.onRefreshSuccess(beanList);
            }
        }
    }

    @Override
    public void onResponse(String response) {
        handleInviteRecords(response);
    }
}
