package com.belrotro.inteface;

import com.belrotro.bean.ChatBean;
import com.belrotro.bean.GoodsBean;

import java.util.List;

/**
 * The live room chat: messages, goods, send status and errors.
 */
public interface ChatView {
    void showChat(ChatBean chat);
    void showChats(List<ChatBean> chats);
    void showGoods(List<GoodsBean> goods);
    void showSuccess(String msg);
    void showFailure(String msg);
    void showError(String msg);
    void showToast(String msg);
}
