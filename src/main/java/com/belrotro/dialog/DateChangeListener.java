/*
 * Callback for a picked date; DateSetListenerAdapter passes monthOfYear already shifted to the
 * range 1 to 12.
 */
package com.belrotro.dialog;

import android.widget.DatePicker;

public interface DateChangeListener {
    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth);
}
