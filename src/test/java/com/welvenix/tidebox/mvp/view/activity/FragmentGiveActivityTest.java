/*
 * Tests giving fragments to another user from the warehouse's fragment tab. give opens the
 * warehouse on tab 1, waits for its three rows and launches the give screen with the intent
 * started by the first row's button. Counts come from the index count endpoint with each user's
 * token, so the transfer is checked on both sides. The giver starts at 21 fragments and the
 * receiver at 1.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static com.welvenix.tidebox.mvp.view.activity.MyWarehouseActivityTest.list;
import static com.welvenix.tidebox.mvp.view.activity.MyWarehouseActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.config.Constant;

import org.junit.Test;

public class FragmentGiveActivityTest extends AppTestBase {

    private static FragmentGiveActivity give() {
        MyWarehouseActivity a = open(1, false);
        click(list(a, 3).getChildAt(0).findViewById(R.id.btnExtract));
        return launch(FragmentGiveActivity.class, shadowOf(a).getNextStartedActivity());
    }

    private int fragments(String token) throws Exception {
        return post("app/index/get/count", token).getJSONObject("result").getIntValue("fragmentCount");
    }

    @Test
    public void givingFragmentsMovesThemToTheOtherUser() throws Exception {
        String token = login();
        FragmentGiveActivity g = give();
        EditText phone = g.findViewById(R.id.etPhone);
        // A ten-digit phone keeps the give button disabled, and eleven digits enable it.
        phone.setText("1390000000");
        assertFalse(g.findViewById(R.id.btnGive).isEnabled());
        phone.setText("13900000000");
        assertTrue(g.findViewById(R.id.btnGive).isEnabled());
        // One tap of add raises the amount from 1 to 2, which the final counts use: the receiver
        // ends at 1 + 2 = 3 and the giver at 21 - 2 = 19.
        tap(g.findViewById(R.id.btnAdd));
        assertEquals("2", text(g.getWindow().getDecorView(), R.id.mNum));
        tap(g.findViewById(R.id.btnGive));
        // The result screen opens only after the give request answers, so the test waits for a
        // started intent before reading it.
        waitFor(() -> shadowOf(g).peekNextStartedActivity() != null);
        Intent done = shadowOf(g).getNextStartedActivity();
        assertEquals(GiveResultActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(done.getBooleanExtra("isSuccess", false));
        // Logs in as the receiver with the shared test password to get a token for reading its
        // count.
        String other = post(Constant.LOGIN_PASSWORD, null, "loginName", "13900000000", "password", PASSWORD)
                .getJSONObject("result").getString("token");
        assertEquals(1 + 2, fragments(other));
        assertEquals(21 - 2, fragments(token));
    }

    @Test
    public void givingNeedsOneOrMore() throws Exception {
        String token = login();
        FragmentGiveActivity g = give();
        // Reducing below the starting amount of 1 is refused with a toast. No result screen
        // starts, and the giver still holds 21.
        tap(g.findViewById(R.id.btnReduce));
        assertEquals("赠送数量最少为1", lastToast());
        assertEquals(null, shadowOf(g).getNextStartedActivity());
        assertEquals(21, fragments(token));
    }
}
