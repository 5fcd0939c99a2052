/*
 * Formats a date in the default time zone as yyyy-MM-dd HH:mm:ss, building a new SimpleDateFormat
 * on each call so that no formatter instance is shared between threads.
 */
package cn.uc.paysdk.log.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormat {
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }
}
