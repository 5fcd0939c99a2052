/*
 * Thin wrappers over android.util.Log; a null message is logged as the text null.
 */
package com.galtenor.lbsdk.log;

import android.util.Log;

public class Logger {
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
