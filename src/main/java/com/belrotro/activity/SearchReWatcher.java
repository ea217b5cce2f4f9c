/*
 * Keeps the SearchReActivity search button label in step with the input. The label is rewritten
 * after every edit, so it always matches the final text of the field.
 */
package com.belrotro.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 输入为空时按钮为"取消"，否则为"搜索"
 */
class SearchReWatcher implements TextWatcher {

    final SearchReActivity activity;

    SearchReWatcher(SearchReActivity activity) {
        this.activity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty only checks for null or zero length, so an input of a single space
        // already counts as non-empty and shows "搜索".
        activity.searchButton.setText(TextUtils.isEmpty(s) ? "取消" : "搜索");
    }
}
