/*
 * Collects a new delivery address, validates it and posts it through HttpsPresenter under
 * Constant.ADDADDRESS. The region comes from a JDCityPicker popup whose callback fills both the
 * shown text and the three region ids, while the switch icon toggles isDefault. Only a success
 * reply for that tag is acted on: a toast, RESULT_OK, then the screen closes so that the opener
 * can reload.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvenix.tidebox.R;
import com.welvenix.tidebox.address.JDCityPicker;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.config.Constant;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 新增收货地址: the new-address twin of EditAddressActivity; a save ends with RESULT_OK.
 */
public class AddAddressActivity extends HeadActivity {

    @BindView(R.id.et_Consignee)
    EditText etConsignee;
    @BindView(R.id.et_Telephone)
    EditText etTelephone;
    @BindView(R.id.mLocation)
    TextView mLocation;
    @BindView(R.id.et_DetailAddress)
    EditText etDetailAddress;
    @BindView(R.id.btnStatus)
    ImageView btnStatus;

    /**
     * The picker is rebuilt on each tap of the region field, so every tap shows a fresh popup and
     * this field only holds the latest one.
     */
    JDCityPicker mJDCityPicker;
    private String provinceId = "";
    private String cityId = "";
    private String areaId = "";
    /**
     * Starts as 2, so a new address is only made default when the switch is tapped an odd number
     * of times.
     */
    private int isDefault = 2;// 1 默认地址, 2 非默认
    private HttpsPresenter mHttpsPresenter;

    @OnClick({R.id.mLocation, R.id.btnStatus, R.id.commonui_actionbar_right_container})
    public void onViewClicked(View view) {
        // This is the shared 500 ms guard from Common: a tap within that window of the last
        // accepted tap, on any screen, is dropped.
        if (Common.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mLocation:
                hideKeyBoard();
                // Dims the whole window to 70% while the popup is up; the dismiss listener below
                // restores full opacity.
                bgAlpha(0.7f);
                // Flag 1: the picker sends its region requests through this activity.
                mJDCityPicker = new JDCityPicker(this, new JDCityPicker.onCitySelect() {
                    @Override
                    public void onSelect(String provinceName, String cityName, String areaName,
                                         String provinceId, String cityId, String areaId) {
                        mLocation.setText(provinceName + "   " + cityName + "   " + areaName);
                        AddAddressActivity.this.provinceId = provinceId;
                        AddAddressActivity.this.cityId = cityId;
                        AddAddressActivity.this.areaId = areaId;
                    }
                }, 1);
                // Anchored at the bottom of the decor view and lifted by the navigation bar
                // height, so the popup sits above the on-screen buttons; the offset is 0 when the
                // device has none.
                mJDCityPicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, getDaoHangHeight());
                mJDCityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        bgAlpha(1f);
                    }
                });
                break;
            case R.id.btnStatus:
                // Flips between 2 and 1 and swaps the icon with it, so the value and the icon stay
                // in step.
                if (isDefault == 2) {
                    isDefault = 1;
                    btnStatus.setImageResource(R.mipmap.ic_button_open);
                } else {
                    isDefault = 2;
                    btnStatus.setImageResource(R.mipmap.ic_button_close);
                }
                break;
            case R.id.commonui_actionbar_right_container:
                Map<String, String> map = new HashMap<>();
                // Fields are checked top to bottom, and the first failure shows a toast and
                // returns, so the half-filled map is dropped and nothing is sent.
                if (Common.empty(etConsignee.getText().toString())) {
                    ToastUtil.showShort("收货人姓名不能为空！");
                    return;
                }
                map.put("contacts", etConsignee.getText().toString());
                if (Common.empty(etTelephone.getText().toString())) {
                    ToastUtil.showShort("收货人电话不能为空！");
                    return;
                }
                // Only the length is checked: any 11 characters pass, while 10 or 12 fail.
                if (etTelephone.getText().toString().length() != 11) {
                    ToastUtil.showShort("收货人电话号码格式错误");
                    return;
                }
                map.put("phone", etTelephone.getText().toString());
                // This checks the shown text, not the ids; the picker callback sets both together.
                if (Common.empty(mLocation.getText().toString())) {
                    ToastUtil.showShort("收货人所在地区不能为空！");
                    return;
                }
                map.put("provinceCode", provinceId);
                map.put("cityCode", cityId);
                map.put("areaCode", areaId);
                if (Common.empty(etDetailAddress.getText().toString())) {
                    ToastUtil.showShort("收货人详细地址不能为空！");
                    return;
                }
                map.put("address", etDetailAddress.getText().toString());
                map.put("isDefault", isDefault + "");
                mHttpsPresenter.request(map, Constant.ADDADDRESS);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("新增收货地址")
                .setRightText("保存")
                .setRightTextColor(getResources().getColor(R.color.clor333));
        mHttpsPresenter = new HttpsPresenter(this, this);
    }

    @Override
    protected void init() {

    }

    @Override
    public void showResult(String code, String data, String tag) {
        // Errors and other tags are ignored here, so after a failed save the screen stays open
        // with the entered data.
        if (code.equals("0") && Constant.ADDADDRESS.equals(tag)) {
            ToastUtil.showShort("保存成功");
            // AddressManageActivity opens this screen with request code 3 and reloads its list on
            // RESULT_OK.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * 获取显示虚拟按键的高度
     */
    private int getDaoHangHeight() {
        // getIdentifier returns 0 when the system has no such resource; in that case, or when the
        // flag is false, no offset is used.
        int showId = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (showId != 0 && getResources().getBoolean(showId)) {
            int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private void bgAlpha(float f) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f;
        getWindow().setAttributes(layoutParams);
    }
}
