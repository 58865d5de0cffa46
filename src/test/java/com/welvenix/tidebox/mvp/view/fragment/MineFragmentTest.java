/*
 * Robolectric tests of the Mine tab in MainActivity. The first test logs in, opens the tab through
 * mine() and checks its four counts against what app/index/get/count answers for the same token,
 * then taps every tile and checks which screen starts and with which index extra. The second logs
 * out through the confirm dialog and checks the blanked login, the login screen and a fresh tab's
 * logged-out state.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.database.AppConfigManager;
import com.welvenix.tidebox.mvp.view.activity.AddressManageActivity;
import com.welvenix.tidebox.mvp.view.activity.CommonProblemActivity;
import com.welvenix.tidebox.mvp.view.activity.ContactCustomerServiceActivity;
import com.welvenix.tidebox.mvp.view.activity.LoginOrRegisterActivity;
import com.welvenix.tidebox.mvp.view.activity.MainActivity;
import com.welvenix.tidebox.mvp.view.activity.MyOrderListActivity;
import com.welvenix.tidebox.mvp.view.activity.MyWarehouseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MineFragmentTest extends AppTestBase {

    /** Opens the app and its Mine tab; returns the tab's view. */
    private static View mine() {
        // setup() takes the activity through create, start and resume, so its tab bar exists
        // before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_mine));
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return ((MineFragment) f).getView();
        }
        // Null when no MineFragment is attached; callers then fail on their first findViewById.
        return null;
    }

    @Test
    public void mineShowsTheUserAndCountsAndItsTilesOpenTheRightTabs() throws Exception {
        String token = login();
        View v = mine();
        JSONObject count = post("app/index/get/count", token).getJSONObject("result");
        // Only the product count is waited for; the other three are read at once, so they must
        // arrive with the same update.
        waitFor(() -> text(v, R.id.mNumProduct).equals(count.getString("goodsCount")));
        assertEquals(count.getString("boxCount"), text(v, R.id.mNumTideBox));
        assertEquals(count.getString("fbCount"), text(v, R.id.mNumTideCoin));
        assertEquals(count.getString("fragmentCount"), text(v, R.id.mNumFragment));
        assertEquals("已登录", text(v, R.id.mLoginStatus));
        assertEquals(PHONE, text(v, R.id.mName));
        // Each row is tile id, expected screen and expected index extra; -1 means no index extra,
        // as getIntExtra then returns its default -1. For example mLayoutFragment must open
        // MyWarehouseActivity with index 1.
        Object[][] tiles = {{R.id.mLayoutProduct, MyWarehouseActivity.class, 0}, {R.id.mLayoutTideCoin, MyWarehouseActivity.class, 0},
                {R.id.mLayoutFragment, MyWarehouseActivity.class, 1}, {R.id.mLayoutTideBox, MyWarehouseActivity.class, 2},
                {R.id.btnAllOrder, MyOrderListActivity.class, -1}, {R.id.mLayoutWaitDeliverGoods, MyOrderListActivity.class, 1},
                {R.id.mLayoutWaitReceivingGoods, MyOrderListActivity.class, 2}, {R.id.mLayoutAddress, AddressManageActivity.class, -1},
                {R.id.mLayoutCustomerService, ContactCustomerServiceActivity.class, -1}, {R.id.mLayoutQuestion, CommonProblemActivity.class, -1}};
        for (Object[] t : tiles) {
            tap(v.findViewById((Integer) t[0]));
            Intent i = started();
            assertEquals(((Class<?>) t[1]).getName(), i.getComponent().getClassName());
            assertEquals(t[2], i.getIntExtra("index", -1));
            if (t[1] == MyOrderListActivity.class) {
                ViewPager pager = launch(MyOrderListActivity.class, i).findViewById(R.id.mViewPager);
                waitFor(() -> pager.getAdapter() != null);
                // Math.max maps the -1 of btnAllOrder to page 0; mLayoutWaitReceivingGoods with
                // index 2 must land on page 2.
                assertEquals(Math.max(0, (Integer) t[2]), pager.getCurrentItem());
            }
        }
        tap(v.findViewById(R.id.mLayoutInfo));
        // While logged in, the info area starts nothing; the next test checks the logged-out case.
        assertNull(started());
    }

    @Test
    public void logoutClearsTheUserAndLeavesOnlyLogin() throws Exception {
        login();
        View v = mine();
        // The MainActivity built in mine(), kept so its finishing can be checked after logout.
        Activity main = (Activity) v.getContext();
        click(v.findViewById(R.id.btnExitLogin));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        // Logout leaves the token and login name as empty strings, not null.
        assertEquals("", AppConfigManager.getInitedAppConfig().getToken());
        assertEquals("", AppConfigManager.getInitedAppConfig().getLoginName());
        assertEquals(LoginOrRegisterActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(main.isFinishing());
        View again = mine();
        assertEquals("未登录", text(again, R.id.mLoginStatus));
        assertEquals(View.GONE, again.findViewById(R.id.btnExitLogin).getVisibility());
        tap(again.findViewById(R.id.mLayoutInfo));
        assertEquals(LoginOrRegisterActivity.class.getName(), started().getComponent().getClassName());
    }
}
