/*
 * Tests the add-address screen. One test reaches it from the address list with two seeded
 * addresses, fills every field, picks a region through the city picker popup and saves; the screen
 * finishes with RESULT_OK and the server then lists three addresses. The other test taps save
 * after filling each field in turn and checks the toast each missing or malformed field gives,
 * then confirms nothing was stored.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class AddAddressActivityTest extends AppTestBase {

    /** Opens JDCityPicker from the location field and picks the given row of each level. */
    static void pickRegion(TextView location, int... rows) {
        // Tapping the location field opens the picker as a popup window; its content view holds
        // the three level lists.
        tap(location);
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Province, city and area lists, picked in that order.
        int[] levels = {R.id.rv_province, R.id.rv_city, R.id.rv_area};
        for (int i = 0; i < 3; i++) {
            RecyclerView level = picker.findViewById(levels[i]);
            int row = rows[i];
            // Each level fills after the one above is picked, so the test waits until the wanted
            // row exists and the list is shown.
            waitFor(() -> level.isShown() && level.getChildCount() > row);
            click(level.getChildAt(row));
        }
        // Confirming writes the picked levels into the location field.
        click(picker.findViewById(R.id.mConfirm));
    }

    @Test
    public void addsAnAddressAndTheListReloads() throws Exception {
        String token = login();
        // Opened not for a result; two rows are the seeded addresses.
        AddressManageActivity list = AddressManageActivityTest.open(false, 2);
        click(list.findViewById(R.id.btnAddAddress));
        // The add button starts the screen for a result; its intent launches the screen under
        // test.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        AddAddressActivity a = launch(AddAddressActivity.class, started.intent);
        a.etConsignee.setText("王五");
        a.etTelephone.setText("13700000000");
        // Rows 1, 0, 1 pick the second province, its first city and that city's second area, shown
        // in the assertion below.
        pickRegion(a.mLocation, 1, 0, 1);
        assertEquals("浙江省   杭州市   上城区", a.mLocation.getText().toString());
        a.etDetailAddress.setText("湖滨路3号");
        tap(a.btnStatus);
        tap(a.findViewById(R.id.commonui_actionbar_right_container));
        waitFor(a::isFinishing);
        assertEquals("保存成功", lastToast());
        // RESULT_OK is what the address list reloads on.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        JSONArray all = post("app/center/get/address/page", token, "pageNo", "1", "pageSize", "10")
                .getJSONObject("result").getJSONArray("data");
        assertEquals(3, all.size());
        // The new address is the third one, carrying the code of the area just picked.
        assertEquals("330102", all.getJSONObject(2).getString("areaCode"));
    }

    @Test
    public void missingFieldsToastAndNothingIsSent() throws Exception {
        String token = login();
        AddAddressActivity a = launch(AddAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class));
        View save = a.findViewById(R.id.commonui_actionbar_right_container);
        tap(save);
        assertEquals("收货人姓名不能为空！", lastToast());
        a.etConsignee.setText("王五");
        tap(save);
        assertEquals("收货人电话不能为空！", lastToast());
        // Ten digits pass the empty check but fail the phone format.
        a.etTelephone.setText("1370000000");
        tap(save);
        assertEquals("收货人电话号码格式错误", lastToast());
        a.etTelephone.setText("13700000000");
        tap(save);
        assertEquals("收货人所在地区不能为空！", lastToast());
        tap(a.mLocation);
        // Confirming the picker with nothing chosen asks for a province first.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mConfirm));
        assertEquals("请选择省份", lastToast());
        pickRegion(a.mLocation, 0, 0, 0);
        tap(save);
        assertEquals("收货人详细地址不能为空！", lastToast());
        // Every failed save sent nothing: the count is still the two seeded addresses.
        assertEquals(2, post("app/center/get/address/page", token, "pageNo", "1", "pageSize", "10")
                .getJSONObject("result").getIntValue("totalCount"));
    }
}
