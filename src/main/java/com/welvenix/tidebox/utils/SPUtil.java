/*
 * Reads and writes string values in a private shared-preferences file of its own, which is opened
 * through the application context on each call.
 */
package com.welvenix.tidebox.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvenix.tidebox.MyApplication;

/**
 * App flags in their own file, so AppConfigPB.clearPref leaves them alone.
 */
public class SPUtil {

    private static final String PREF_NAME = "tidebox_sp";

    private static SharedPreferences getPreferences() {
        return MyApplication.mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background and returns at once, so the caller gets no result
        // for the write.
        getPreferences().edit().putString(key, value).apply();
    }
}
