package com.belrotro.utils;

/**
 * Describe: count formatter
 */
public class CountFormatter {
    /** A count from the server as an int; one that is missing or not an int is 0. */
    public static int parseCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // Change big num count to string(unit is 10k)
    public static String formatWanCount(int count, int threshold) {
        if (count >= threshold) {
            // For example, 12345 with threshold 10000 gives "1.2万". String.format uses the default
            // locale, so the decimal separator may differ.
            double sum = (double) count / 10000;
            String result = String.format("%.1f", sum);
            return result + "万";
        } else {
            return String.valueOf(count);
        }
    }
}
