package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.ChatBean;

import java.util.ArrayList;

// Captures the generic list type for Gson deserialization.
class ChatListTypeToken extends TypeToken<ArrayList<ChatBean>> {
    final ChatPresenter owner;

    ChatListTypeToken(ChatPresenter owner) {
        this.owner = owner;
    }
}
