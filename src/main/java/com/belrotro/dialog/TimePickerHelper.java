/*
 * Shows a 24-hour TimePickerDialog set to the current time and passes the picked time to a
 * TimeChangeListener, with this object serving as the dialog's OnTimeSetListener. After building
 * the dialog, reflection reads its private mTimePicker and every TimePicker field whose name ends
 * in Spinner, then restyles each spinner's divider color and height. A reflection failure is
 * printed, and the dialog still opens without the styling.
 */
package com.belrotro.dialog;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.belrotro.R;
import com.belrotro.utils.WindowUils;

import java.lang.reflect.Field;
import java.util.Calendar;

public class TimePickerHelper implements TimePickerDialog.OnTimeSetListener {
    private Context context;
    private TimePickerDialog dialog;
    private TimeChangeListener listener;

    public TimePickerHelper(Context context) {
        this.context = context;
        createDialog();
    }

    /**
     * Throws IllegalAccessException on field reads, and createDialog catches it.
     */
    private void tintSpinners(TimePickerDialog dialog) throws IllegalAccessException {
        TimePicker timePicker = null;

        for (Field field : TimePickerDialog.class.getDeclaredFields()) {
            if (field.getName().equals("mTimePicker")) {
                field.setAccessible(true);
                // If no mTimePicker field exists, timePicker stays null and the later reads throw;
                // createDialog catches that.
                timePicker = (TimePicker) field.get(dialog);
            }
        }

        for (Field field : TimePicker.class.getDeclaredFields()) {
            // Each matching field is cast to NumberPicker; a match of another type throws and ends
            // the styling.
            if (field.getName().endsWith("Spinner")) {
                field.setAccessible(true);
                NumberPicker spinner = (NumberPicker) field.get(timePicker);
                for (Field dividerField : NumberPicker.class.getDeclaredFields()) {
                    if (dividerField.getName().equals("mSelectionDivider")) {
                        dividerField.setAccessible(true);
                        try {
                            ColorDrawable c = new ColorDrawable(context.getResources().getColor(R.color.bg_dash_line));
                            dividerField.set(spinner, c);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (dividerField.getName().equals("mSelectionDividerHeight")) {
                        dividerField.setAccessible(true);
                        try {
                            // The height is set to 1dp in pixels, the same as in DatePickerHelper.
                            dividerField.set(spinner, WindowUils.dip2px(context, 1.0F));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    private void createDialog() {
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // The final true selects 24-hour mode.
        dialog = new TimePickerDialog(context, this, hour, minute, true);

        try {
            tintSpinners(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show() {
        dialog.show();
    }

    public void setListener(TimeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // With no listener set, the time is dropped and the dialog is not dismissed here.
        if (listener != null) {
            listener.onTimeChanged(view, hourOfDay, minute);
            dialog.dismiss();

        }
    }
}
