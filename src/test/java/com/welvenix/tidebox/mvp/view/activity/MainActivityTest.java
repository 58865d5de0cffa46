/*
 * Tests the home activity: the box-kind list, the four tabs and their kept fragments, the start-up
 * notice and update dialogs, the notification prompt, back handling, new intents and the video
 * overlay. Several tests change server.state() before building the activity to decide which
 * dialogs start-up raises. The shown and showing helpers scan Robolectric's recorded dialogs by
 * message text and by whether they are still showing. One test replaces the RxJava io scheduler,
 * so resetRx clears the plugin hooks after every test.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.dialog.HomepageAdvertiseDialog;
import com.welvenix.tidebox.mvp.view.fragment.HomepageFragment;
import com.welvenix.tidebox.mvp.view.fragment.MineFragment;
import com.welvenix.tidebox.mvp.view.fragment.ShoppingMallFragment;
import com.welvenix.tidebox.mvp.view.fragment.TransactionFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public class MainActivityTest extends AppTestBase {

    /**
     * Sets up the activity and waits for the three box kinds, so callers start after the kinds
     * request has answered.
     */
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
        // Counts the visible slots among the nine image views; the first kind is expected to fill
        // five of them.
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
        // After each click exactly one tab must be selected and one fragment visible;
        // assertSame(null, visible) fails as soon as a second unhidden fragment turns up.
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
        // Returning to a tab must reuse the existing fragments, so the manager's list is equal
        // before and after the click.
        List<Fragment> kept = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        click(activity.findViewById(R.id.ll_shopping_mall));
        assertEquals(kept, activity.getSupportFragmentManager().getFragments());
    }

    /**
     * Undoes the io scheduler handler set in startUpShowsNothingWithoutContentOrNewerVersion, so
     * the trampoline scheduler does not carry over into later tests.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /**
     * Returns the still-showing dialog whose txt_msg equals the message, or null; dialogs without
     * that view are skipped.
     */
    private static Dialog shown(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView msg = d.findViewById(R.id.txt_msg);
            if (d.isShowing() && msg != null && message.equals(msg.getText().toString())) return d;
        }
        return null;
    }

    /**
     * The recorded list can hold dialogs that were later dismissed, so each one is checked for
     * isShowing.
     */
    private static int showing() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) n++;
        return n;
    }

    @Test
    public void noticeShowsTheArticleContent() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The notice appears only after the article request answers, so the test waits for that
        // dialog type.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HomepageAdvertiseDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("欢迎来到潮盒！新用户注册即可开盒。", ((TextView) notice.findViewById(R.id.mContent)).getText().toString());
    }

    @Test
    public void newerVersionPromptsAndItsConfirmDownloads() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        // A local HTTP server on a free port records every requested path and answers 404. Only
        // the request matters: it proves the confirm button fetches downloadUrl.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", ex -> {
            asked.add(ex.getRequestURI().getPath());
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        files.start();
        JSONObject version = server.state().getJSONObject("version");
        // versionCode 2 with updateStatus 1 gives a prompt titled with the version name, whose
        // negative button stays visible.
        version.put("versionCode", 2);
        version.put("versionName", "1.1");
        version.put("updateStatus", 1);
        version.put("downloadUrl", "http://127.0.0.1:" + files.getAddress().getPort() + "/tidebox.apk");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 v1.1", shadowOf(prompt).getTitle().toString());
        assertEquals(View.VISIBLE, prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        click(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> asked.contains("/tidebox.apk"));
        files.stop(0);

        // updateStatus 2 makes the next prompt non-cancelable with the negative button gone.
        version.put("updateStatus", 2);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The latest-alert slot still holds the first prompt, so the wait is for a different
        // alert.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != prompt);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void startUpShowsNothingWithoutContentOrNewerVersion() {
        // Requests run synchronously, so their replies are handled once the start settles.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        JSONObject version = server.state().getJSONObject("version");
        // First start: the article has no content, so no notice shows, and the version entry
        // raises no prompt either, leaving zero dialogs showing.
        Object content = server.state().getJSONObject("article").remove("content");
        version.put("versionCode", 2);
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertEquals(0, showing());

        // Second start: restoring the content brings back the notice, while versionCode 1 raises
        // no update alert even with updateStatus 1.
        server.state().getJSONObject("article").put("content", content);
        version.put("versionCode", 1);
        version.put("updateStatus", 1);
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertEquals(1, showing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof HomepageAdvertiseDialog);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void notificationsOffPromptOnEachResumeAndOpenTheirSettings() {
        // Notifications are reported as disabled, so start-up and every later resume should raise
        // the prompt.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        String ask = "您还未开启通知，为避免错过重要信息,立即前往开启?";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        Dialog prompt = shown(ask);
        click(prompt.findViewById(R.id.btn_pos));
        assertFalse(prompt.isShowing());
        // The positive button dismisses the prompt and opens the notification settings for this
        // app's package.
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("com.welvenix.tidebox", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        // A pause and resume raises a fresh prompt, a different dialog from the one just
        // dismissed.
        controller.pause().resume();
        settle();
        assertTrue(shown(ask) != prompt && shown(ask) != null);
    }

    @Test
    public void backHidesTheOverlayThenTipsThenLeavesWithinTwoSeconds() throws Exception {
        // A second activity created first must also finish on exit, so leaving closes every open
        // activity and not just this one.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).create().get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the video overlay shown, the first back only hides it and shows no toast; the
        // second back shows the exit tip.
        activity.playVideo();
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.mLayout_VideoView).getVisibility());
        assertNull(lastToast());
        activity.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        Thread.sleep(2100); // the app times the two backs on the wall clock
        // After more than two seconds the earlier tip no longer counts, so this back does not
        // finish; the next one, within two seconds, does.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void newIntentSwitchesTabAndShowsTheName() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // index 3 selects the mine tab, and name is shown as the message of a notice dialog whose
        // confirm button gives a toast.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("index", 3).putExtra("name", "订单已处理"));
        waitFor(() -> activity.findViewById(R.id.ll_mine).isSelected());
        Dialog named = shown("订单已处理");
        assertEquals("温馨提示", ((TextView) named.findViewById(R.id.txt_title)).getText().toString());
        click(named.findViewById(R.id.btn_pos));
        assertFalse(named.isShowing());
        assertEquals("知晓并安排人员处理", lastToast());
        int dialogs = showing();
        // An intent without name switches the tab without opening a dialog, so the number of
        // showing dialogs is unchanged.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("index", 1));
        waitFor(() -> activity.findViewById(R.id.ll_shopping_mall).isSelected());
        assertEquals(dialogs, showing());
    }

    @Test
    public void videoEndShowsGifAndPanelWhoseButtonsWork() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View overlay = activity.findViewById(R.id.mLayout_VideoView);
        View panel = overlay.findViewById(R.id.mLayout_TideBox);
        activity.playVideo();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.mVideoView));
        // playVideo loads the bundled raw video and starts it, with the overlay visible and the
        // panel hidden.
        assertEquals("android.resource://com.welvenix.tidebox/" + R.raw.finalvideo, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.GONE, panel.getVisibility());
        // Firing the completion listener directly ends playback: the gif replaces the video and
        // the panel appears.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mGifview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mVideoView).getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The look control opens product details, and open-again hides the panel.
        click(activity.findViewById(R.id.mLayout_Look));
        assertEquals(ProductDetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.btnOpenAgain));
        assertEquals(View.GONE, panel.getVisibility());
    }
}
