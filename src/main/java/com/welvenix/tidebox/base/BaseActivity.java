/*
 * Base of the app's screens: onCreate wires up the shared helpers, sets the subclass layout, binds
 * its views and then hands control to the subclass hooks, and onDestroy undoes the bindings and
 * registrations.
 */
package com.welvenix.tidebox.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.welvenix.tidebox.database.AppConfigManager;
import com.welvenix.tidebox.database.AppConfigPB;
import com.welvenix.tidebox.manager.ActivityStackManager;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;

/**
 * Template of every screen: content view, ButterKnife bindings, then initBundleData() and init().
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView {

    protected Context mContext;
    protected AppConfigPB appConfigPB;
    protected ImmersionBar mImmersionBar;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        appConfigPB = AppConfigManager.getInitedAppConfig();
        // Registered here and removed in onDestroy, so ActivityStackManager can finish every open
        // screen at once.
        ActivityStackManager.getManager().addActivity(this);
        // Created before setContentView because HeadActivity's override of setContentView already
        // uses mImmersionBar.
        mImmersionBar = ImmersionBar.with(this);
        setContentView(getContentViewId());
        // Binds only after setContentView, because the views to bind must already exist.
        mUnbinder = ButterKnife.bind(this);
        // initBundleData runs before init, so init can rely on the intent extras that were read
        // first.
        initBundleData();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        ActivityStackManager.getManager().removeActivity(this);
        mImmersionBar.destroy();
    }

    public void hideKeyBoard() {
        // With no focused view there is no window token, so nothing is hidden.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected abstract int getContentViewId();

    protected abstract void initBundleData();

    protected abstract void init();
}
