/*
 * Robolectric tests of the mall tab. openMall() opens it and waits until its hot goods, kinds and
 * banners each hold three entries. The first test checks titles and the kind click, then empties
 * the lists and watches them come back after a pull to refresh and after a result for request code
 * 1. The second checks that the search action passes the typed keyword on.
 */
package com.welvenix.tidebox.mvp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mvp.view.activity.MainActivity;
import com.welvenix.tidebox.mvp.view.activity.ProductKindListActivity;
import com.welvenix.tidebox.mvp.view.activity.ProductListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A 2000dp tall screen lets the kind list lay out all its rows, which shown() counts as child
 * views and the test clicks by index.
 */
@Config(qualifiers = "h2000dp")
public class ShoppingMallFragmentTest extends AppTestBase {
    private MainActivity activity;
    private View mall;

    private void openMall() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.ll_shopping_mall));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // With no break, mall is the view of the last ShoppingMallFragment found, and stays
            // null if there is none.
            if (f instanceof ShoppingMallFragment) mall = f.getView();
        }
        waitFor(() -> shown());
    }

    private BaseQuickAdapter goods() {
        return (BaseQuickAdapter) ((RecyclerView) mall.findViewById(R.id.mRecyclerView)).getAdapter();
    }

    private boolean shown() {
        // Goods are counted in the adapter data but kinds as laid-out child views, so a kind
        // reload counts only after layout.
        return goods().getData().size() == 3 && kinds().getChildCount() == 3 && banners() == 3;
    }

    private int banners() {
        ViewPager pages = (ViewPager) ((ViewGroup) mall.findViewById(R.id.banner)).getChildAt(0);
        // 0 while the banner's pager has no adapter, so shown() stays false until the banners are
        // set.
        return pages.getAdapter() == null ? 0 : pages.getAdapter().getCount();
    }

    private RecyclerView kinds() {
        return mall.findViewById(R.id.mRecyclerView_Kind);
    }

    /** Empties the kinds and goods shown, so a reload is seen when they come back. */
    private void emptyLists() {
        goods().getData().clear();
        ((BaseQuickAdapter) kinds().getAdapter()).getData().clear();
        goods().notifyDataSetChanged();
        kinds().getAdapter().notifyDataSetChanged();
        // Lets the cleared lists lay out, so the kind list's child count drops to zero and shown()
        // stays false until a reload.
        settle();
    }

    @Test
    public void mallShowsBannersKindsAndHotGoodsAndReloads() {
        openMall();
        assertEquals(List.of("潮玩手办", "生活好物", "数码"), texts(kinds(), R.id.mTitle));
        assertEquals(List.of("星空手办", "森林抱枕", "限定公仔"), texts(mall.findViewById(R.id.mRecyclerView), R.id.mTitle));
        click(kinds().getChildAt(0).findViewById(R.id.mRootView));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductKindListActivity.class.getName(), next.getComponent().getClassName());
        // The first kind passes its typeId as the string extra 11.
        assertEquals("11", next.getStringExtra("typeId"));

        SwipeRefreshLayout swipe = mall.findViewById(R.id.mSwipeContainer);
        emptyLists();
        pull(swipe);
        waitFor(() -> shown() && !swipe.isRefreshing());

        // Only a request-1 result with RESULT_OK reloads the tab.
        Intent request = new Intent(activity, ProductListActivity.class);
        activity.startActivityForResult(request, 1);
        emptyLists();
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        idle(500);
        // The cancelled result gets 500 ms; goods still empty show that no reload happened.
        assertEquals(0, goods().getData().size());
        // The lists are still empty from the cancelled case, so shown() turning true proves this
        // result reloaded them.
        activity.startActivityForResult(request, 1);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        waitFor(() -> shown());
    }

    @Test
    public void searchActionListsGoodsHoldingTheKeyword() {
        openMall();
        EditText search = mall.findViewById(R.id.etSearch);
        search.setText("森林");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("森林", next.getStringExtra("keyWord"));
    }
}
