/*
 * Loads the next page for the bill tab shown: tabs 1 and 2 each format their own URL with their
 * own page counter, and both go to presenter.loadMoreIncome.
 */
package com.belrotro.activity;

import com.belrotro.widget.LoadMoreListener2;

class MyBillLoader implements LoadMoreListener2 {

  final MyBillActivity activity;

  MyBillLoader(MyBillActivity activity) {
    this.activity = activity;
  }

  @Override public void onLoadMore() {
    if (activity.currentTab == 1) {
      activity.unusedText = String.format(
          "https://www.course-site.example/app/user/pay_rate_list?access_token=%s&p=%d&size=10",
          activity.token, ++activity.incomePage);
    }
    if (activity.currentTab == 2) {
      activity.unusedText = String.format(
          "https://www.course-site.example/app/user/fi2_list?access_token=%s&p=%d&size=10",
          activity.token, ++activity.expensePage);
    }
    activity.presenter.loadMoreIncome(activity.unusedText);
  }
}
