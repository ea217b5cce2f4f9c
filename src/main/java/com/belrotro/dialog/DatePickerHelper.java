/*
 * Opens a DatePickerDialog set to today and forwards the confirmed date to a DateChangeListener
 * through DateSetListenerAdapter, which reads this object's listener and dialog fields. During
 * creation it recolors and thins the divider lines of the picker's number columns by reflection on
 * NumberPicker's private fields. The listener must be set before the user confirms, or the date is
 * dropped.
 */
package com.belrotro.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.belrotro.R;
import com.belrotro.utils.WindowUils;

import java.lang.reflect.Field;
import java.util.Calendar;

public class DatePickerHelper {
    /**
     * Package-private so DateSetListenerAdapter can read it; while null, confirmed dates are
     * ignored.
     */
    DateChangeListener listener;
    DatePickerDialog dialog;
    private Context context;

    public DatePickerHelper(Context context) {
        this.context = context;
        createDialog();
    }

    private void styleDividers(DatePicker datePicker) {
        // Expects the picker's first child to be a LinearLayout whose first child holds the
        // NumberPicker columns; any other view tree makes these casts throw.
        LinearLayout mContainer = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout mPickers = (LinearLayout) mContainer.getChildAt(0);

        for (int i = 0; i < mPickers.getChildCount(); i++) {
            NumberPicker npick = (NumberPicker) mPickers.getChildAt(i);
            // Matches NumberPicker's declared fields by name; where a field is absent nothing is
            // set, and a failed set is printed and skipped.
            for (Field f : NumberPicker.class.getDeclaredFields()) {
                if (f.getName().equals("mSelectionDivider")) {
                    f.setAccessible(true);
                    try {
                        ColorDrawable c = new ColorDrawable(context.getResources().getColor(R.color.bg_dash_line));
                        f.set(npick, c);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (f.getName().equals("mSelectionDividerHeight")) {
                    f.setAccessible(true);
                    try {
                        // The divider height becomes 1dp converted to pixels.
                        f.set(npick, WindowUils.dip2px(context, 1.0F));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void createDialog() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        dialog = new DatePickerDialog(context, new DateSetListenerAdapter(this), year, monthOfYear, dayOfMonth);
        DatePicker datePicker = dialog.getDatePicker();
        styleDividers(datePicker);
    }

    public void setListener(DateChangeListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
