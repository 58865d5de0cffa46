/*
 * Drives the password login screen and its forgotten-password flow through Robolectric, then
 * checks each outcome against the server with direct post calls. Each test launches
 * PasswordLoginActivity with no intent extras. The reset test follows every screen it starts with
 * next(): FindPasswordActivity, then InputVerifycodeActivity, then SetPasswordActivity. Those
 * steps only work in that order.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.config.Constant;
import com.welvenix.tidebox.database.AppConfigManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class PasswordLoginActivityTest extends AppTestBase {

    @Test
    public void passwordLoginStoresTheTokenAndOpensHome() throws Exception {
        PasswordLoginActivity a = launch(PasswordLoginActivity.class, null);
        type(a, R.id.etPhone, PHONE);
        type(a, R.id.etPassword, PASSWORD);
        click(a.findViewById(R.id.btnLogin));
        // The activity finishes only after the login reply is handled, so waiting on isFinishing
        // keeps the toast and started-intent checks from running before the response.
        waitFor(a::isFinishing);
        assertEquals("登录成功", lastToast());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // The stored token is sent back to the user info endpoint. The returned login name must
        // equal PHONE, which proves the saved token belongs to this account and not merely that
        // some token was stored.
        String token = AppConfigManager.getInitedAppConfig().getToken();
        assertEquals(PHONE, post(Constant.GET_USERINFO, token).getJSONObject("result").getString("loginName"));
    }

    @Test
    public void loginChecksPhoneAndPassword() {
        PasswordLoginActivity a = launch(PasswordLoginActivity.class, null);
        // Each row is a phone, a password and the toast expected for it. The second phone has ten
        // digits, one short of a valid number. The rows go empty phone, malformed phone, then a
        // valid phone with an empty password.
        String[][] cases = {{"", "x", "请输入手机号码"}, {"1380000000", "x", "手机号码格式错误"},
                {PHONE, "", "请输入密码"}};
        for (String[] c : cases) {
            type(a, R.id.etPhone, c[0]);
            type(a, R.id.etPassword, c[1]);
            click(a.findViewById(R.id.btnLogin));
            // The toast for each row is awaited before the next row is typed, so one case's
            // message cannot satisfy another's check.
            waitFor(() -> c[2].equals(lastToast()));
        }
        assertFalse(a.isFinishing());
        // An empty token after all three attempts shows that no rejected input led to a stored
        // login.
        assertEquals("", AppConfigManager.getInitedAppConfig().getToken());
    }

    @Test
    public void forgottenPasswordIsResetThroughACode() throws Exception {
        PasswordLoginActivity login = launch(PasswordLoginActivity.class, null);
        click(login.findViewById(R.id.btnForgetPassword));
        FindPasswordActivity find = next();
        type(find, R.id.etPhone, PHONE);
        click(find.findViewById(R.id.btnNextStep));
        InputVerifycodeActivity code = next();
        // The code sent by the server is read from the activity's private field "code" once it
        // holds six characters, that is, after the send request has returned.
        waitFor(() -> ReflectionHelpers.<String>getField(code, "code").length() == 6);
        String sent = ReflectionHelpers.getField(code, "code");
        // Picks a six-digit code that is sure to differ from the sent one: "111111" when the sent
        // code is "000000", otherwise "000000".
        type(code, R.id.splitEdit, sent.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", lastToast());
        // A wrong code must show the error and start no screen.
        assertNull(started());
        // Typing the correct code is enough to start SetPasswordActivity; no button is pressed.
        type(code, R.id.splitEdit, sent);
        SetPasswordActivity set = next();
        assertEquals("重新设置密码", ((TextView) set.findViewById(R.id.mTitle)).getText().toString());
        type(set, R.id.etPassword, "newpass88");
        click(set.findViewById(R.id.btnComplete));
        waitFor(set::isFinishing);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // Logging in directly with the new password returns code "0", and the old password is now
        // refused, so the change reached the server and not only the UI.
        assertEquals("0", post(Constant.LOGIN_PASSWORD, null, "loginName", PHONE, "password", "newpass88").getString("code"));
        assertEquals("密码错误", post(Constant.LOGIN_PASSWORD, null, "loginName", PHONE, "password", PASSWORD).getString("message"));
    }
}
