/*
 * TextWatcher that forwards each text event to a TextChangeListener together with the view it was
 * built with, so several fields can share one listener.
 */
package com.belrotro.textwatch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public abstract class TextWatcherAdapter implements TextWatcher{
    private TextChangeListener listener;
    private View view ;

    public TextWatcherAdapter(View view , TextChangeListener listener){
        this.view = view ;
        this.listener = listener ;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every callback calls the listener directly, so a null listener throws on the first text
        // change.
        listener.afterTextChanged(s , view );
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        listener.beforeTextChanged(s , start , count , after , view );
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        listener.onTextChanged(s, start, before, count , view );
    }
}
