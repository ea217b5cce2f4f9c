package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.MessageBean;

import java.util.ArrayList;

// Captures the generic list type for Gson deserialization.
class MessageListTypeToken extends TypeToken<ArrayList<MessageBean>> {
    final ProfilePresenter owner;

    MessageListTypeToken(ProfilePresenter owner) {
        this.owner = owner;
    }
}
