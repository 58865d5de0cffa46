/*
 * Covers SMS-code login and registration, phone format checks, the resend countdown and the
 * agreement pages. codeScreen launches the login screen, submits a phone and returns the
 * code-entry screen once its six-character code has arrived. code reads that private field by
 * reflection, so the test can type the same code a user would get by SMS. Outcomes are checked in
 * the stored app config and against the server through post.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.config.Constant;
import com.welvenix.tidebox.database.AppConfigManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class LoginOrRegisterActivityTest extends AppTestBase {

    /** Types the phone on the login screen and taps 登录; returns once a code was sent. */
    private static InputVerifycodeActivity codeScreen(String phone) throws Exception {
        LoginOrRegisterActivity login = launch(LoginOrRegisterActivity.class, null);
        type(login, R.id.etPhone, phone);
        click(login.findViewById(R.id.btnLogin));
        InputVerifycodeActivity a = next();
        // A six-character code means the send request has answered, so typing can start.
        waitFor(() -> code(a).length() == 6);
        return a;
    }

    /** The code send/code answered, which the screen keeps (the user reads it from the SMS). */
    private static String code(InputVerifycodeActivity a) {
        return ReflectionHelpers.getField(a, "code");
    }

    @Test
    public void codeLoginStoresTheTokenAndOpensHome() throws Exception {
        InputVerifycodeActivity a = codeScreen(PHONE);
        // Only the code is typed and no button is clicked, so entering it is what submits; the
        // screen finishes once login succeeds.
        type(a, R.id.splitEdit, code(a));
        waitFor(a::isFinishing);
        assertEquals("登录成功", lastToast());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        String token = AppConfigManager.getInitedAppConfig().getToken();
        // The stored token is checked by asking the server for user info and comparing the login
        // name.
        assertEquals(PHONE, post(Constant.GET_USERINFO, token).getJSONObject("result").getString("loginName"));
    }

    @Test
    public void newPhoneRegistersWithAPassword() throws Exception {
        // A phone unknown to the server leads to the set-password screen instead of home.
        InputVerifycodeActivity a = codeScreen("13700000000");
        type(a, R.id.splitEdit, code(a));
        waitFor(() -> "该手机号未注册，请设置密码".equals(lastToast()));
        SetPasswordActivity set = next();
        assertEquals("请设置密码", ((TextView) set.findViewById(R.id.mTitle)).getText().toString());
        // Seven characters keep the complete button disabled, and eight characters mixing letters
        // and digits enable it.
        type(set, R.id.etPassword, "1234567");
        assertFalse(set.findViewById(R.id.btnComplete).isEnabled());
        type(set, R.id.etPassword, "abcd1234");
        assertTrue(set.findViewById(R.id.btnComplete).isEnabled());
        click(set.findViewById(R.id.btnComplete));
        waitFor(set::isFinishing);
        assertEquals("注册成功", lastToast());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("13700000000", AppConfigManager.getInitedAppConfig().getLoginName());
        // A reply code of "0" from password login shows the new account was stored with the chosen
        // password.
        assertEquals("0", post(Constant.LOGIN_PASSWORD, null, "loginName", "13700000000", "password", "abcd1234").getString("code"));
    }

    @Test
    public void phoneNeedsElevenDigitsAndTheCountdownReenablesResend() throws Exception {
        LoginOrRegisterActivity login = launch(LoginOrRegisterActivity.class, null);
        // An empty phone and a ten-digit phone both leave the button disabled. Clicking it still
        // gives a toast, one for missing input and one for a bad format.
        for (String phone : new String[]{"", "1380000000"}) {
            type(login, R.id.etPhone, phone);
            assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
            click(login.findViewById(R.id.btnLogin));
            assertEquals(phone.isEmpty() ? "请输入手机号码" : "手机号码格式错误", lastToast());
        }
        InputVerifycodeActivity a = codeScreen(PHONE);
        TextView time = a.findViewById(R.id.mTime);
        assertTrue(time.getText().toString().matches("\\d+ 秒后重新获取验证码"));
        assertFalse(time.isClickable());
        // Idling the main looper for 61 seconds runs the whole countdown, after which the label
        // offers resending and becomes clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送验证码", time.getText().toString());
        assertTrue(time.isClickable());
        click(time);
        waitFor(() -> time.getText().toString().matches("\\d+ 秒后重新获取验证码"));
        // Sending codes alone never logs in, so the stored token stays empty.
        assertEquals("", AppConfigManager.getInitedAppConfig().getToken());
    }

    @Test
    public void agreementsShowTheServersHtml() throws Exception {
        JSONObject config = post("app/login/get/config", null).getJSONObject("result");
        for (Activity a : new Activity[]{launch(LoginOrRegisterActivity.class, null), launch(PasswordLoginActivity.class, null)}) {
            // The privacy field being non-empty is used as the sign that the config reply has been
            // handled before the links are clicked.
            waitFor(() -> !ReflectionHelpers.<String>getField(a, "ysAgreement").isEmpty());
            String[][] links = {{"用户协议", "yhAgreement"}, {"隐私协议", "ysAgreement"}};
            for (String[] link : links) {
                // Each link pairs a title with a config key, and the web page must load exactly
                // the HTML the server returned under that key.
                click(a.findViewById(link[0].equals("用户协议") ? R.id.btnUserAggrement : R.id.btnPrivacyPolicy));
                WebViewActivity web = next();
                assertEquals(link[0], web.getIntent().getStringExtra("title"));
                assertEquals(config.getString(link[1]), shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
            }
        }
    }
}
