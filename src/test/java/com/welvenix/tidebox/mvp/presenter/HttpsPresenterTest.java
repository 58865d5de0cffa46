package com.welvenix.tidebox.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.database.AppConfigManager;
import com.welvenix.tidebox.database.AppConfigPB;
import com.welvenix.tidebox.mvp.view.activity.LoginOrRegisterActivity;
import com.welvenix.tidebox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.tidebox.utils.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HttpsPresenterTest extends AppTestBase {

    @Test
    public void expiredSessionClearsTheUserAndOpensLoginOnce() throws Exception {
        AppConfigPB config = AppConfigManager.getInitedAppConfig();
        config.updatePrefer("token", "expired");
        config.updatePrefer("loginName", PHONE);
        // The count and the goods page both answer 401.
        MyWarehouseActivity a = launch(MyWarehouseActivity.class, null);
        waitFor(a::isFinishing);
        assertEquals("登录已失效，请重新登录", lastToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", config.getToken());
        assertEquals("", config.getLoginName());
        assertEquals("true", SPUtil.getString("to_login", ""));
        assertEquals(LoginOrRegisterActivity.class, next().getClass());
        assertNull(started());
        assertEquals("", SPUtil.getString("to_login", ""));
    }
}
