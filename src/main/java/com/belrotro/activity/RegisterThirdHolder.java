/*
 * Hands a source view and TextChangeListener to TextWatcherAdapter and adds only a
 * RegisterActivity reference that its own code never reads.
 */
package com.belrotro.activity;

import android.view.View;

import com.belrotro.textwatch.TextChangeListener;
import com.belrotro.textwatch.TextWatcherAdapter;

class RegisterThirdHolder extends TextWatcherAdapter {

  final RegisterActivity activity;

  RegisterThirdHolder(RegisterActivity activity, View source,
      TextChangeListener listener) {
    super(source, listener);
    this.activity = activity;
  }
}
