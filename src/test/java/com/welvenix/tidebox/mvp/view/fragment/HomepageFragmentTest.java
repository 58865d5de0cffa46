/*
 * Drives HomepageFragment inside MainActivity: the counters at the top, picking a box kind, the
 * rules page, and the buy dialog that creates a box order. start() logs in, keeps the token for
 * direct server calls, sets up MainActivity, and waits until the three kinds and a coin counter of
 * 500 are shown, so later checks see loaded data. The counter test changes server data through
 * post, then makes the fragment reload either by switching tabs or by calling onRefresh.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mvp.view.activity.MainActivity;
import com.welvenix.tidebox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.tidebox.mvp.view.activity.PayActivity;
import com.welvenix.tidebox.mvp.view.activity.WebViewActivity;
import com.welvenix.tidebox.widget.TipView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomepageFragmentTest extends AppTestBase {
    /**
     * Set by start() and used by the direct post calls in the counter test.
     */
    private String token;

    private MainActivity start() throws Exception {
        token = login();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView kinds = a.findViewById(R.id.mRecyclerView);
        // Waits on both the kind list and the coin counter, since either may be filled first.
        waitFor(() -> kinds.getChildCount() == 3 && tip(a, R.id.mNumTideCoin) == 500);
        return a;
    }

    private static int tip(Activity a, int id) {
        return ((TipView) a.findViewById(id)).getText();
    }

    @Test
    public void countersFollowTheServerAndOpenTheirWarehouseTabs() throws Exception {
        MainActivity a = start();
        assertEquals(3, tip(a, R.id.mNumTideBox));
        assertEquals(21, tip(a, R.id.mNumFragment));
        // Shown again after another tab: box 2 only gives goods or fragments, so one box fewer.
        post("app/center/get/user/box", token, "boxId", "2");
        // Switching to the mine tab and back shows the home tab again, which is expected to
        // refetch the counters: the box count drops from 3 to 2.
        click(a.findViewById(R.id.ll_mine));
        click(a.findViewById(R.id.ll_home));
        waitFor(() -> tip(a, R.id.mNumTideBox) == 2);
        // Pull to refresh.
        int fragments = tip(a, R.id.mNumFragment);
        post("app/trans/save/fragment/fb", token, "fragmentId", "203", "count", "3");
        // onRefresh is called directly on each HomepageFragment in the manager, standing for the
        // pull gesture.
        for (Object f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomepageFragment) ((HomepageFragment) f).onRefresh();
        }
        waitFor(() -> tip(a, R.id.mNumFragment) == fragments - 3);

        // Each pair is the counter layout to tap and the warehouse tab expected to be selected.
        // The fragment counter maps to a tab with the same id.
        int[][] tabs = {{R.id.mLayout_TideCoin, R.id.mLayout_Product}, {R.id.mLayout_Fragment, R.id.mLayout_Fragment},
                {R.id.mLayout_TideBox, R.id.mLayout_ChooseTideBox}};
        for (int[] tab : tabs) {
            tap(a.findViewById(tab[0]));
            // The started intent is launched so the warehouse's tab selection can be checked.
            MyWarehouseActivity w = launch(MyWarehouseActivity.class, nextStarted());
            assertTrue(w.findViewById(tab[1]).isSelected());
        }
    }

    @Test
    public void pickingABoxKindChecksItAloneAndShowsItsPriceAndPrizes() throws Exception {
        MainActivity a = start();
        RecyclerView kinds = a.findViewById(R.id.mRecyclerView);
        click(kinds.getChildAt(1));
        for (int i = 0; i < 3; i++) {
            // Only the tapped kind at index 1 is selected.
            assertEquals(i == 1, kinds.getChildAt(i).findViewById(R.id.mTitle).isSelected());
        }
        assertEquals("19.90", ((TextView) a.findViewById(R.id.mPrice)).getText().toString());
        // Counts the visible prize images among the nine slots and compares the count with the
        // number of goodsIcons the server lists for the second box.
        int shown = 0;
        for (int id : new int[]{R.id.mImage1, R.id.mImage2, R.id.mImage3, R.id.mImage4, R.id.mImage5,
                R.id.mImage6, R.id.mImage7, R.id.mImage8, R.id.mImage9}) {
            if (a.findViewById(id).getVisibility() == View.VISIBLE) shown++;
        }
        JSONObject box = post("app/index/get/box/list", null).getJSONArray("result").getJSONObject(1);
        assertEquals(box.getJSONArray("goodsIcons").size(), shown);
    }

    @Test
    public void theRulePageShowsTheServersRules() throws Exception {
        MainActivity a = start();
        click(a.findViewById(R.id.btnLookRule));
        Intent next = nextStarted();
        assertEquals("lookRule", next.getStringExtra("type"));
        WebViewActivity w = launch(WebViewActivity.class, next);
        WebView page = w.findViewById(R.id.webview);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals(post("app/index/get/rule/detail", null).getString("result"), shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void buyAndPreviewWaitForABoxList() {
        // The box list is emptied on the server before setup, so the page loads with no kinds.
        server.state().put("boxes", new JSONArray());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the empty list load before the buttons are pressed.
        idle(500);
        click(a.findViewById(R.id.btnOpenTideBox));
        tap(a.findViewById(R.id.btnPreview));
        // With no boxes, buy opens no dialog and preview starts no screen.
        assertNull(dialogWith(R.id.btnPrice));
        assertNull(started());
    }

    @Test
    public void buyingBoxesOrdersTheQuantityAndOpensTheCashier() throws Exception {
        MainActivity a = start();
        click(a.findViewById(R.id.btnOpenTideBox));
        Dialog buy = dialogWith(R.id.btnPrice);
        TextView num = buy.findViewById(R.id.mNum);
        assertEquals("9.90元/个", ((TextView) buy.findViewById(R.id.btnPrice)).getText().toString());
        // The quantity floor is 1: reduce at 1 shows a toast and keeps 1. Two adds then reach 3,
        // and one reduce brings it back to 2.
        click(buy.findViewById(R.id.btnReduce));
        assertEquals("购买数量最少为1", lastToast());
        assertEquals("1", num.getText().toString());
        click(buy.findViewById(R.id.btnAdd));
        click(buy.findViewById(R.id.btnAdd));
        click(buy.findViewById(R.id.btnReduce));
        assertEquals("2", num.getText().toString());
        click(buy.findViewById(R.id.btnPrice));
        // The price button both places the order and closes the dialog.
        assertFalse(buy.isShowing());

        Intent next = nextStarted();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("boxId"));
        assertEquals("1", next.getStringExtra("orderType"));
        // The order price is 9.90 × 2 = 19.80, and the server's order records the same price and a
        // count of 2.
        assertEquals("19.80", next.getStringExtra("orderPrice"));
        JSONObject order = order(next.getStringExtra("orderId"));
        assertEquals("2", order.getString("count"));
        assertEquals("19.80", order.getString("orderPrice"));
    }
}
