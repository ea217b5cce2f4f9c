/*
 * TextWatcher callbacks with the watched view added, so one listener can tell several input fields
 * apart.
 */
package com.belrotro.textwatch;

import android.text.Editable;
import android.view.View;

public interface TextChangeListener {
    void afterTextChanged( Editable s , View v );
    void beforeTextChanged(CharSequence s, int start, int count, int after , View v );
    void onTextChanged(CharSequence s, int start, int before, int count, View view );

}
