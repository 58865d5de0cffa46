/*
 * Drives OpenTideBoxDialog end to end: each opening plays a video while the prize panel stays
 * hidden, and completing the video reveals a prize title. The first test pays for an order of two
 * boxes, opens both through the dialog, checks where the look button leads, then shows that a
 * third opening brings up the out-of-boxes dialog, whose confirm goes home and finishes the pay
 * screen. The second test seeds one box in the warehouse, opens it from the boxes list and follows
 * the out-of-boxes dialog into the buy dialog and a new pay order. prize() is the step both tests
 * repeat per opening.
 */
package com.welvenix.tidebox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mvp.view.activity.MainActivity;
import com.welvenix.tidebox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.tidebox.mvp.view.activity.PayActivity;
import com.welvenix.tidebox.mvp.view.fragment.MyWarehouseFragment_TideBox;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OpenTideBoxDialogTest extends AppTestBase {

    /** Waits for the prize, plays the video to its end and returns the prize's title. */
    private static String prize(Dialog open) {
        VideoView video = open.findViewById(R.id.mVideoView);
        View panel = open.findViewById(R.id.mLayout_TideBox);
        // The panel must be hidden during playback; waiting for playback first keeps that check
        // from passing before the opening has started.
        waitFor(video::isPlaying);
        assertEquals(View.GONE, panel.getVisibility());
        // Robolectric's VideoView never reaches its end by itself, so the test calls the
        // completion listener the dialog registered, passing null as the player.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // Lets the work posted by the completion handler run before the panel's visibility is
        // read.
        settle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        String title = ((TextView) open.findViewById(R.id.mTitle)).getText().toString();
        // The title is the assertion message, so a failure prints what the dialog actually showed.
        assertTrue(title, title.startsWith("恭喜获得 "));
        return title;
    }

    @Test
    public void theBoxesOfAnOrderOpenOneByOneUntilNoneIsLeft() throws Exception {
        String token = login();
        // An order for two of box 1; its id drives the paid mark, the pay screen and both dialogs.
        String id = post("app/index/save/box/order", token, "boxId", "1", "count", "2").getJSONObject("result").getString("id");
        markPaid(id);
        PayActivity pay = launch(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", id).putExtra("orderType", "1"));
        OpenTideBoxDialog open = new OpenTideBoxDialog(pay, id, 2);
        open.show();
        prize(open);
        // Opening again hides the panel once more, so the second prize() call waits on a fresh
        // video.
        click(open.findViewById(R.id.btnOpenAgain));
        assertEquals(View.GONE, open.findViewById(R.id.mLayout_TideBox).getVisibility());
        String title = prize(open);
        // The look button closes the dialog and starts the warehouse screen on the tab that
        // matches the prize.
        click(open.findViewById(R.id.mLayout_Look));
        assertFalse(open.isShowing());
        Intent look = nextStarted();
        // The seed's prizes: goods, 星空碎片 (fragments), 森林盒 (a box) and 潮币 (coins, on the boxes tab).
        assertEquals(title.contains("碎片") ? 1 : title.contains("盒") || title.contains("潮币") ? 2 : 0, look.getIntExtra("index", -1));
        assertTrue(look.getBooleanExtra("isBackHome", false));

        // A new dialog on the same two-box order now has nothing left to open.
        new OpenTideBoxDialog(pay, id, 2).show();
        waitFor(() -> dialogWith(R.id.txt_msg) != null);
        Dialog none = dialogWith(R.id.txt_msg);
        assertEquals("您的潮盒不足", ((TextView) none.findViewById(R.id.txt_msg)).getText().toString());
        click(none.findViewById(R.id.btn_pos));
        // Confirming the out-of-boxes dialog starts MainActivity and finishes the pay screen under
        // it.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void warehouseBoxesOpenUntilNoneIsLeftThenOfferToBuyMore() throws Exception {
        login();
        // Gives the first seeded user exactly one box of id 1 by editing the server state
        // directly.
        server.state().getJSONArray("users").getJSONObject(0).getJSONObject("boxes").put("1", 1);
        MyWarehouseActivity w = launch(MyWarehouseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWarehouseActivity.class).putExtra("index", 2));
        settle();
        RecyclerView boxes = null;
        // Picks the boxes fragment's list out of all attached fragments.
        for (Fragment f : w.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyWarehouseFragment_TideBox) boxes = f.getView().findViewById(R.id.mRecyclerView);
        }
        // An effectively final copy, since the lambda below cannot capture the reassigned
        // variable.
        RecyclerView list = boxes;
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("星空盒", ((TextView) boxes.getChildAt(0).findViewById(R.id.mTitle)).getText().toString());
        click(boxes.getChildAt(0).findViewById(R.id.btnOpen));
        Dialog open = dialogWith(R.id.mVideoView);
        prize(open);

        // With the only box used, opening again yields the out-of-boxes dialog instead of a video.
        click(open.findViewById(R.id.btnOpenAgain));
        waitFor(() -> dialogWith(R.id.txt_msg) != null);
        Dialog none = dialogWith(R.id.txt_msg);
        assertEquals("您的潮盒不足", ((TextView) none.findViewById(R.id.txt_msg)).getText().toString());
        click(none.findViewById(R.id.btn_pos));
        // Here the confirm offers a purchase dialog rather than going home.
        Dialog buy = dialogWith(R.id.btnPrice);
        assertEquals("9.90元/个", ((TextView) buy.findViewById(R.id.btnPrice)).getText().toString());
        click(buy.findViewById(R.id.btnPrice));
        Intent next = nextStarted();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("orderType"));
        assertEquals("9.90", next.getStringExtra("orderPrice"));
        // The purchase creates a new order for a single box.
        assertEquals(1, order(next.getStringExtra("orderId")).getIntValue("count"));
        assertFalse(open.isShowing());
        // The warehouse stays open behind the pay screen, unlike the pay screen in the first test.
        assertFalse(w.isFinishing());
    }
}
