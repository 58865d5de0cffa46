/*
 * Launches WebViewActivity with each of its inputs (a url, HTML text, or the rules type) and
 * checks what the web view loaded. open() also asserts that the passed title lands in the action
 * bar, and returns the shadow of the activity's MyWebView.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mywebview.MyWebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class WebViewActivityTest extends AppTestBase {

    private ShadowWebView open(String title, String key, String value) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra(key, value);
        // The title extra is added to the same intent as the content extra, so one launch carries
        // both.
        WebViewActivity a = launch(WebViewActivity.class, i.putExtra("title", title));
        assertEquals(title, ((TextView) a.findViewById(R.id.commonui_actionbar_title)).getText().toString());
        return shadowOf((MyWebView) a.findViewById(R.id.webview));
    }

    @Test
    public void loadsUrlHtmlOrTheRules() {
        ShadowWebView web = open("页面", "url", "https://example.com/a");
        assertEquals("https://example.com/a", web.getLastLoadedUrl());
        web = open("用户协议", "html_text", "<p>协议</p>");
        assertEquals("<p>协议</p>", web.getLastLoadDataWithBaseURL().data);
        // HTML is loaded as data only; no url is loaded.
        assertNull(web.getLastLoadedUrl());
        ShadowWebView rules = open("查看规则", "type", "lookRule");
        // The rules arrive from the server after launch, so the test waits for loaded data.
        waitFor(() -> rules.getLastLoadDataWithBaseURL() != null);
        assertTrue(rules.getLastLoadDataWithBaseURL().data.contains("<h3>潮盒规则</h3>"));
    }
}
