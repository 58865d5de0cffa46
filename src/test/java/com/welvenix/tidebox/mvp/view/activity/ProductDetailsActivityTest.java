/*
 * Checks how ProductDetailsActivity renders a goods item, and when its buy dialog reads those
 * details. open() launches for a goods id and waits until the title is filled. One test holds
 * RxJava io work on a TestScheduler so buy can be pressed before the reply lands, and resetRx
 * restores the default schedulers after every test so that hold cannot carry into the next one.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;

import org.junit.After;
import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class ProductDetailsActivityTest extends AppTestBase {

    private ProductDetailsActivity open(String goodsId) {
        ProductDetailsActivity activity = launch(ProductDetailsActivity.class, new Intent().putExtra("goodsId", goodsId));
        // A filled title marks the details reply. The balance line can arrive later, so tests wait
        // for it separately.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.mTitle).length() > 0);
        return activity;
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void buyBeforeTheDetailsArriveShowsThemOnceTheyDo() {
        TestScheduler held = new TestScheduler();
        // Every request for the io scheduler now gets held, so io work waits until triggerActions
        // is called.
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
        ProductDetailsActivity a = launch(ProductDetailsActivity.class, new Intent().putExtra("goodsId", "101"));
        click(a.findViewById(R.id.btnBuy));
        Dialog early = dialogWith(R.id.btnCashPay);
        // A dialog opened before the details arrive has an empty title.
        assertEquals("", text(early.getWindow().getDecorView(), R.id.mTitle));
        // Dismissed so that only the dialog opened later is left showing.
        early.dismiss();
        // Releases the held io work, delivering the details.
        held.triggerActions();
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.mTitle).equals("星空手办"));
        tap(a.findViewById(R.id.btnBuy));
        // The second dialog shows the title, so the dialog reads the current details when it opens
        // rather than relying on the earlier one.
        assertEquals("星空手办", text(dialogWith(R.id.btnCashPay).getWindow().getDecorView(), R.id.mTitle));
    }

    @Test
    public void detailsShowPricesHtmlAndTheMatchingBalance() throws Exception {
        ProductDetailsActivity signedOut = open("102");
        assertEquals("20", text(signedOut.getWindow().getDecorView(), R.id.mPrice));
        assertEquals("碎片", text(signedOut.getWindow().getDecorView(), R.id.mUnit));
        // Idling 300 ms while signed out gives any balance request time to answer. The balance
        // line must stay empty.
        idle(300);
        assertEquals("", text(signedOut.getWindow().getDecorView(), R.id.mMoney));

        // Logging in before the next launch lets the balance request carry the token.
        login();
        ProductDetailsActivity activity = open("101");
        assertEquals("星空手办", text(activity.getWindow().getDecorView(), R.id.mTitle));
        assertEquals("300", text(activity.getWindow().getDecorView(), R.id.mPrice));
        assertEquals("潮币", text(activity.getWindow().getDecorView(), R.id.mUnit));
        assertEquals("¥59.00", text(activity.getWindow().getDecorView(), R.id.mValue));
        // mValue and mPrice2 both show the same 59.00 amount.
        assertEquals("价格：¥59.00（潮币不足可人民币直接购买）", text(activity.getWindow().getDecorView(), R.id.mPrice2));
        assertEquals("<p>星空系列限定手办</p>", shadowOf((WebView) activity.findViewById(R.id.mWebview)).getLastLoadDataWithBaseURL().data);
        // The banner's first child is its ViewPager, and two pages are expected.
        assertEquals(2, ((ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals("立即购买", text(activity.getWindow().getDecorView(), R.id.btnBuy));
        // The balance follows the goods' unit: coins for goods 101, fragments for goods 102. It
        // arrives after the title, hence the extra waits.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.mMoney).equals("我的潮币：500"));
        ProductDetailsActivity fragmentPriced = open("102");
        waitFor(() -> text(fragmentPriced.getWindow().getDecorView(), R.id.mMoney).equals("我的碎片：21"));
    }
}
