package com.belrotro.inteface;

import com.belrotro.bean.MessageBean;
import com.belrotro.bean.UserInfoBean;

import java.util.ArrayList;

/**
 * The "me" screen: user info and messages.
 */
public interface UserInfoCallback {
    void requestInfoComplete(UserInfoBean info);
    void requestMsgComplete(ArrayList<MessageBean> data, boolean readed);
    void requestError(String msg);
}
