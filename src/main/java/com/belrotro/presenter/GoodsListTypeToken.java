package com.belrotro.presenter;

import com.google.gson.reflect.TypeToken;
import com.belrotro.bean.GoodsBean;

import java.util.ArrayList;

// Captures the generic list type for Gson deserialization.
class GoodsListTypeToken extends TypeToken<ArrayList<GoodsBean>> {
    final ChatPresenter owner;

    GoodsListTypeToken(ChatPresenter owner) {
        this.owner = owner;
    }
}
