/*
 * Hands a source view and TextChangeListener to TextWatcherAdapter and adds only a LoginActivity
 * reference that its own code never reads.
 */
package com.belrotro.activity;

import android.view.View;

import com.belrotro.textwatch.TextChangeListener;
import com.belrotro.textwatch.TextWatcherAdapter;

class LoginFirstHolder extends TextWatcherAdapter {

  final LoginActivity activity;

  LoginFirstHolder(LoginActivity activity, View source, TextChangeListener listener) {
    super(source, listener);
    this.activity = activity;
  }
}
