/*
 * Shows a page in a MyWebView, with the title, the content and an optional extra request all taken
 * from intent extras. initBundleData sets the title, loads either a URL or inline HTML, and for
 * type lookRule asks the presenter for the rule page. showResult then loads the returned HTML into
 * the same view, replacing whatever was shown before.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.util.DisplayMetrics;

import butterknife.BindView;

import com.welvenix.tidebox.R;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mywebview.MyWebView;
import com.welvenix.tidebox.utils.Common;

import java.util.HashMap;

/**
 * WebView界面
 */
public class WebViewActivity extends HeadActivity {

    @BindView(R.id.webview)
    MyWebView webview;

    /**
     * Used as the title only when the title extra is empty.
     */
    private String title = "标题";
    private String url = "https://www.baidu.com";
    private String type = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initBundleData() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int densityDpi = dm.densityDpi;
        // DENSITY_HIGH is 240 dpi, so a 320 dpi screen gets default font size 40 while a 240 dpi
        // screen keeps the WebView default.
        if (densityDpi > DisplayMetrics.DENSITY_HIGH) {
            webview.getSettings().setDefaultFontSize(40);
        }

        // 设置标题
        if (!Common.empty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        }
        mActionBar.setTitle(title);

        // 加载url
        if (!Common.empty(getIntent().getStringExtra("url"))) {
            url = getIntent().getStringExtra("url");
            webview.loadWebUrl(url);
        } else if (!Common.empty(getIntent().getStringExtra("html_text"))) {
            String html_text = getIntent().getStringExtra("html_text");
            // With a null base URL, relative links inside the HTML have no page address to resolve
            // against.
            webview.loadDataWithBaseURL(null, html_text, "text/html", "UTF-8", null);
        }

        // 获取type
        if (!Common.empty(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");

            // 查看规则
            if (type.equals("lookRule")) {
                // The rule request sends no parameters; its result comes back through showResult
                // under this same path.
                new HttpsPresenter(this, this).request(new HashMap<>(), "app/index/get/rule/detail");
            }
        }
    }

    @Override
    public void showResult(String errno, String data, String path) {
        // Checking the path ignores responses to any other request, and an error or an empty body
        // keeps the current content.
        if (errno.equals("0") && path.equals("app/index/get/rule/detail")) {
            if (!Common.empty(data)) {
                // 将返回的规则HTML加载到WebView
                webview.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            }
        }
    }
}
