/*
 * Reports the outcome of the POST sent by UserProfilePresenter.updateProfile to that presenter's
 * AvatarCallback. Success is decided by the msg field of the JSON reply alone: the fixed success
 * text gives a toast and commitComplete, and any other msg gives commitError with that msg.
 */
package com.belrotro.presenter;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.belrotro.utils.JsonUtils;
import com.belrotro.utils.ToastUtil;

class ProfileUpdateCallback extends RequestCallBack<String> {
    final UserProfilePresenter presenter;

    ProfileUpdateCallback(UserProfilePresenter userProfilePresenter) {
        presenter = userProfilePresenter;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        // For a failure message m with exception code 404 the toast reads "m  code:404", and
        // String.valueOf turns a null message into "null".
        ToastUtil.show(presenter.getActivity(), (new StringBuilder(String.valueOf(s))).append("  code:").append(httpexception.getExceptionCode()).toString());
        presenter.listener.commitError(s);
    }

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
