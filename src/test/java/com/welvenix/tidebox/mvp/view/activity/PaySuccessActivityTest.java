/*
 * Launches each result screen with its boolean extra and checks the tip, the action bar title, the
 * image and the home button. check() makes every assertion for one launch, and the test calls it
 * once per outcome.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The three result screens share one layout and one way home. */
public class PaySuccessActivityTest extends AppTestBase {

    /**
     * key and value become the only extra besides the component. The last call passes an empty
     * key, so that screen shows its text with no flag set.
     */
    private void check(Class<? extends Activity> type, String key, boolean value, String tip, int image) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        Activity a = launch(type, i);
        assertEquals(tip, ((TextView) a.findViewById(R.id.mTip)).getText().toString());
        // The tip and the action bar title must carry the same text.
        assertEquals(tip, ((TextView) a.findViewById(R.id.commonui_actionbar_title)).getText().toString());
        assertEquals(image, shadowOf(((ImageView) a.findViewById(R.id.mImage)).getDrawable()).getCreatedFromResId());
        tap(a.findViewById(R.id.btnHomepage));
        // The home button must start MainActivity and finish the result screen.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void resultScreensShowTheirOutcomeAndGoHome() {
        check(PaySuccessActivity.class, "isSellSuccess", false, "支付成功", R.mipmap.ic_pay_success);
        check(PaySuccessActivity.class, "isSellSuccess", true, "出售成功", R.mipmap.ic_pay_success);
        check(GiveResultActivity.class, "isSuccess", true, "赠送成功", R.mipmap.ic_pay_success);
        // The failed gift is the only case expected to show ic_fail.
        check(GiveResultActivity.class, "isSuccess", false, "赠送失败", R.mipmap.ic_fail);
        check(ExtractSuccessActivity.class, "", false, "提取成功", R.mipmap.ic_pay_success);
    }
}
