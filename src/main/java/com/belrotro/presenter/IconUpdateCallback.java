/*
 * Reports the outcome of the POST sent by UserIconPresenter.updateProfile to that presenter's
 * AvatarCallback. The server's JSON reply is judged only by its msg field. A match with the fixed
 * success text shows a toast and calls commitComplete, while a network failure or any other msg
 * ends in commitError.
 */
package com.belrotro.presenter;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.ToastUtil;

class IconUpdateCallback extends RequestCallBack<String> {
    final UserIconPresenter presenter;

    IconUpdateCallback(UserIconPresenter userIconPresenter) {
        presenter = userIconPresenter;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        // The library's message goes straight to the listener with no toast, so any error display
        // is left to the view.
        presenter.listener.commitError(s);
    }

    /**
     * Only the fixed success message counts as success. Any other reply gives no toast and calls
     * commitError with the server's message.
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        if ("\u66F4\u65B0\u6210\u529F".equals(JsonUtils.getJsonString(responseinfo.result, "msg"))) {
            ToastUtil.show(presenter.getActivity(), "\u8D44\u6599\u4FEE\u6539\u6210\u529F");
            presenter.listener.commitComplete();
        } else {
            presenter.listener.commitError(JsonUtils.getJsonString(responseinfo.result, "msg"));
        }
    }
}
