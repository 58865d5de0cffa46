/*
 * Opens the box preview from the home screen's preview button and checks it against the server's
 * box detail: one rank row per prize rank with its probability, and every rank's goods in one
 * list. A pull-to-refresh then reloads the same counts.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BoxPreviewActivityTest extends AppTestBase {

    @Test
    public void previewShowsTheRanksWithOddsAndTheGoodsAndRefreshes() throws Exception {
        // The home screen is built directly; it shows three box kinds before the preview button is
        // used.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView kinds = home.findViewById(R.id.mRecyclerView);
        waitFor(() -> kinds.getChildCount() == 3);
        click(home.findViewById(R.id.btnPreview));
        Intent next = nextStarted();
        assertEquals("1", next.getStringExtra("boxId"));
        BoxPreviewActivity a = launch(BoxPreviewActivity.class, next);
        RecyclerView ranks = a.findViewById(R.id.mRecyclerViewHead), goods = a.findViewById(R.id.mRecyclerView);
        // Expected values come from the server's box detail, not from fixed numbers.
        JSONArray detail = post("app/index/get/box/detail", null, "boxId", "1").getJSONArray("result");
        int prizes = 0;
        // The goods list holds every rank's goods together, so the expected count sums them all.
        for (int i = 0; i < detail.size(); i++) prizes += detail.getJSONObject(i).getJSONArray("goodsVos").size();
        // Final copy for use inside the lambda.
        int all = prizes;
        waitFor(() -> ranks.getChildCount() == detail.size() && goods.getAdapter().getItemCount() == all);
        for (int i = 0; i < detail.size(); i++) {
            JSONObject rank = detail.getJSONObject(i);
            assertEquals(rank.getString("prizeRank"), ((TextView) ranks.getChildAt(i).findViewById(R.id.mTitle)).getText().toString());
            // The probability shows with a percent sign appended.
            assertEquals(rank.getString("showProbability") + "%", ((TextView) ranks.getChildAt(i).findViewById(R.id.mRate)).getText().toString());
        }
        assertEquals(detail.getJSONObject(0).getJSONArray("goodsVos").getJSONObject(0).getString("name"),
                ((TextView) goods.getChildAt(0).findViewById(R.id.mTitle)).getText().toString());

        SwipeRefreshLayout swipe = a.findViewById(R.id.mSwipeContainer);
        // Marking refresh active first lets the wait see onRefresh's reload end when it clears.
        swipe.setRefreshing(true);
        a.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(detail.size(), ranks.getAdapter().getItemCount());
        assertEquals(all, goods.getAdapter().getItemCount());
    }
}
