/*
 * A WebView set up once in its constructor with zoom off; loadWebUrl only forwards to loadUrl.
 */
package com.welvenix.tidebox.mywebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView with JavaScript and DOM storage on; links open inside the view.
 */
public class MyWebView extends WebView {

    /**
     * Only this two-argument constructor is declared, which is the one that layout inflation
     * calls.
     */
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        setWebViewClient(new WebViewClient());
    }

    public void loadWebUrl(String url) {
        loadUrl(url);
    }
}
