/*
 * Tests the order list screen: its three status tabs, paging, pull-to-refresh, back-to-home and
 * row contents. open launches the activity and stores its ViewPager in the pager field, which
 * page, list and rows all read, so open must run first. page asks the FragmentPagerAdapter for the
 * fragment at an index and returns its view. rows counts adapter items rather than laid-out
 * children. Orders are created on the server through order, and the UI is checked after each
 * change.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

public class MyOrderListActivityTest extends AppTestBase {
    /**
     * Set by open and shared by the page helpers; it holds the pager of the last screen opened.
     */
    private ViewPager pager;

    private MyOrderListActivity open(Intent intent) {
        MyOrderListActivity activity = launch(MyOrderListActivity.class, intent);
        pager = activity.findViewById(R.id.mViewPager);
        waitFor(() -> pager.getAdapter() != null);
        return activity;
    }

    private View page(int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private RecyclerView list(int i) {
        return page(i).findViewById(R.id.mRecyclerView);
    }

    private int rows(int i) {
        return list(i).getAdapter().getItemCount();
    }

    /**
     * Places an order for one unit of sku 709 to address 501 and requires reply code "0"; type
     * decides which tabs the order appears in.
     */
    private void order(String token, String type) throws Exception {
        assertEquals("0", post("app/mall/save/goods/order", token, "type", type, "skuId", "709", "count", "1", "addressId", "501").getString("code"));
    }

    @Test
    public void tabsListOrdersByStatusWithPagingRefreshAndBackHome() throws Exception {
        String token = login();
        // Seven extra orders make the all tab longer than one page.
        for (int i = 0; i < 7; i++) order(token, "3");
        // index 1 opens on the second tab, and isBackHomePage makes back start the home activity.
        MyOrderListActivity activity = open(new Intent().putExtra("index", 1).putExtra("isBackHomePage", true));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.mPagerTab)).getChildAt(0);
        for (int i = 0; i < 3; i++) assertEquals(List.of("全部", "待发货", "待收货").get(i), ((TextView) tabs.getChildAt(i)).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // Tabs 1 and 2 each list one order before any new order of type 2 is placed.
        waitFor(() -> texts(list(1), R.id.mStatus).size() == 1 && texts(list(2), R.id.mStatus).size() == 1);
        assertEquals(List.of("待发货"), texts(list(1), R.id.mStatus));

        click(tabs.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(List.of("已发货"), texts(list(2), R.id.mStatus));

        click(tabs.getChildAt(0));
        // The first load gives 11 adapter rows; scrolling to position 10 fetches the next page,
        // giving 12.
        waitFor(() -> rows(0) == 11);
        list(0).scrollToPosition(10);
        waitFor(() -> rows(0) == 12);

        order(token, "2");
        // Pulling refresh on tab 1 picks up the type 2 order, so that tab grows to two rows once
        // refreshing stops.
        pull(page(1).findViewById(R.id.mSwipeContainer));
        waitFor(() -> rows(1) == 2 && !((SwipeRefreshLayout) page(1).findViewById(R.id.mSwipeContainer)).isRefreshing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void rowsShowStatusNumberCountPriceAndOnlyShippedLogistics() throws Exception {
        login();
        MyOrderListActivity activity = open(new Intent());
        RecyclerView all = list(0);
        waitFor(() -> all.getChildCount() == 5);
        assertEquals(List.of("已完成", "已发货", "待发货", "已取消", "待付款"), texts(all, R.id.mStatus));
        assertEquals("订单编号：TB202101090005", texts(all, R.id.mOrderNumber).get(0));
        assertEquals("共3件 实付款：", texts(all, R.id.mNum).get(0));
        assertEquals("¥ 29.70", texts(all, R.id.mPrice).get(0));
        // Only row 1, the shipped order, shows the bottom bar holding the logistics button.
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 1, all.getChildAt(i).findViewById(R.id.mLayoutBottom).getVisibility() == View.VISIBLE);
        }
        assertEquals("查看物流", texts(all, R.id.btnLook).get(1));
        click(all.getChildAt(1).findViewById(R.id.btnLook));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewLogisticsActivity.class.getName(), next.getComponent().getClassName());
        // The logistics screen receives that row's order id as a string extra.
        assertEquals("1004", next.getStringExtra("orderId"));
    }
}
