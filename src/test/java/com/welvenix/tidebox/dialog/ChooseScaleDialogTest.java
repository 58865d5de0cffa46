/*
 * Drives the product attribute dialog from ProductDetailsActivity against the stub server. open
 * launches the details screen for a goods id, presses buy and waits for the dialog's price. The
 * first test covers default picks, repricing on a tag tap, quantity limits and the extras each pay
 * button hands to ConfirmOrderActivity. The second covers goods priced in fragments. tag and
 * checked find a value by row and position and read whether its background is the checked
 * drawable.
 */
package com.welvenix.tidebox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.http.retrofit.RxActionManagerImpl;
import com.welvenix.tidebox.mvp.model.ProductModel_Attr;
import com.welvenix.tidebox.mvp.view.activity.ConfirmOrderActivity;
import com.welvenix.tidebox.mvp.view.activity.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ChooseScaleDialogTest extends AppTestBase {
    private ProductDetailsActivity details;
    private ChooseScaleDialog dialog;

    private void open(String goodsId) {
        details = launch(ProductDetailsActivity.class, new Intent().putExtra("goodsId", goodsId));
        waitFor(() -> ((TextView) details.findViewById(R.id.mTitle)).length() > 0);
        click(details.findViewById(R.id.btnBuy));
        // The cast assumes that the latest dialog is the one buy just opened.
        dialog = (ChooseScaleDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> text(dialog.getWindow().getDecorView(), R.id.mPrice).length() > 0);
    }

    /** The tag of value i in attribute row a. */
    private View tag(int a, int i) {
        RecyclerView rows = dialog.findViewById(R.id.mRecyclerView);
        return ((ViewGroup) rows.getChildAt(a).findViewById(R.id.mFlowLayout)).getChildAt(i);
    }

    private boolean checked(int a, int i) {
        // A tag counts as checked when its button's background was created from the gradient
        // drawable.
        return shadowOf(tag(a, i).findViewById(R.id.btnSell).getBackground()).getCreatedFromResId() == R.drawable.bg_gradient_transparent_14_5;
    }

    @Test
    public void firstValuesCheckedTapsRepriceQuantityWithinStockAndPay() {
        open("101");
        assertEquals("星空手办", text(dialog.getWindow().getDecorView(), R.id.mTitle));
        // The first value in each attribute row starts checked and the others do not.
        assertTrue(checked(0, 0) && checked(1, 0) && !checked(0, 1) && !checked(1, 1));
        assertEquals("300", text(dialog.getWindow().getDecorView(), R.id.mPrice));
        assertEquals("潮币", text(dialog.getWindow().getDecorView(), R.id.mUnit));
        assertEquals("¥ 59.00", text(dialog.getWindow().getDecorView(), R.id.mMoney));
        assertEquals("潮币支付", text(dialog.getWindow().getDecorView(), R.id.btnCoinPay));

        click(tag(1, 1));
        assertTrue(checked(1, 1) && !checked(1, 0));
        // The new price comes from a request, so the test waits for it instead of asserting at
        // once.
        waitFor(() -> text(dialog.getWindow().getDecorView(), R.id.mPrice).equals("350"));
        assertEquals("¥ 69.00", text(dialog.getWindow().getDecorView(), R.id.mMoney));
        click(tag(0, 1));
        // This tap is checked only by waiting for the price request, keyed by its path, to be
        // disposed.
        waitFor(() -> RxActionManagerImpl.getInstance().isDisposed("app/mall/get/goods/attr/price"));

        // At quantity 1, reducing is refused with a toast. The second add is refused too and the
        // count stays at 2.
        click(dialog.findViewById(R.id.btnReduce));
        assertEquals("购买数量最少为1", lastToast());
        click(dialog.findViewById(R.id.btnAdd));
        assertEquals("2", text(dialog.getWindow().getDecorView(), R.id.mNum));
        click(dialog.findViewById(R.id.btnAdd));
        assertEquals("购买数量不能超过库存", lastToast());
        assertEquals("2", text(dialog.getWindow().getDecorView(), R.id.mNum));

        // Coin pay closes the dialog and starts ConfirmOrderActivity with the quantity, type 4 and
        // the chosen attribute item, here id 704.
        click(dialog.findViewById(R.id.btnCoinPay));
        assertEquals(false, dialog.isShowing());
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("count", 0));
        assertEquals(4, next.getIntExtra("type", 0));
        assertEquals("704", ((ProductModel_Attr) next.getSerializableExtra("item")).getId());

        // The dialog field is not reassigned, so these clicks rely on buy showing the same dialog
        // instance again.
        click(details.findViewById(R.id.btnBuy));
        click(dialog.findViewById(R.id.btnCashPay));
        // Cash pay sends type 3.
        assertEquals(3, shadowOf(details).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void fragmentPricedGoodsPayWithFragments() {
        open("102");
        assertEquals("碎片", text(dialog.getWindow().getDecorView(), R.id.mUnit));
        assertEquals("碎片支付", text(dialog.getWindow().getDecorView(), R.id.btnCoinPay));
        click(dialog.findViewById(R.id.btnCoinPay));
        // Fragment pay sends type 2, where coin pay sent 4 and cash pay sent 3 in the other test.
        assertEquals(2, shadowOf(details).getNextStartedActivity().getIntExtra("type", 0));
    }
}
