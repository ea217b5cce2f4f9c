/*
 * Passes a confirmed date from the DatePickerDialog to the helper's listener with the zero-based
 * month converted to the range 1 to 12 (0, January, becomes 1), then dismisses the dialog.
 */
package com.belrotro.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListenerAdapter implements DatePickerDialog.OnDateSetListener {
    final DatePickerHelper dateHelper;

    DateSetListenerAdapter(DatePickerHelper dateHelper) {
        this.dateHelper = dateHelper;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        if (dateHelper.listener != null) {
            dateHelper.listener.onDateChanged(datePicker, year, monthOfYear + 1, dayOfMonth);
        }
        dateHelper.dialog.dismiss();
    }
}
