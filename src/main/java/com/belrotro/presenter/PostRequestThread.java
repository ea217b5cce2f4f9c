/*
 * Thread that sends one POST of params to url with a new HttpRequester, away from the calling
 * thread. It runs only after start() is called, and whatever post returns is discarded.
 */
package com.belrotro.presenter;

import com.belrotro.utils.HttpRequester;

import java.util.HashMap;

class PostRequestThread extends Thread {
    final ChatPresenter owner;
    private final String url;
    private final HashMap params;

    PostRequestThread(ChatPresenter owner, String url, HashMap params) {
        this.owner = owner;
        this.url = url;
        this.params = params;
    }

    @Override
    public void run() {
        (new HttpRequester()).post(this.url, this.params);
    }
}
