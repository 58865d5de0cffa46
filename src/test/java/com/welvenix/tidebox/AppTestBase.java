package com.welvenix.tidebox;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.config.Constant;
import com.welvenix.tidebox.database.UpdateManager;
import com.welvenix.tidebox.utils.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stand-in server per test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "12345678";
    protected StubServer server;

    @Before
    public void startServer() {
        // The home tab's icon animations restart themselves; frames advance only with the clock.
        ShadowChoreographer.setPaused(true);
        // Statics outlive a test: a fresh config holder reads this test's preferences, and the
        // clock restarts, so the last click's time must go too.
        MyApplication.appConfigPB = null;
        ReflectionHelpers.setStaticField(Common.class, "lastClickTime", -1000L);
        server = new StubServer(0).start();
        System.setProperty("tidebox.base_url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the condition holds (background requests end there). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            // Each step moves the clock one frame, so layout passes run and release the messages
            // queued behind them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        settle();
    }

    /** Idles for ms of real time, so a request that should not have been sent would be answered. */
    public static void idle(long ms) {
        long until = System.currentTimeMillis() + ms;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /** Runs a few frames: a shown window holds plain messages back until its first layout pass. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Posts to the server as the app's ApiUtils does and returns the reply envelope. */
    protected JSONObject post(String path, String token, String... keyValues) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("token", token);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Signs the demo user in and stores the reply the way the app stores it. */
    protected String login() throws Exception {
        JSONObject reply = post(Constant.LOGIN_PASSWORD, null, "loginName", PHONE, "password", PASSWORD);
        UpdateManager.newUpdateManager().updateLocalDataBefore(reply.getString("result"), Constant.LOGIN_PASSWORD);
        return reply.getJSONObject("result").getString("token");
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the screen the app started last (Robolectric does not start it). */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next() throws Exception {
        Intent i = started();
        return launch((Class<T>) Class.forName(i.getComponent().getClassName()), i);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        settle();
    }

    /** Clicks after 600 ms, past Common.isFastClick's guard. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(view);
    }

    /** The text of view id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of view id in a list's data rows that are laid out. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (list.getChildViewHolder(row).getItemViewType() == 0) out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Pulls a SwipeRefreshLayout down as far as its listener sees it. */
    protected static void pull(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    /**
     * Scrolls a list to its load-more row while key is gone from holder in the server's state, so
     * the next page fails; once the row offers a retry, puts key back and taps the row.
     */
    protected static void nextPageFailsThenRetry(RecyclerView list, JSONObject holder, String key) {
        Object kept = holder.remove(key);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        waitFor(() -> list.findViewHolderForAdapterPosition(last) != null
                && ((TextView) list.findViewHolderForAdapterPosition(last).itemView).getText().toString().equals("加载失败，请点我重试"));
        holder.put(key, kept);
        click(list.findViewHolderForAdapterPosition(last).itemView);
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The latest dialog still showing that holds a view with this id, or null. */
    protected static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** The order as the stand-in server keeps it. */
    protected JSONObject order(String id) {
        for (Object o : server.state().getJSONArray("orders")) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        return null;
    }

    /** Adds n copies of entry index of a server table, with the ids prefix + 0 to n - 1; returns those ids. */
    protected List<String> addCopies(String table, int index, int n, String prefix) {
        JSONArray all = server.state().getJSONArray(table);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            JSONObject copy = (JSONObject) all.getJSONObject(index).clone();
            copy.put("id", prefix + i);
            all.add(copy);
            ids.add(prefix + i);
        }
        return ids;
    }

    /** Marks an order paid, as only a payment provider could; nothing in the app or the stand-in does. */
    protected void markPaid(String orderId) {
        order(orderId).put("orderStatus", "5");
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
