/*
 * Covers ProductListActivity: filtering by kind, the price-sort toggle, search, opening details,
 * and paging on scroll. The first test uses a tall-screen qualifier so all four rows are laid out
 * as children at once. The second seeds extra goods and checks how many items each page load adds,
 * and that a failed page can be retried.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

public class ProductListActivityTest extends AppTestBase {

    @Test
    @Config(qualifiers = "h2000dp")
    public void goodsOfAKindFilterSortAndOpenDetails() {
        ProductListActivity activity = launch(ProductListActivity.class, new Intent().putExtra("typeId", "11"));
        RecyclerView rows = activity.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getChildCount() == 4);
        assertEquals(List.of("星空手办", "森林抱枕", "限定公仔", "森林钥匙扣"), texts(rows, R.id.mTitle));
        assertEquals(List.of("¥ 59.00", "¥ 39.00", "¥ 99.00", "¥ 15.00"), texts(rows, R.id.mMoney));

        ImageView icon = activity.findViewById(R.id.mImage);
        // The first press sorts by price descending, putting 99.00 first; the second sorts
        // ascending, putting 15.00 first; the third goes back to descending. The icon follows each
        // state.
        click(activity.findViewById(R.id.mLayoutSort));
        waitFor(() -> texts(rows, R.id.mTitle).get(0).equals("限定公仔"));
        assertEquals(R.mipmap.ic_sort_des, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(activity.findViewById(R.id.mLayoutSort));
        waitFor(() -> texts(rows, R.id.mTitle).get(0).equals("森林钥匙扣"));
        assertEquals(R.mipmap.ic_sort_asc, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(activity.findViewById(R.id.mLayoutSort));
        waitFor(() -> texts(rows, R.id.mTitle).get(0).equals("限定公仔"));
        assertEquals(R.mipmap.ic_sort_des, shadowOf(icon.getDrawable()).getCreatedFromResId());

        EditText search = activity.findViewById(R.id.etSearch);
        search.setText("森林");
        // Search runs from the keyboard's search action, not from a button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(List.of("森林抱枕", "森林钥匙扣"), texts(rows, R.id.mTitle));

        click(rows.getChildAt(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The second filtered row opens goods "106".
        assertEquals("106", next.getStringExtra("goodsId"));
    }

    @Test
    public void scrollingLoadsPagesUntilTotalCountAndRetriesAFailedPage() {
        // Seeds extra goods on the server so the unfiltered list spans several pages.
        addCopies("goods", 2, 17, "90");
        ProductListActivity activity = launch(ProductListActivity.class, new Intent());
        RecyclerView rows = activity.findViewById(R.id.mRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        // Without scrolling, idling must not load more than the first page's 11 items.
        idle(500);
        assertEquals(11, rows.getAdapter().getItemCount());
        nextPageFailsThenRetry(rows, server.state(), "goods");
        // The retried page brings the count to 21, and scrolling to the last item loads up to 23.
        waitFor(() -> rows.getAdapter().getItemCount() == 21);
        rows.scrollToPosition(20);
        waitFor(() -> rows.getAdapter().getItemCount() == 23);
        rows.scrollToPosition(22);
        // Scrolling to the end again loads nothing more, since all items are now present.
        idle(500);
        assertEquals(23, rows.getAdapter().getItemCount());
    }
}
