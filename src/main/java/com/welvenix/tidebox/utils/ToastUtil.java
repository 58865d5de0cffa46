/*
 * Shows short toasts from a string or a string resource id, through the application context so
 * that no activity is needed.
 */
package com.welvenix.tidebox.utils;

import android.widget.Toast;

import com.welvenix.tidebox.MyApplication;

public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(MyApplication.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(MyApplication.mContext, resId, Toast.LENGTH_SHORT).show();
    }
}
