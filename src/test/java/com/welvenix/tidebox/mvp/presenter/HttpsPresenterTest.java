/*
 * Exercises HttpsPresenter over real HTTP. A local HttpServer of the test's own records each
 * request body and can hold a request open, while the shared test server answers the app's real
 * endpoints; each test points requests at one of them through the tidebox.base_url system
 * property. Results reach the view callback built in presenter(), which appends "code|data|tag"
 * strings to seen, so tests wait on seen's size and compare its entries in arrival order. Cases
 * covered are multipart upload with progress, the loading dialog's lifetime across overlapping
 * requests, cancelling, a server error code, an unreachable host and an expired session.
 */
package com.welvenix.tidebox.mvp.presenter;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.sun.net.httpserver.HttpServer;
import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.database.AppConfigManager;
import com.welvenix.tidebox.database.AppConfigPB;
import com.welvenix.tidebox.mvp.view.activity.LoginOrRegisterActivity;
import com.welvenix.tidebox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.tidebox.utils.SPUtil;
import com.welvenix.tidebox.http.call.FileUploadObserver;
import com.welvenix.tidebox.mvp.view.activity.ExtractSuccessActivity;
import com.welvenix.tidebox.widget.RLoadingDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

public class HttpsPresenterTest extends AppTestBase {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Holds every "/slow" handler until counted down; stopReceiver counts it down as well so no
     * handler thread is left waiting after a test.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Copy-on-write lists because server handler threads and callbacks add entries while the test
     * thread reads them.
     */
    private final List<String> received = new CopyOnWriteArrayList<>(), seen = new CopyOnWriteArrayList<>();
    private HttpServer receiver;
    /**
     * An empty parameter map for requests that need no fields.
     */
    private final Map<String, String> none = new HashMap<>();

    /** A receiver of its own: records each body; "slow" waits for release. */
    private String useReceiver() throws IOException {
        // Port 0 makes the system choose a free port, read back below to build the base URL.
        receiver = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets a "quick" request be served while a "slow" one is still blocked; a
        // single handler thread would queue it behind.
        receiver.setExecutor(Executors.newCachedThreadPool());
        receiver.createContext("/", ex -> {
            // The body is recorded before any wait, so received reflects arrival, not completion.
            received.add(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            try {
                if (ex.getRequestURI().getPath().equals("/slow")) release.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag, then still sends the reply.
                Thread.currentThread().interrupt();
            }
            // Every path gets the same success reply with code "0" and result "ok", which is why
            // the expected entries read "0|ok|tag".
            byte[] out = "{\"code\":\"0\",\"message\":\"成功\",\"result\":\"ok\"}".getBytes(UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        receiver.start();
        String base = "http://127.0.0.1:" + receiver.getAddress().getPort() + "/";
        System.setProperty("tidebox.base_url", base);
        return base;
    }

    @After
    public void stopReceiver() {
        // Releasing first lets blocked handlers finish, then the server stops with no grace delay.
        release.countDown();
        if (receiver != null) receiver.stop(0);
    }

    private HttpsPresenter presenter() {
        ExtractSuccessActivity host = launch(ExtractSuccessActivity.class, null);
        // The callback writes code, data and tag joined by "|", e.g. "0|ok|quick".
        return new HttpsPresenter((code, data, tag) -> seen.add(code + "|" + data + "|" + tag), host);
    }

    private File file(String name, String text) throws IOException {
        File f = dir.newFile(name);
        Files.write(f.toPath(), text.getBytes(UTF_8));
        return f;
    }

    @Test
    public void upLoadFilePostsEachFileAsPathWithProgressAndReply() throws Exception {
        String base = useReceiver();
        List<Integer> progress = new CopyOnWriteArrayList<>();
        // Two files are sent in one call so the checks below can find both parts in a single
        // request body.
        presenter().upLoadFile(base + "upload", List.of(file("a.txt", "alpha"), file("b.jpg", "beta")),
                new FileUploadObserver<ResponseBody>() {
                    public void onUpLoadSuccess(ResponseBody body) {
                        try {
                            seen.add(body.string());
                        } catch (IOException e) {
                            seen.add("unread");
                        }
                    }

                    public void onUpLoadFail(Throwable e) {
                        seen.add("fail " + e);
                    }

                    public void onProgress(int p) {
                        progress.add(p);
                    }
                });
        waitFor(() -> !seen.isEmpty());
        assertEquals("{\"code\":\"0\",\"message\":\"成功\",\"result\":\"ok\"}", seen.get(0));
        String body = received.get(0);
        // (?s) lets . cross lines; the part's content sits between the blank line ending the part
        // headers and the next CRLF.
        assertTrue(body.matches("(?s).*name=\"path\"; filename=\"a.txt\".*\r\n\r\nalpha\r\n.*"));
        assertTrue(body.matches("(?s).*name=\"path\"; filename=\"b.jpg\".*\r\n\r\nbeta\r\n.*"));
        // Only the last progress value is fixed: uploading ends at 100.
        assertEquals(100, (int) progress.get(progress.size() - 1));
    }

    @Test
    public void requestShowsTheLoadingDialogUnlessAskedNotTo() throws Exception {
        useReceiver();
        HttpsPresenter p = presenter();
        // The two-argument request shows the loading dialog; the three-argument form with false
        // skips it.
        p.request(none, "slow");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof RLoadingDialog && loading.isShowing());
        // One without the dialog while the first still runs: the first still closes its dialog.
        p.request(none, "quick", false);
        // The quick request answers first while the slow one is still held.
        waitFor(() -> !seen.isEmpty());
        // The quick reply must not close the dialog the slow request opened.
        assertTrue(loading.isShowing());
        release.countDown();
        waitFor(() -> seen.size() == 2);
        assertFalse(loading.isShowing());
        // Same path without the dialog: the old dialog stays closed and no new one is asserted.
        p.request(none, "slow", false);
        assertFalse(loading.isShowing());
        waitFor(() -> seen.size() == 3);
        // Quick precedes the first slow because the slow reply was held until the quick one had
        // arrived.
        assertEquals(List.of("0|ok|quick", "0|ok|slow", "0|ok|slow"), seen);
    }

    @Test
    public void cancelServerCodesAndALostServerReachTheView() throws Exception {
        useReceiver();
        HttpsPresenter p = presenter();
        p.request(none, "slow");
        // Cancelling the loading dialog reports code CXAAA with an empty tag straight away.
        ShadowDialog.getLatestDialog().cancel();
        settle();
        assertEquals(List.of("CXAAA|newwork_cancel|"), seen);
        release.countDown();
        // The held request is released; the pause gives a late reply time to arrive, and the size
        // check shows it never reaches the view.
        Thread.sleep(300);
        settle();
        assertEquals(1, seen.size());

        System.setProperty("tidebox.base_url", server.baseUrl());
        // A wrong password makes the shared server answer 400 with its message, which is also
        // toasted.
        p.request(Map.of("loginName", PHONE, "password", "wrong"), "app/login/auth/pwd");
        waitFor(() -> seen.size() == 2);
        assertEquals("400|密码错误|app/login/auth/pwd", seen.get(1));
        assertEquals("密码错误", lastToast());

        int port;
        // Binding port 0 and closing at once yields a port where nothing listens, so the
        // connection fails and the presenter reports 9002.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty("tidebox.base_url", "http://127.0.0.1:" + port + "/");
        p.request(none, "app/index/get/box/list", false);
        waitFor(() -> seen.size() == 3);
        assertEquals("9002|网络连接失败，请检查网络|app/index/get/box/list", seen.get(2));
        assertEquals("网络连接失败，请检查网络", lastToast());
    }

    @Test
    public void expiredSessionClearsTheUserAndOpensLoginOnce() throws Exception {
        // A stored but expired token and a login name, which the 401 handling must clear.
        AppConfigPB config = AppConfigManager.getInitedAppConfig();
        config.updatePrefer("token", "expired");
        config.updatePrefer("loginName", PHONE);
        // The count and the goods page both answer 401.
        MyWarehouseActivity a = launch(MyWarehouseActivity.class, null);
        // The warehouse screen finishes once its requests are refused.
        waitFor(a::isFinishing);
        assertEquals("登录已失效，请重新登录", lastToast());
        // Two 401 replies still produce a single toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", config.getToken());
        assertEquals("", config.getLoginName());
        // The to_login flag is set before the login screen is consumed and empty afterwards.
        assertEquals("true", SPUtil.getString("to_login", ""));
        assertEquals(LoginOrRegisterActivity.class, next().getClass());
        assertNull(started());
        assertEquals("", SPUtil.getString("to_login", ""));
    }
}
