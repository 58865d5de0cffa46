/*
 * Finds the single web view of the web page screen, stores it into the activity's webview field,
 * and clears that field on unbind.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mywebview.MyWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Searches from the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or is not a MyWebView.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // Calling unbind twice throws since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
    }
}
