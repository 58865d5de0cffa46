/*
 * Exercises PayActivity's WeChat and Alipay routes and its "payment finished?" dialog against the
 * test server. Each test logs in, stores the token, creates a box order with boxOrder, and
 * launches the cashier for it with pay(). The token must be set before boxOrder or boxesLeft is
 * called. WeChat runs through its real SDK, whose send is expected to fail here. For Alipay, one
 * test installs ShadowPayTask, which runs the test's paid hook so the server sees the order paid
 * before the activity reacts.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

public class PayActivityTest extends AppTestBase {
    /**
     * Set by each test's login() and passed to every server call made by the helpers below.
     */
    private String token;

    /** Alipay answering paid, and the order marked paid as the provider would: test code only. */
    @Implements(PayTask.class)
    public static class ShadowPayTask {
        /**
         * Must be assigned before payV2 runs; a null hook makes paid.run() throw a
         * NullPointerException.
         */
        static Runnable paid;

        @Implementation
        protected Map<String, String> payV2(String info, boolean showLoading) {
            // The hook runs before the result is returned, so the order is already paid on the
            // server when the activity checks it.
            paid.run();
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    private String boxOrder() throws Exception {
        return post("app/index/save/box/order", token, "boxId", "1", "count", "1").getJSONObject("result").getString("id");
    }

    /**
     * Every launch uses boxId "1" and price "9.90". With isPay true the activity opens its confirm
     * dialog at once instead of waiting for a pay tap.
     */
    private static PayActivity pay(String orderId, String orderType, boolean isPay) {
        return launch(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", orderId).putExtra("boxId", "1").putExtra("orderType", orderType)
                .putExtra("orderPrice", "9.90").putExtra("isPay", isPay));
    }

    /**
     * Returns the mipmap id the check image was created from, so the selected route can be
     * compared against ic_check2_p and ic_check2_n.
     */
    private static int checked(PayActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The open-box dialog got its prize. */
    private static boolean opened() {
        // The dialog holding a video view is the open-box dialog. A non-empty title means the
        // prize reply has arrived, not just that the dialog was shown.
        Dialog open = dialogWith(R.id.mVideoView);
        return open != null && ((TextView) open.findViewById(R.id.mTitle)).length() > 0;
    }

    private String boxesLeft(String orderId) throws Exception {
        // Returns only the reply's code string, which the tests compare with "1000" after a box is
        // opened.
        return post("app/index/get/order/box", token, "orderId", orderId).getString("code");
    }

    @Test
    public void wechatSendsThePayReqFromTheReplyAndAlipayStaysUnpaid() throws Exception {
        token = login();
        String id = boxOrder();
        PayActivity a = pay(id, "1", false);
        assertEquals("9.90", ((TextView) a.findViewById(R.id.mMoney)).getText().toString());
        click(a.findViewById(R.id.btnPay));
        // Waits until the WeChat SDK logs a failed sendReq, which shows the pay request was built
        // from the reply and handed to the SDK.
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // The request is read from the activity's private field "req".
        PayReq req = ReflectionHelpers.getField(a, "req");
        assertEquals("YOUR_WECHAT_APP_ID", req.appId);
        assertEquals("1900000109", req.partnerId);
        // extData joins the order type and the order id with a comma, so a box order gives "1,"
        // followed by its id.
        assertEquals("1," + id, req.extData);

        click(a.findViewById(R.id.mLayout_Alipay));
        assertEquals(R.mipmap.ic_check2_n, checked(a, R.id.mImage1));
        assertEquals(R.mipmap.ic_check2_p, checked(a, R.id.mImage2));
        click(a.findViewById(R.id.btnPay));
        // No event marks the failed Alipay attempt, so the test waits one second of wall-clock
        // time before checking that nothing happened.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertNotEquals("支付成功", lastToast());
        assertNull(dialogWith(R.id.mVideoView));
        assertFalse(a.isFinishing());
        // The test treats orderStatus "1" as unpaid; the failed attempt must leave it there.
        assertEquals("1", order(id).getString("orderStatus"));
        click(a.findViewById(R.id.mLayout_Wechat));
        assertEquals(R.mipmap.ic_check2_p, checked(a, R.id.mImage1));
        assertEquals(R.mipmap.ic_check2_n, checked(a, R.id.mImage2));
    }

    @Test
    @Config(shadows = ShadowPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void alipayPaidOpensTheBoxOrShowsTheOrdersAwaitingShipment() throws Exception {
        token = login();
        String id = boxOrder();
        // The hook captures this box order's id, so it stays in force for the goods payment below
        // as well.
        ShadowPayTask.paid = () -> markPaid(id);
        PayActivity a = pay(id, "1", false);
        click(a.findViewById(R.id.mLayout_Alipay));
        click(a.findViewById(R.id.btnPay));
        waitFor(PayActivityTest::opened);
        assertEquals("支付成功", lastToast());
        assertFalse(a.isFinishing());
        assertEquals("1000", boxesLeft(id));

        // Order type "2" with order id "1001" is a goods order. After payment it finishes and
        // starts the order list instead of opening a box.
        PayActivity goods = pay("1001", "2", false);
        click(goods.findViewById(R.id.mLayout_Alipay));
        click(goods.findViewById(R.id.btnPay));
        Intent next = nextStarted();
        assertTrue(goods.isFinishing());
        // The started intent is launched for real so the selected tab can be read from the pager.
        ViewPager pager = launch(MyOrderListActivity.class, next).findViewById(R.id.mViewPager);
        waitFor(() -> pager.getAdapter() != null);
        assertEquals("待发货", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    @Test
    public void confirmingPaymentOpensThePaidOrdersBoxAndCancellingGoesHome() throws Exception {
        token = login();
        String id = boxOrder();
        pay(id, "1", true);
        Dialog ask = dialogWith(R.id.txt_msg);
        assertEquals("你是否已完成支付", ((TextView) ask.findViewById(R.id.txt_msg)).getText().toString());
        // Confirming while the order is still unpaid closes the dialog and only shows a toast; no
        // box is opened.
        click(ask.findViewById(R.id.btn_pos));
        assertFalse(ask.isShowing());
        waitFor(() -> "订单未支付".equals(lastToast()));
        assertNull(dialogWith(R.id.mVideoView));

        // Once the order is marked paid, a fresh launch's confirm button opens the box.
        markPaid(id);
        pay(id, "1", true);
        click(dialogWith(R.id.txt_msg).findViewById(R.id.btn_pos));
        waitFor(PayActivityTest::opened);
        assertEquals("1000", boxesLeft(id));

        PayActivity b = pay(id, "1", true);
        // The negative button leads home and finishes the cashier.
        click(dialogWith(R.id.txt_msg).findViewById(R.id.btn_neg));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(b.isFinishing());
    }
}
