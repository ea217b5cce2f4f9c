/*
 * Formats the current time, or that time shifted by whole days, with a SimpleDateFormat pattern in
 * the default locale and time zone.
 */
package com.belrotro.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
    public static String formatDateAfterDays(int days, String format) {
        Calendar calendar = new GregorianCalendar();
        // Negative days move backwards; month and year ends carry over.
        calendar.add(Calendar.DATE, days);
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public static String formatCurrentDate(String format) {
        Date date = new GregorianCalendar().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }
}
