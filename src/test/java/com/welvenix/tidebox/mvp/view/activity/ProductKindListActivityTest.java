/*
 * Launches ProductKindListActivity with typeId "11" and walks its two lists. Left rows are kinds,
 * and the right rows are the sub kinds of whichever left row is selected. Tapping a sub kind
 * starts ProductListActivity, which the test launches with that intent to check the goods filtered
 * by it.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;

import org.junit.Test;

import java.util.List;

public class ProductKindListActivityTest extends AppTestBase {

    @Test
    public void kindsOnTheLeftSubKindsOnTheRightOpenTheGoodsList() {
        ProductKindListActivity activity = launch(ProductKindListActivity.class,
                new Intent().putExtra("typeId", "11"));
        RecyclerView left = activity.findViewById(R.id.mRecyclerView_Left);
        RecyclerView right = activity.findViewById(R.id.mRecyclerView_Right);
        // Waits for all three left rows before reading their texts.
        waitFor(() -> left.getChildCount() == 3);
        assertEquals(List.of("潮玩手办", "生活好物", "数码"), texts(left, R.id.mTitle));
        assertTrue(left.getChildAt(0).findViewById(R.id.mTitle).isSelected());
        assertEquals(List.of("手办", "周边"), texts(right, R.id.mTitle));

        click(left.getChildAt(2));
        // The third kind has no sub kinds, so the right list shows the empty-data text.
        assertTrue(shadowOf(right).innerText().contains("暂无数据"));
        click(left.getChildAt(1));
        assertTrue(left.getChildAt(1).findViewById(R.id.mTitle).isSelected());
        // Selection is exclusive: choosing row 1 clears row 0.
        assertEquals(false, left.getChildAt(0).findViewById(R.id.mTitle).isSelected());
        assertEquals(List.of("杯具", "饰品"), texts(right, R.id.mTitle));

        click(right.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The sub kind's id is passed on as the new typeId.
        assertEquals("121", next.getStringExtra("typeId"));
        RecyclerView goods = launch(ProductListActivity.class, next).findViewById(R.id.mRecyclerView);
        waitFor(() -> !texts(goods, R.id.mTitle).isEmpty());
        assertEquals(List.of("海洋马克杯"), texts(goods, R.id.mTitle));
    }
}
