/*
 * Requests the next page of messages, ten per page, with the activity's token, through
 * presenter.requestMoreMessages.
 */
package com.belrotro.activity;

import com.belrotro.widget.LoadMoreListener2;

class MessageLoader implements LoadMoreListener2 {

  final MessageActivity activity;

  MessageLoader(MessageActivity activity) {
    this.activity = activity;
  }

  @Override public void onLoadMore() {
    String url = String.format(
        "https://www.course-site.example/app/user/msg?access_token=%s&p=%d&size=10",
        activity.token, ++activity.page);
    activity.presenter.requestMoreMessages(url);
  }
}
