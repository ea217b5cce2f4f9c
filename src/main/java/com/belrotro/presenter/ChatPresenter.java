/*
 * Sends the chat-related Volley requests and turns JSON responses into ChatBean and GoodsBean
 * objects. Each fetch method pairs a response listener with an error listener, and both are built
 * with this presenter so they can reach its view and parsers. sendChat works differently: it
 * copies five ChatBean fields into a form map and posts it on a PostRequestThread. The list
 * parsers read the top-level "data" array and return null when parsing fails.
 */
package com.belrotro.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.belrotro.application.MyApplication;
import com.belrotro.base.ActivityHelper;
import com.belrotro.bean.ChatBean;
import com.belrotro.bean.GoodsBean;
import com.belrotro.inteface.ChatView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatPresenter extends ActivityHelper {

    ChatView view;

    public ChatPresenter(Activity activity, ChatView view) {
        super(activity);
        this.view = view;
    }

    /**
     * Serialises the "data" array back to a string and lets Gson build the ChatBean list through
     * the type token. Invalid JSON, a missing "data" array or a Gson error is caught and gives
     * null.
     */
    final List<ChatBean> parseChats(String response) {
        List<ChatBean> beanList = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            Gson g = new Gson();
            beanList = g.fromJson(jsonArray.toString(), new ChatListTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanList;
    }

    public void fetchChats(String url) {
        // This is the only fetch here that passes the extra "tag" argument to StringRequest.
        MyApplication.StringRequest(url, "tag",
                new ChatResponseListener(this),
                new ChatErrorListener(this));
    }

    public void sendChat(String url, ChatBean chatBean) {
        // Values are copied from the bean unchanged, so a null getter result becomes a null map
        // value. The post runs on its own thread instead of going through
        // MyApplication.StringRequest.
        HashMap<String, String> params = new HashMap<>();
        String name = chatBean.getName();
        String content = chatBean.getContent();
        params.put("name", name);
        params.put("userid", chatBean.getUserid());
        params.put("roomid", chatBean.getRoomid());
        params.put("content", content);
        params.put("type", chatBean.getType());
        new PostRequestThread(this, url, params).start();
    }

    public void fetchChatRoomInfo(String url) {
        MyApplication.StringRequest(url, new GoodsListResponseListener(this),
                new SilentErrorListener(this));
    }

    public void fetchChatUsers(String url) {
        MyApplication.StringRequest(url, new ChatListResponseListener(this),
                new ToastErrorListener2(this));
    }

    public void fetchChatStatus(String url) {
        MyApplication.StringRequest(url, new StatusResponseListener3(this),
                new NotifyErrorListener(this));
    }

    /**
     * Has the same shape as parseChats but is typed for GoodsBean, and also returns null on any
     * parse failure.
     */
    public List<GoodsBean> parseGoods(String response) {
        List<GoodsBean> beanList = null;
        Gson g = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(response);
            String json = jsonObject.getJSONArray("data").toString();
            beanList = g.fromJson(json, new GoodsListTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanList;
    }

    /**
     * Maps the whole response body onto a single ChatBean, not just a "data" field.
     */
    public ChatBean parseChat(String response) {
        Gson g = new Gson();
        // Like the other parsers here, returns null if Gson fails.
        try {
            return g.fromJson(response, ChatBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
