/*
 * Callback that receives the hour, 0 to 23, and the minute picked in TimePickerHelper's dialog.
 */
package com.belrotro.dialog;

import android.widget.TimePicker;

public interface TimeChangeListener {
    void onTimeChanged(TimePicker view, int hourOfDay, int minute);
}
