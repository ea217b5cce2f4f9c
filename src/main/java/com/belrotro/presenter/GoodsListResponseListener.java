/*
 * Volley success callback that parses a goods list with ChatPresenter.parseGoods and passes it to
 * the view's showGoods.
 */
package com.belrotro.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.belrotro.bean.GoodsBean;
import com.belrotro.utils.JsonUtils;

import java.util.List;

class GoodsListResponseListener implements Response.Listener<String> {
    final ChatPresenter owner;

    GoodsListResponseListener(ChatPresenter owner) {
        this.owner = owner;
    }

    public void handleResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            JsonUtils.getJsonString(response, "status");
            List<GoodsBean> goods = this.owner.parseGoods(response);
            // Unlike the chat-list callback, a null parse result shows nothing at all, so the view
            // keeps its previous goods; an empty body is likewise ignored.
            if (goods != null) {
                this.owner.view.showGoods(goods);
            }
        }

    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
