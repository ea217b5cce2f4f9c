package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.bean.ChatBean;

class ChatResponseListener implements Response.Listener<String> {
    final ChatPresenter owner;

    ChatResponseListener(ChatPresenter owner) {
        this.owner = owner;
    }

    public void handleResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            ChatBean chat = this.owner.parseChat(response);
            if (chat != null) {
                this.owner.view.showChat(chat);
            }
        }

    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
