/*
 * Robolectric tests of the trade tab and its buy screen. buy() opens the tab, checks that the
 * third listing is 海洋碎片 at 12 coins and opens its BuyFragmentActivity. The tests then check the
 * total price, the coin and fragment counts reported after buying two, and the quantity limits.
 * Another test makes the next page of listings fail once and checks that it loads after a retry.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mvp.view.activity.BuyFragmentActivity;
import com.welvenix.tidebox.mvp.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class TransactionFragmentTest extends AppTestBase {

    /** The trade tab's listings, once its three rows are shown. */
    private static RecyclerView listings(MainActivity main) {
        // Waits until the first list with this id shows three rows before switching to the trade
        // tab.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.mRecyclerView)).getChildCount() == 3);
        click(main.findViewById(R.id.ll_equipment));
        RecyclerView list = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TransactionFragment).findFirst().get().getView().findViewById(R.id.mRecyclerView);
        // The third row's title must be bound too, because buy() reads it.
        waitFor(() -> list.getChildCount() == 3 && list.getChildAt(2).findViewById(R.id.mTitle) != null);
        return list;
    }

    /** The buy screen of 海洋碎片 (12 coins, 5 in stock), opened from the trade tab. */
    private static BuyFragmentActivity buy() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = listings(main);
        assertEquals(3, list.getAdapter().getItemCount()); // all shown: no load-more row
        assertEquals("海洋碎片", text(list.getChildAt(2), R.id.mTitle));
        assertEquals("12", text(list.getChildAt(2), R.id.mPrice));
        click(list.getChildAt(2));
        return launch(BuyFragmentActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static Dialog alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a dialog with a txt_msg view counts, so any other latest dialog reads as no alert.
        return d != null && d.findViewById(R.id.txt_msg) != null ? d : null;
    }

    @Test
    public void buyingAListingTakesCoinsAndAddsFragments() throws Exception {
        String token = login();
        BuyFragmentActivity b = buy();
        View screen = b.getWindow().getDecorView();
        assertEquals("总价：12潮币", text(screen, R.id.mMoney));
        click(b.findViewById(R.id.btnAdd));
        // Total is price times quantity: 12 × 1 = 12, and after one add 12 × 2 = 24.
        assertEquals("总价：24潮币", text(screen, R.id.mMoney));
        click(b.findViewById(R.id.btnBuy));
        waitFor(() -> alert() != null);
        Dialog done = alert();
        assertEquals("购买成功！是否继续购买碎片？", text(done.getWindow().getDecorView(), R.id.txt_msg));
        // btn_neg turns down buying more, which must finish the buy screen.
        click(done.findViewById(R.id.btn_neg));
        assertTrue(b.isFinishing());
        JSONObject count = post("app/index/get/count", token).getJSONObject("result");
        // Two fragments cost 24 of the 500 coins and raise the 21 fragments to 23.
        assertEquals(500 - 24, count.getIntValue("fbCount"));
        assertEquals(21 + 2, count.getIntValue("fragmentCount"));
    }

    @Test
    public void aFailedNextPageOfListingsIsAskedForAgain() {
        addCopies("listings", 0, 10, "39");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_equipment));
        RecyclerView list = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TransactionFragment).findFirst().get().getView().findViewById(R.id.mRecyclerView);
        // 11 adapter rows mark the first page as shown; the 13 below shows that the next page
        // arrived after the retry.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        nextPageFailsThenRetry(list, server.state(), "listings");
        waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void quantityStaysWithinOneAndTheStock() throws Exception {
        login();
        BuyFragmentActivity b = buy();
        // At quantity 1, reducing is refused with a toast.
        click(b.findViewById(R.id.btnReduce));
        assertEquals("购买数量最少为1", lastToast());
        // Starting at 1, four adds reach the stock of 5 and the fifth is refused, so the quantity
        // stays 5.
        for (int i = 0; i < 5; i++) click(b.findViewById(R.id.btnAdd));
        assertEquals("购买数量不能超过库存", lastToast());
        assertEquals("5", text(b.getWindow().getDecorView(), R.id.mNum));
        // No purchase alert appears, since nothing was bought.
        assertEquals(null, alert());
    }
}
