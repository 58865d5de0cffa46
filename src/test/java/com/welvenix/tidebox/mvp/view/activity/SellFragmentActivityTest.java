/*
 * Sells items from the warehouse through SellFragmentActivity, then checks the server's counters.
 * sell() reuses MyWarehouseActivityTest's open and list helpers to reach the first item on a tab,
 * and launches the sell screen with the intent that tap starts. login must run before sell.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static com.welvenix.tidebox.mvp.view.activity.MyWarehouseActivityTest.list;
import static com.welvenix.tidebox.mvp.view.activity.MyWarehouseActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;

import org.junit.Test;

public class SellFragmentActivityTest extends AppTestBase {

    /** The sell screen of the first item on the warehouse's goods (0) or fragments (1) tab. */
    private static SellFragmentActivity sell(int tab) {
        MyWarehouseActivity a = open(tab, false);
        // The list index is not the tab index: tab 0 uses list 2, and tab 1 uses list 3.
        click(list(a, tab == 0 ? 2 : 3).getChildAt(0).findViewById(R.id.btnSell));
        return launch(SellFragmentActivity.class, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void sellingGoodsAndFragmentsAddsCoinsAndTakesTheItems() throws Exception {
        String token = login();
        SellFragmentActivity s = sell(0);
        assertEquals("120", text(s.getWindow().getDecorView(), R.id.mPrice));
        // The item is held twice and the quantity starts at 1, so one add reaches 2.
        assertEquals("数量：2", text(s.getWindow().getDecorView(), R.id.mNumber));
        click(s.findViewById(R.id.btnAdd));
        assertEquals("2", text(s.getWindow().getDecorView(), R.id.mNum));
        click(s.findViewById(R.id.btnBuy));
        waitFor(s::isFinishing);
        Intent done = shadowOf(s).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(done.getBooleanExtra("isSellSuccess", false));
        SellFragmentActivity f = sell(1);
        assertEquals("5", text(f.getWindow().getDecorView(), R.id.mPrice));
        click(f.findViewById(R.id.btnBuy));
        waitFor(f::isFinishing);
        JSONObject count = post("app/index/get/count", token).getJSONObject("result");
        // Coins: 500 at the start, plus 2 × 120 for the two goods, plus 5 for one fragment, gives
        // 745.
        assertEquals(500 + 2 * 120 + 5, count.getIntValue("fbCount"));
        assertEquals(1, count.getIntValue("goodsCount"));
        // Fragments: 12 + 6 + 3 = 21 before the sale, minus the one sold, gives 20.
        assertEquals(12 + 6 + 3 - 1, count.getIntValue("fragmentCount"));
    }

    @Test
    public void quantityStaysWithinOneAndTheHeldCount() throws Exception {
        login();
        SellFragmentActivity s = sell(0);
        // From 1, reduce is refused with a toast. From 1, the first add reaches the held count of
        // 2 and the second is refused, leaving 2.
        click(s.findViewById(R.id.btnReduce));
        assertEquals("出售数量最少为1", lastToast());
        click(s.findViewById(R.id.btnAdd));
        click(s.findViewById(R.id.btnAdd));
        assertEquals("出售数量不能大于持有数量", lastToast());
        assertEquals("2", text(s.getWindow().getDecorView(), R.id.mNum));
    }
}
