/*
 * Writes error, warning and info messages to the Android log, all under one shared tag.
 */
package com.welvenix.tidebox.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "TideBox";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
