package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mvp.view.fragment.HomepageFragment;
import com.welvenix.tidebox.mvp.view.fragment.MineFragment;
import com.welvenix.tidebox.mvp.view.fragment.ShoppingMallFragment;
import com.welvenix.tidebox.mvp.view.fragment.TransactionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTestBase {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView kinds = activity.findViewById(R.id.mRecyclerView);
        waitFor(() -> kinds.getChildCount() == 3);
        return activity;
    }

    @Test
    public void startShowsTheBoxKindsWithTheFirstSelected() {
        MainActivity activity = start();
        RecyclerView kinds = activity.findViewById(R.id.mRecyclerView);
        TextView first = kinds.getChildAt(0).findViewById(R.id.mTitle);
        assertEquals("星空盒", first.getText().toString());
        assertTrue(first.isSelected());
        assertFalse(kinds.getChildAt(1).findViewById(R.id.mTitle).isSelected());
        assertEquals("9.90", ((TextView) activity.findViewById(R.id.mPrice)).getText().toString());
        int shown = 0;
        for (int id : new int[]{R.id.mImage1, R.id.mImage2, R.id.mImage3, R.id.mImage4, R.id.mImage5,
                R.id.mImage6, R.id.mImage7, R.id.mImage8, R.id.mImage9}) {
            if (activity.findViewById(id).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(5, shown);
    }

    @Test
    public void tabsSwitchFragmentsAndKeepThem() {
        MainActivity activity = start();
        int[] tabs = {R.id.ll_shopping_mall, R.id.ll_equipment, R.id.ll_mine, R.id.ll_home};
        Class<?>[] shown = {ShoppingMallFragment.class, TransactionFragment.class, MineFragment.class, HomepageFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(activity.findViewById(tabs[i]));
            for (int tab : tabs) {
                assertEquals(tab == tabs[i], activity.findViewById(tab).isSelected());
            }
            Fragment visible = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (!f.isHidden()) {
                    assertSame(null, visible);
                    visible = f;
                }
            }
            assertEquals(shown[i], visible.getClass());
        }
        List<Fragment> kept = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        click(activity.findViewById(R.id.ll_shopping_mall));
        assertEquals(kept, activity.getSupportFragmentManager().getFragments());
    }
}
