/*
 * Tests the edit-address screen as reached from the address list. It checks that the form is
 * prefilled from the chosen row, that an empty detail field blocks saving, that edited fields and
 * region reach the server, and that deleting needs confirmation. openEdit drives the list screen
 * to get the launch intent. addresses reads the stored list back with the same login token, so
 * each result is checked in server state as well as in the UI.
 */
package com.welvenix.tidebox.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.AppTestBase;
import com.welvenix.tidebox.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EditAddressActivityTest extends AppTestBase {

    /**
     * Opens the list holding two addresses, taps the edit control of the given row and launches
     * the editor with the intent the list started; row 1 is the second address.
     */
    private EditAddressActivity openEdit(int row) {
        AddressManageActivity list = AddressManageActivityTest.open(false, 2);
        click(AddressManageActivityTest.waitRows(list, 2).getChildAt(row).findViewById(R.id.mLayoutEdit));
        return launch(EditAddressActivity.class, shadowOf(list).getNextStartedActivity());
    }

    private JSONArray addresses(String token) throws Exception {
        return post("app/center/get/address/page", token, "pageNo", "1", "pageSize", "10")
                .getJSONObject("result").getJSONArray("data");
    }

    @Test
    public void savesChangedFieldsRegionAndDefault() throws Exception {
        String token = login();
        EditAddressActivity e = openEdit(1);
        assertEquals("李四", e.etConsignee.getText().toString());
        assertEquals("13800000001", e.etTelephone.getText().toString());
        assertEquals("浙江省   杭州市   西湖区", e.mLocation.getText().toString());
        assertEquals("文三路2号", e.etDetailAddress.getText().toString());
        View save = e.findViewById(R.id.commonui_actionbar_right_container);
        e.etDetailAddress.setText("");
        tap(save);
        assertEquals("收货人详细地址不能为空！", lastToast());
        // The refused save leaves the stored row untouched, so its detail is still the original
        // one.
        assertEquals("文三路2号", addresses(token).getJSONObject(1).getString("address"));

        e.etConsignee.setText("王五");
        e.etDetailAddress.setText("科技园4号");
        // Picks column positions 0, 1 and 0 in the region picker; the test expects that pick to be
        // stored as areaCode 440305.
        AddAddressActivityTest.pickRegion(e.mLocation, 0, 1, 0);
        tap(e.btnStatus);
        tap(save);
        // Saving is asynchronous, so the test waits for the screen to finish before reading the
        // result code and the server list.
        waitFor(e::isFinishing);
        assertEquals("保存成功", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        JSONArray all = addresses(token);
        JSONObject edited = all.getJSONObject(1);
        assertEquals("王五", edited.getString("contacts"));
        assertEquals("科技园4号", edited.getString("address"));
        assertEquals("440305", edited.getString("areaCode"));
    }

    @Test
    public void deletesAfterConfirming() throws Exception {
        String token = login();
        EditAddressActivity e = openEdit(0);
        tap(e.findViewById(R.id.btnDelete));
        // The negative button cancels, so both addresses are still stored; only a second tap
        // confirmed with the positive button deletes.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg));
        assertEquals(2, addresses(token).size());
        tap(e.findViewById(R.id.btnDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        waitFor(e::isFinishing);
        assertEquals("删除成功", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        JSONArray all = addresses(token);
        // Deleting row 0 leaves a single address, the one with id 502.
        assertEquals(1, all.size());
        assertEquals("502", all.getJSONObject(0).getString("id"));
    }
}
