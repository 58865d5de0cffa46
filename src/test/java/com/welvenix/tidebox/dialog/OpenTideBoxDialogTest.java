package com.welvenix.tidebox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mvp.view.activity.MainActivity;
import com.welvenix.tidebox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.tidebox.mvp.view.activity.PayActivity;
import com.welvenix.tidebox.mvp.view.fragment.MyWarehouseFragment_TideBox;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OpenTideBoxDialogTest extends AppTestBase {
    private String token;

    /** What the user holds, keyed "warehouse tab:name"; coins count as tab 2. */
    private Map<String, Integer> holdings() throws Exception {
        Map<String, Integer> held = new HashMap<>();
        held.put("2:潮币", post("app/index/get/count", token).getJSONObject("result").getIntValue("fbCount"));
        String[] pages = {"goods", "fragment", "box"};
        for (int tab = 0; tab < 3; tab++) {
            for (Object o : post("app/center/get/" + pages[tab] + "/page", token, "pageNo", "1", "pageSize", "50")
                    .getJSONObject("result").getJSONArray("data")) {
                held.put(tab + ":" + ((JSONObject) o).getString("name"), ((JSONObject) o).getIntValue("count"));
            }
        }
        return held;
    }

    /** Waits for the prize, plays the video to its end, checks the prize was added and returns its tab. */
    private int prize(Dialog open, Map<String, Integer> before) throws Exception {
        VideoView video = open.findViewById(R.id.mVideoView);
        View panel = open.findViewById(R.id.mLayout_TideBox);
        waitFor(video::isPlaying);
        assertEquals(View.GONE, panel.getVisibility());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        settle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        String title = ((TextView) open.findViewById(R.id.mTitle)).getText().toString();
        Matcher m = Pattern.compile("恭喜获得 (?:(\\d+)潮币|(.+?)(?: ×(\\d+))?)").matcher(title);
        assertTrue(title, m.matches());
        String name = m.group(1) != null ? "潮币" : m.group(2);
        int n = Integer.parseInt(m.group(1) != null ? m.group(1) : m.group(3) != null ? m.group(3) : "1");
        Map<String, Integer> after = holdings();
        for (String key : after.keySet()) {
            if (key.substring(2).equals(name)) {
                assertEquals(before.getOrDefault(key, 0) + n, (int) after.get(key));
                return key.charAt(0) - '0';
            }
        }
        fail(title);
        return -1;
    }

    private static void openAgain(Dialog open) {
        click(open.findViewById(R.id.btnOpenAgain));
        assertEquals(View.GONE, open.findViewById(R.id.mLayout_TideBox).getVisibility());
    }

    @Test
    public void theBoxesOfAnOrderOpenOneByOneUntilNoneIsLeft() throws Exception {
        token = login();
        String id = post("app/index/save/box/order", token, "boxId", "1", "count", "2").getJSONObject("result").getString("id");
        PayActivity pay = launch(PayActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", id).putExtra("orderType", "1"));
        Map<String, Integer> held = holdings();
        OpenTideBoxDialog open = new OpenTideBoxDialog(pay, id, 2);
        open.show();
        prize(open, held);
        held = holdings();
        openAgain(open);
        int tab = prize(open, held);
        click(open.findViewById(R.id.mLayout_Look));
        assertFalse(open.isShowing());
        Intent look = nextStarted();
        assertEquals(tab, look.getIntExtra("index", -1));
        assertTrue(look.getBooleanExtra("isBackHome", false));

        new OpenTideBoxDialog(pay, id, 2).show();
        waitFor(() -> dialogWith(R.id.txt_msg) != null);
        Dialog none = dialogWith(R.id.txt_msg);
        assertEquals("您的潮盒不足", ((TextView) none.findViewById(R.id.txt_msg)).getText().toString());
        click(none.findViewById(R.id.btn_pos));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void warehouseBoxesOpenUntilNoneIsLeftThenOfferToBuyMore() throws Exception {
        token = login();
        MyWarehouseActivity w = launch(MyWarehouseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyWarehouseActivity.class).putExtra("index", 2));
        settle();
        RecyclerView boxes = null;
        for (Fragment f : w.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyWarehouseFragment_TideBox) boxes = f.getView().findViewById(R.id.mRecyclerView);
        }
        RecyclerView list = boxes;
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("星空盒", ((TextView) boxes.getChildAt(0).findViewById(R.id.mTitle)).getText().toString());
        Map<String, Integer> held = holdings();
        click(boxes.getChildAt(0).findViewById(R.id.btnOpen));
        Dialog open = dialogWith(R.id.mVideoView);
        prize(open, held);
        assertEquals(held.get("2:星空盒") - 1, (int) holdings().get("2:星空盒"));
        held = holdings();
        openAgain(open);
        prize(open, held);
        assertFalse(holdings().containsKey("2:星空盒"));

        click(open.findViewById(R.id.btnOpenAgain));
        waitFor(() -> dialogWith(R.id.txt_msg) != null);
        Dialog none = dialogWith(R.id.txt_msg);
        assertEquals("您的潮盒不足", ((TextView) none.findViewById(R.id.txt_msg)).getText().toString());
        click(none.findViewById(R.id.btn_pos));
        Dialog buy = dialogWith(R.id.btnPrice);
        assertEquals("9.90元/个", ((TextView) buy.findViewById(R.id.btnPrice)).getText().toString());
        click(buy.findViewById(R.id.btnPrice));
        Intent next = nextStarted();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("orderType"));
        assertEquals("9.90", next.getStringExtra("orderPrice"));
        assertEquals("1", post("app/center/get/order/details", token, "orderId", next.getStringExtra("orderId"))
                .getJSONObject("result").getString("count"));
        assertFalse(open.isShowing());
        assertFalse(w.isFinishing());
    }
}
