/*
 * Tests the order confirmation screen as ChooseScaleDialog opens it, with a SKU, a count and a pay
 * type. A coin order shows the default address and coin price, clamps the count at 1, takes the
 * coins and opens awaiting shipment; a cash order to another picked address goes to PayActivity
 * with a new pending order; a user with no address gets a prompt and no order. orders() reads the
 * server's order list with the token each test stores.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.config.Constant;
import com.welvenix.tidebox.http.retrofit.RxActionManagerImpl;
import com.welvenix.tidebox.database.UpdateManager;
import com.welvenix.tidebox.mvp.model.ProductModel_Attr;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ConfirmOrderActivityTest extends AppTestBase {
    /**
     * Set by each test before orders() is used.
     */
    private String token;

    /** Opened as ChooseScaleDialog opens it: the SKU of attr, a count and a pay type. */
    private ConfirmOrderActivity open(String attr, int count, int type) throws Exception {
        // Fetches the SKU model for the given attributes, the item the screen expects in its
        // intent.
        ProductModel_Attr item = JSON.parseObject(post("app/mall/get/goods/attr/price", null, "attr", attr).getString("result"), ProductModel_Attr.class);
        ConfirmOrderActivity activity = launch(ConfirmOrderActivity.class,
                new Intent().putExtra("count", count).putExtra("type", type).putExtra("item", item));
        // The no-address row shows until the user's info has answered.
        waitFor(() -> RxActionManagerImpl.getInstance().isDisposed(Constant.GET_USERINFO));
        return activity;
    }

    private JSONObject orders(String status) throws Exception {
        // Orders of one status for the current token.
        return post("app/center/get/order/list", token, "orderStatus", status).getJSONObject("result");
    }

    @Test
    public void coinOrderTakesTheCoinsAndOpensAwaitingShipment() throws Exception {
        token = login();
        // Type 4 is a coin payment for SKU 601,603.
        ConfirmOrderActivity activity = open("601,603", 1, 4);
        assertEquals("张三", text(activity.getWindow().getDecorView(), R.id.mName));
        assertEquals("广东省广州市天河区天河路1号", text(activity.getWindow().getDecorView(), R.id.mDetailAddress));
        assertEquals("潮币支付", text(activity.getWindow().getDecorView(), R.id.mPayType));
        assertEquals("300 潮币", text(activity.getWindow().getDecorView(), R.id.mPrice));
        click(activity.findViewById(R.id.btnAdd));
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.mNum));
        click(activity.findViewById(R.id.btnReduce));
        // From 2, the first reduce reaches 1; the second is refused with a toast and the count
        // stays 1.
        click(activity.findViewById(R.id.btnReduce));
        assertEquals("购买数量最少为1", lastToast());
        assertEquals("1", text(activity.getWindow().getDecorView(), R.id.mNum));

        click(activity.findViewById(R.id.btnConfirm));
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderListActivity.class.getName(), next.getComponent().getClassName());
        // Opens the order list on tab 1 with the flag to go back to the home page.
        assertEquals(1, next.getIntExtra("index", 0));
        assertTrue(next.getBooleanExtra("isBackHomePage", false));
        // The user's coin balance after the coin order is taken.
        assertEquals(200, post(Constant.GET_HOMEPAGE_NUM, token).getJSONObject("result").getIntValue("fbCount"));
        // Awaiting-shipment orders now total two.
        assertEquals(2, orders("3").getIntValue("totalCount"));
    }

    @Test
    public void cashOrderToAnotherAddressGoesToPay() throws Exception {
        token = login();
        // Type 3 is a cash payment for SKU 601,604.
        ConfirmOrderActivity activity = open("601,604", 1, 3);
        assertEquals("现金支付", text(activity.getWindow().getDecorView(), R.id.mPayType));
        assertEquals("¥ 69.00", text(activity.getWindow().getDecorView(), R.id.mPrice));
        click(activity.findViewById(R.id.mLayoutAddress));
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The address row asks for a result with request code 1.
        assertEquals(1, pick.requestCode);
        // Clears the same start from the plain started queue, so the peek below waits for the pay
        // screen, not the address list.
        shadowOf(activity).getNextStartedActivity();
        AddressManageActivity addresses = launch(AddressManageActivity.class, pick.intent);
        RecyclerView rows = addresses.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getChildCount() == 2);
        click(rows.getChildAt(1));
        // Hands the address screen's own result back to the confirm screen, as the system would.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("李四", text(activity.getWindow().getDecorView(), R.id.mName));
        assertEquals("浙江省杭州市西湖区文三路2号", text(activity.getWindow().getDecorView(), R.id.mDetailAddress));

        click(activity.findViewById(R.id.btnConfirm));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Goods orders pay with orderType "2"; box orders elsewhere use "1".
        assertEquals("2", pay.getStringExtra("orderType"));
        assertEquals("69.00", pay.getStringExtra("orderPrice"));
        JSONObject order = orders("1").getJSONArray("data").getJSONObject(0);
        // The first pending order is the one just made.
        assertEquals(pay.getStringExtra("orderId"), order.getString("id"));
    }

    @Test
    public void noAddressMakesNoOrder() throws Exception {
        // Logs in a second user with no addresses and stores the login locally the way the app
        // does.
        JSONObject reply = post(Constant.LOGIN_PASSWORD, null, "loginName", "13900000000", "password", PASSWORD);
        UpdateManager.newUpdateManager().updateLocalDataBefore(reply.getString("result"), Constant.LOGIN_PASSWORD);
        token = reply.getJSONObject("result").getString("token");
        ConfirmOrderActivity activity = open("601,603", 1, 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mLayoutNoAddress).getVisibility());
        click(activity.findViewById(R.id.btnConfirm));
        assertEquals("请选择收货地址", lastToast());
        // Gives any request the tap might have sent time to finish before counting orders.
        idle(300);
        assertEquals(0, orders("0").getIntValue("totalCount"));
    }
}
