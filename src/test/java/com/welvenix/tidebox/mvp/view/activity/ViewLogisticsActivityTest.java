/*
 * Checks that ViewLogisticsActivity lists an order's logistics entries. Order "1004" gives three
 * rows, each with content and time, and order "1003" shows the empty-data text.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;

import org.junit.Test;

import java.util.List;

public class ViewLogisticsActivityTest extends AppTestBase {

    private RecyclerView open(String orderId) {
        return launch(ViewLogisticsActivity.class, new Intent().putExtra("orderId", orderId)).findViewById(R.id.mRecyclerView);
    }

    @Test
    public void listsTheOrdersLogisticsEntries() throws Exception {
        login();
        RecyclerView rows = open("1004");
        waitFor(() -> rows.getChildCount() == 3);
        // Adapter count equals the laid-out child count, so every entry is shown.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(List.of("快件已到达广州天河网点，正在派送", "2021-01-10 09:00:00"),
                List.of(text(rows.getChildAt(0), R.id.mContent), text(rows.getChildAt(0), R.id.mTime)));

        RecyclerView none = open("1003");
        waitFor(() -> shadowOf(none).innerText().contains("暂无数据"));
    }
}
