// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary, not served): hands each call on to the served immersionbar 3.2.2.
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;

public class ImmersionBar {
    private final Activity mActivity;
    private com.gyf.immersionbar.ImmersionBar mBar;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** 3.2.2's bar for the activity, taken on first use (after setContentView when called from onCreate). */
    private com.gyf.immersionbar.ImmersionBar bar() {
        if (mBar == null) mBar = com.gyf.immersionbar.ImmersionBar.with(mActivity);
        return mBar;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        bar().keyboardEnable(enable);
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        bar().navigationBarWithKitkatEnable(enable);
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        bar().transparentNavigationBar();
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        bar().navigationBarColor(colorRes);
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        bar().fullScreen(isFullScreen);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        bar().statusBarDarkFont(isDarkFont);
        return this;
    }

    public ImmersionBar titleBar(View view) {
        bar().titleBar(view);
        return this;
    }

    public ImmersionBar flymeOSStatusBarFontColor(int colorRes) {
        bar().flymeOSStatusBarFontColor(colorRes);
        return this;
    }

    public void init() {
        bar().init();
    }

    /** 3.2.2 tears its bar down with the activity; this only lets go of it. */
    public void destroy() {
        mBar = null;
    }
}
