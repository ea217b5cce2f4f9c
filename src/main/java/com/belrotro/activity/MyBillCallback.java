/*
 * Fills MyBillActivity's income and expense tabs with totals read from a JSON result string.
 */
package com.belrotro.activity;

import com.belrotro.base.RequestCallback;
import com.belrotro.utils.JsonUtils;

class MyBillCallback implements RequestCallback {

  final MyBillActivity activity;

  MyBillCallback(MyBillActivity activity) {
    this.activity = activity;
  }

  @Override public void requestComplete(Object result) {
    showBillTotals((String) result);
  }

  /**
   * Errors are ignored, so both tabs keep whatever text they had.
   */
  @Override public void requestError(String error) {
  }

  //展示账单收入和支出总和
  public void showBillTotals(String result) {
    String out = JsonUtils.getJsonString(result,"out_money");
    String all = JsonUtils.getJsonString(result,"all_income");
    // all_income fills the income tab and out_money the expense tab.
    activity.incomeTab.setText(all);
    activity.expenseTab.setText(out);
  }
}
