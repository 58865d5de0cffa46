/*
 * Tests the address list: rows show names, full addresses and a default flag, the edit link opens
 * EditAddressActivity with the row's model, a RESULT_OK from it reloads the list, and a row tap
 * returns the picked address only when the screen was opened for a result. open() and waitRows()
 * are static so other tests can open and wait on the same list.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mvp.model.AddressModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class AddressManageActivityTest extends AppTestBase {

    /**
     * The isResultOk extra decides whether tapping a row returns it.
     */
    static AddressManageActivity open(boolean forResult, int rows) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class);
        AddressManageActivity a = launch(AddressManageActivity.class, i.putExtra("isResultOk", forResult));
        waitRows(a, rows);
        return a;
    }

    static RecyclerView waitRows(Activity a, int rows) {
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        // Waiting for the name view as well as the row count ensures rows are bound, not just laid
        // out.
        waitFor(() -> list.getChildCount() == rows && list.getChildAt(0).findViewById(R.id.mName) != null);
        return list;
    }

    @Test
    public void listsMarksDefaultEditsReloadsAndReturnsThePick() throws Exception {
        login();
        AddressManageActivity a = open(true, 2);
        RecyclerView list = waitRows(a, 2);
        assertEquals("张三", text(list.getChildAt(0), R.id.mName));
        assertEquals("广东省广州市天河区天河路1号", text(list.getChildAt(0), R.id.mDetailAddress));
        // Only the first seeded address is marked default.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.mDefaultFlag).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.mDefaultFlag).getVisibility());

        click(list.getChildAt(1).findViewById(R.id.mLayoutEdit));
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EditAddressActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The second row carries address 502.
        assertEquals("502", ((AddressModel) edit.intent.getSerializableExtra("item")).getId());
        // The edit screen saves, then answers RESULT_OK: the list reloads.
        server.state().getJSONArray("users").getJSONObject(0).getJSONArray("addresses").getJSONObject(1).put("contacts", "王五");
        shadowOf(a).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitFor(() -> text(list.getChildAt(1), R.id.mName).equals("王五"));

        // In result mode, tapping a row finishes with that row's address.
        click(list.getChildAt(0));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("501", ((AddressModel) shadowOf(a).getResultIntent().getSerializableExtra("item")).getId());

        AddressManageActivity plain = open(false, 2);
        click(waitRows(plain, 2).getChildAt(0));
        // Opened without isResultOk, a row tap leaves the screen open.
        assertFalse(plain.isFinishing());
    }
}
