/*
 * Tests the warehouse screen: its goods, box and fragment tabs, refresh from the server, retry of
 * a failed page, and extracting a held item into an order. Other test classes reuse open, list and
 * shown to reach this screen. shown walks the fragment manager and keeps the last fragment that is
 * a refresh listener, not hidden and has a view. top takes that fragment's RecyclerView, and list
 * waits until it holds n bound rows. As used here, index 0 is goods, 1 is fragments and 2 is
 * boxes.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class MyWarehouseActivityTest extends AppTestBase {

    /**
     * index picks the starting tab; isBackHome makes back open the home activity and finish.
     */
    static MyWarehouseActivity open(int index, boolean backHome) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyWarehouseActivity.class)
                .putExtra("index", index).putExtra("isBackHome", backHome);
        return launch(MyWarehouseActivity.class, i);
    }

    /** The list of the warehouse fragment on top (the last one shown), once it holds n items. */
    static RecyclerView list(MyWarehouseActivity a, int n) {
        // The first row must also have a title view, so a row lacking one does not satisfy the
        // wait.
        waitFor(() -> top(a) != null && top(a).getChildCount() == n && top(a).getChildAt(0).findViewById(R.id.mTitle) != null);
        return top(a);
    }

    static SwipeRefreshLayout.OnRefreshListener shown(MyWarehouseActivity a) {
        SwipeRefreshLayout.OnRefreshListener shown = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Keeps overwriting, so the last matching fragment in manager order wins.
            if (f instanceof SwipeRefreshLayout.OnRefreshListener && !f.isHidden() && f.getView() != null) shown = (SwipeRefreshLayout.OnRefreshListener) f;
        }
        return shown;
    }

    private static RecyclerView top(MyWarehouseActivity a) {
        // Returns null until a visible list fragment has created its view.
        return shown(a) == null ? null : ((Fragment) shown(a)).getView().findViewById(R.id.mRecyclerView);
    }

    @Test
    public void opensOnItsTabSwitchesTabsShowsCoinsAndGoesBackHome() throws Exception {
        login();
        MyWarehouseActivity a = open(1, true);
        RecyclerView fragments = list(a, 3);
        // The coin balance loads apart from the list, so it is awaited on its own.
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.mMyTideCoin).equals("我的潮币：500"));
        assertTrue(a.findViewById(R.id.mLayout_Fragment).isSelected());
        // Exactly one list fragment is visible on the starting tab.
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SwipeRefreshLayout.OnRefreshListener && !f.isHidden()).count());
        assertEquals("星空碎片", text(fragments.getChildAt(0), R.id.mTitle));
        assertEquals("赠送", text(fragments.getChildAt(0), R.id.btnExtract));
        click(a.findViewById(R.id.mLayout_ChooseTideBox));
        assertEquals("星空盒", text(list(a, 2).getChildAt(0), R.id.mTitle));
        assertFalse(a.findViewById(R.id.mLayout_Fragment).isSelected());
        click(a.findViewById(R.id.mLayout_Product));
        RecyclerView goods = list(a, 2);
        assertTrue(a.findViewById(R.id.mLayout_Product).isSelected());
        assertEquals("数量：2", text(goods.getChildAt(0), R.id.mNum));
        assertEquals("提取", text(goods.getChildAt(0), R.id.btnExtract));
        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void listsRefreshFromTheServerAndAGoodsItemOpensItsDetails() throws Exception {
        String token = login();
        MyWarehouseActivity a = open(0, false);
        RecyclerView goods = list(a, 2);
        // Posting goods 101 with count 2 to this endpoint leaves a single held item after refresh.
        post("app/trans/save/goods/fb", token, "goodsId", "101", "count", "2");
        shown(a).onRefresh();
        waitFor(() -> texts(goods, R.id.mTitle).equals(List.of("限定公仔")));
        assertEquals(1, goods.getAdapter().getItemCount()); // all held shown: no load-more row
        click(goods.getChildAt(0));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The remaining row opens details with its goods id 104 as a string extra.
        assertEquals("104", details.getStringExtra("goodsId"));
        click(a.findViewById(R.id.mLayout_ChooseTideBox));
        RecyclerView boxes = list(a, 2);
        // Changes the user's boxes on the server; the refresh must then show the count of 2 in the
        // box rows.
        post("app/center/get/user/box", token, "boxId", "2");
        shown(a).onRefresh();
        waitFor(() -> texts(boxes, R.id.mNum).equals(List.of("数量：2")));
    }

    @Test
    public void aFailedNextPageOfBoxesIsAskedForAgain() throws Exception {
        login();
        // Each id returned by addCopies is marked as held once in the first user's boxes, so the
        // box tab needs a second page.
        JSONObject held = server.state().getJSONArray("users").getJSONObject(0).getJSONObject("boxes");
        for (String id : addCopies("boxes", 0, 10, "9")) held.put(id, 1);
        MyWarehouseActivity a = open(2, false);
        // Waits for 11 adapter items before making the next page fail; after the retry the count
        // reaches 12.
        waitFor(() -> top(a) != null && top(a).getAdapter().getItemCount() == 11);
        RecyclerView boxes = top(a);
        nextPageFailsThenRetry(boxes, server.state(), "boxes");
        waitFor(() -> boxes.getAdapter().getItemCount() == 12);
    }

    @Test
    public void extractingAHeldGoodsItemOrdersItAndTakesItFromTheWarehouse() throws Exception {
        String token = login();
        MyWarehouseActivity a = open(0, false);
        click(list(a, 2).getChildAt(0).findViewById(R.id.btnExtract));
        // Extracting a held goods item goes through its details screen, whose buy button reads as
        // extract, and then through the confirm screen.
        ProductDetailsActivity details = launch(ProductDetailsActivity.class, shadowOf(a).getNextStartedActivity());
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.mTitle).equals("星空手办"));
        assertEquals("立即提取", text(details.getWindow().getDecorView(), R.id.btnBuy));
        click(details.findViewById(R.id.btnBuy));
        ConfirmOrderActivity confirm = launch(ConfirmOrderActivity.class, shadowOf(details).getNextStartedActivity());
        waitFor(() -> confirm.findViewById(R.id.mLayoutAddress).getVisibility() == View.VISIBLE);
        assertEquals("盲盒提取", text(confirm.getWindow().getDecorView(), R.id.mPayType));
        click(confirm.findViewById(R.id.btnConfirm));
        // Confirming finishes the screen and opens the order list on tab 1, the pending-shipment
        // tab.
        waitFor(confirm::isFinishing);
        assertEquals("提取成功", lastToast());
        MyOrderListActivity orders = launch(MyOrderListActivity.class, shadowOf(confirm).getNextStartedActivity());
        ViewPager pager = orders.findViewById(R.id.mViewPager);
        waitFor(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1);
        assertEquals("待发货", pager.getAdapter().getPageTitle(1).toString());
        JSONObject held = post("app/center/get/goods/page", token, "pageNo", "1", "pageSize", "10").getJSONObject("result");
        // The first held item's count drops from 2 to 1, so exactly one unit was extracted.
        assertEquals("1", held.getJSONArray("data").getJSONObject(0).getString("count"));
        JSONObject order = post("app/center/get/order/list", token, "orderStatus", "3", "pageNo", "1", "pageSize", "10")
                .getJSONObject("result").getJSONArray("data").getJSONObject(0);
        // The newest order in the status 3 list carries the goods icon URL, tying it to the
        // extracted item.
        assertEquals("http://127.0.0.1/img/g101.png", order.getString("goodsIcon"));
    }
}
