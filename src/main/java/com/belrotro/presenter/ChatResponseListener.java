/*
 * Volley success callback that parses one chat with ChatPresenter.parseChat and shows it. When
 * parsing yields nothing, it calls the view's showError with a null message.
 */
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
        // An empty or null body triggers neither showChat nor showError.
        if (!TextUtils.isEmpty(response)) {
            ChatBean chat = this.owner.parseChat(response);
            if (chat != null) {
                this.owner.view.showChat(chat);
            } else {
                // A reply that does not parse is asked again later, as a failed one is.
                this.owner.view.showError(null);
            }
        }

    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
