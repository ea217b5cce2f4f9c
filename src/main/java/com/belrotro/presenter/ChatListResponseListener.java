/*
 * Volley success callback that turns a chat-list reply into a list with ChatPresenter.parseChats
 * and hands that list to the presenter's view.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

class ChatListResponseListener implements Response.Listener<String> {
    final ChatPresenter owner;

    ChatListResponseListener(ChatPresenter owner) {
        this.owner = owner;
    }

    public void handleResponse(String response) {
        // An empty or null body is ignored, so the view keeps whatever list it already shows.
        if (!TextUtils.isEmpty(response)) {
            List chats = this.owner.parseChats(response);
            // A body that fails to parse still reaches the view, as an empty list, so showChats
            // here never receives null.
            if (chats == null) {
                chats = new ArrayList();
            }

            this.owner.view.showChats(chats);
        }

    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
