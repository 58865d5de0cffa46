/*
 * Static helpers shared by screens: an emptiness test, ways to start activities with extras,
 * animations or a request code, a process-wide double-tap guard, and a few device lookups.
 */
package com.welvenix.tidebox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;

import com.welvenix.tidebox.MyApplication;

import java.util.Collection;

public class Common {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starting at -500 means the first call is accepted, because now minus -500 is at least 500.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * null, "" and an empty collection count as empty.
     */
    public static boolean empty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        // Any other type counts as non-empty, so an Integer 0 or an empty array returns false.
        return false;
    }

    public static void openActivity(Context context, Class<?> cls) {
        openActivity(context, cls, null);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle, int enterAnim, int exitAnim) {
        openActivity(context, cls, bundle);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle, int requestCode, int enterAnim, int exitAnim) {
        // Unlike the other overloads, this one casts directly and throws ClassCastException for a
        // non-Activity context.
        Activity activity = (Activity) context;
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * True for a click within 500 ms of the last accepted one.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: after a click is accepted at 1000, a call at 1300 returns true without moving
        // lastClickTime, and a call at 1500 is accepted and becomes the new mark. The state is
        // static, so all screens share one window.
        if (now >= lastClickTime && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int getScreenWidth() {
        // Reads the width through the application context in MyApplication.mContext, so no Context
        // argument is needed.
        return MyApplication.mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 is returned when the package lookup fails.
            return 0;
        }
    }

    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest value: 32 px at a scaledDensity of 3
        // gives 10.67 + 0.5 = 11.17, so the result is 11 sp.
        return (int) (pxValue / fontScale + 0.5f);
    }
}
