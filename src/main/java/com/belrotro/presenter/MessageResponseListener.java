/*
 * Success callback for ProfilePresenter.requestMessages. It parses the message list, asks a
 * MessageReadStatus built on the activity whether the raw reply holds new messages, and hands both
 * to the view.
 */
package com.belrotro.presenter;

import com.android.volley.Response;

import java.util.ArrayList;

class MessageResponseListener implements Response.Listener<String> {
    final ProfilePresenter owner;

    MessageResponseListener(ProfilePresenter owner) {
        this.owner = owner;
    }

    public void handleResponse(String response) {
        ArrayList messages = this.owner.parseMessages(response);
        // A null or empty list, including a failed parse, skips the read-status check and the view
        // callback entirely.
        if (messages != null && messages.size() != 0) {
            MessageReadStatus readStatus = new MessageReadStatus(this.owner.getActivity());
            boolean hasNew = readStatus.checkNewMessages(response);
            this.owner.view.requestMsgComplete(messages, hasNew);
        }

    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
