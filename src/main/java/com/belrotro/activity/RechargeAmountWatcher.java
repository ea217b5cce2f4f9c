/*
 * Mirrors the typed recharge amount into a label with the yuan unit appended and stores the raw
 * text in RechargeActivity.amount.
 */
package com.belrotro.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.belrotro.utils.ToastUtil;

class RechargeAmountWatcher implements TextWatcher {

    final RechargeActivity activity;

    RechargeAmountWatcher(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable s) {
        activity.amountLabel.setText(s.toString() + "元");
        try {
            activity.amount = s.toString();
            // Parsed only as a check, after amount is set, so amount keeps invalid text too; "12a"
            // shows a toast, while empty text fails quietly.
            Double.valueOf(activity.amount);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(activity.amount)) {
                ToastUtil.show2(activity, "请输入正确数字");
            }
        }
    }
}
