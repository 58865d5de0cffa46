/*
 * Edits or deletes one saved delivery address. initBundleData reads an AddressModel from the
 * "item" extra, fills the form and remembers its id and region codes. onViewClicked then
 * dispatches four actions: the region picker, the default-address toggle, save and delete. Save
 * checks the fields in order, posts them through HttpsPresenter, and showResult finishes with
 * RESULT_OK. Delete calls the user API through an Rx observable and finishes with RESULT_OK in its
 * own observer. While the region picker is open the window is dimmed by bgAlpha and restored on
 * dismiss.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.address.JDCityPicker;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.database.AppConfigManager;
import com.welvenix.tidebox.dialog.MyAlertDialog;
import com.welvenix.tidebox.http.Api.ApiUtils;
import com.welvenix.tidebox.http.exception.ApiException;
import com.welvenix.tidebox.http.observer.HttpRxObservable;
import com.welvenix.tidebox.http.observer.HttpRxObserver;
import com.welvenix.tidebox.mvp.model.AddressModel;
import com.welvenix.tidebox.mvp.model.DeleteAddressModel;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.ToastUtil;
import com.welvenix.tidebox.widget.RLoadingDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class EditAddressActivity extends HeadActivity implements IBaseView {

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
     * Created anew on every tap of the location field.
     */
    JDCityPicker mJDCityPicker;
    /**
     * provinceId, cityId and areaId come either from the "item" extra or from the picker callback
     * and are sent as the three region codes on save.
     */
    private String provinceId;
    private String cityId;
    /**
     * Starts as an empty string and is replaced by the item's id in initBundleData; it is sent as
     * "id" on save and passed to the delete API.
     */
    private String id;
    private int curPosition = -1;
    private boolean noaddress = false;
    private HttpsPresenter mHttpsPresenter;
    private RLoadingDialog mLoadingDialog;
    /**
     * Starts as a fresh model and is replaced by the "item" extra; its isDefault value is toggled
     * by btnStatus and sent on save.
     */
    private AddressModel addressModel = new AddressModel();
    private boolean isDeleteAddress = false;// 标识是否是删除地址

    /**
     * Starts as an empty string, unlike provinceId and cityId, which stay null until set.
     */
    private String areaId = "";// 区的ID

    public EditAddressActivity() {
        super();
        id = "";
    }


    @OnClick({R.id.mLocation, R.id.btnStatus, R.id.commonui_actionbar_right_container,R.id.btnDelete})
    public void onViewClicked(View view) {
        // Common.isFastClick is a second repeat-click guard, on top of the binding's debounce; a
        // tap it rejects does nothing.
        if (Common.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mLocation:
                // The keyboard is hidden before the popup opens, and the window is dimmed to 0.7
                // until the dismiss listener below restores it to 1.
                hideKeyBoard();
                bgAlpha(0.7f);
                mJDCityPicker = new JDCityPicker(this, new JDCityPicker.onCitySelect() {
                    @Override
                    public void onSelect(String provinceName, String cityName, String areaName,
                                         String provinceId, String cityId, String areaId) {
                        // The picker's names are joined with three spaces for display, while the
                        // three ids are kept for the request.
                        mLocation.setText(provinceName + "   " + cityName + "   " + areaName);
                        EditAddressActivity.this.provinceId = provinceId;
                        EditAddressActivity.this.cityId = cityId;
                        EditAddressActivity.this.areaId = areaId;
                    }

                }, 2);

                //判断是否有navigationbar
                int height = getDaoHangHeight(this);

                // With BOTTOM gravity the y offset is measured up from the bottom, so a navigation
                // bar height of, say, 96 px lifts the popup clear of the bar; with no bar the
                // offset is 0.
                mJDCityPicker.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, height);
                // Set after showAtLocation; it still runs because it fires only on dismiss.
                mJDCityPicker.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        bgAlpha(1f);
                    }
                });
                break;
            case R.id.btnStatus:

                // 2 becomes 1 with the open icon; any other value, such as 1, becomes 2 with the
                // closed icon.
                if (addressModel.getIsDefault() == 2) {
                    addressModel.setIsDefault(1);
                    btnStatus.setImageResource(R.mipmap.ic_button_open);
                } else {
                    addressModel.setIsDefault(2);
                    btnStatus.setImageResource(R.mipmap.ic_button_close);
                }
                break;

            case R.id.commonui_actionbar_right_container:

                // 编辑发送请求
                Map map = new HashMap<>();
                // Checks run in form order and stop at the first failure with a toast, so no
                // request is sent unless every field passes.
                if (Common.empty(etConsignee.getText().toString())) {
                    ToastUtil.showShort("收货人姓名不能为空！");
                    return;
                }
                map.put("contacts", etConsignee.getText().toString());
                if (Common.empty(etTelephone.getText().toString())) {
                    ToastUtil.showShort("收货人电话不能为空！");
                    return;
                }
                // Only the length is checked, not the digits: a 10-character number is rejected
                // and any 11 characters pass.
                if (etTelephone.getText().toString().length() != 11) {
                    ToastUtil.showShort("收货人电话号码格式错误");
                    return;
                }
                map.put("phone", etTelephone.getText().toString());
                // Only the displayed location text is checked; the codes are taken from the fields
                // as they stand.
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
                // The int is sent as text, so 1 becomes "1".
                map.put("isDefault", addressModel.getIsDefault() + "");

                isDeleteAddress = false;

                map.put("id", id);
                // The reply arrives in showResult with this path as its tag.
                mHttpsPresenter.request(map, "app/center/edit/address");

                break;
            case R.id.btnDelete:

                // Deletion runs only after the positive button of the confirmation dialog; the
                // negative button's handler is empty.
                new MyAlertDialog(EditAddressActivity.this).builder().setTitle("提示")
                    .setMsg("确定删除该地址？")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            isDeleteAddress = true;
                            DeleteAddressModel deleteAddressModel = new DeleteAddressModel();
                            deleteAddressModel.addressId = id;

                            // Delete bypasses HttpsPresenter and calls the user API with the
                            // stored token, "app" and the address id. The subscription is tied to
                            // the activity lifecycle and ends at PAUSE.
                            HttpRxObservable.getObservable(
                                ApiUtils.getUserApi().deleteAddress(
                                    AppConfigManager.getInitedAppConfig().getToken(), "app",
                                    id),
                                EditAddressActivity.this, ActivityEvent.PAUSE,
                                "app/center/delete/address").subscribe(new HttpRxObserver() {
                                @Override
                                protected void onStart(Disposable d) {
                                    // The loading dialog is shown only when it exists and the
                                    // activity is not finishing.
                                    if (mLoadingDialog != null && !isFinishing()) {
                                        mLoadingDialog.show();
                                    }
                                }

                                @Override
                                protected void onError(ApiException e, String urlmethod) {

                                    if (mLoadingDialog != null && mLoadingDialog.isShowing()
                                        && !isFinishing()) {
                                        mLoadingDialog.dismiss();
                                    }

                                    // On failure the dialog is dismissed, the error text is shown
                                    // and the screen stays open.
                                    ToastUtil.showShort(e.getMsg());
                                }

                                @Override
                                protected void onSuccess(Object data, String urlmethod) {

                                    if (mLoadingDialog != null && mLoadingDialog.isShowing()
                                        && !isFinishing()) {
                                        mLoadingDialog.dismiss();
                                    }
                                    // A non-empty reply text is shown as a toast before the screen
                                    // closes, and the caller receives RESULT_OK.
                                    if (!Common.empty(data.toString())) {
                                        ToastUtil.showShort(data.toString());
                                    }

                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            });

                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                        }
                    })
                    .show();

                break;

        }
    }

    /**
     * 获取显示虚拟按键的高度
     * */
    public int getDaoHangHeight(Context context) {
        // Returns 0 when the system has no config_showNavigationBar resource or sets it to false.
        int result = 0;

        int showId = context.getResources()
                .getIdentifier("config_showNavigationBar", "bool", "android");
        // showId is 0 when the system has no such bool; otherwise the bar's height in pixels is
        // read from the platform's navigation_bar_height dimension.
        if (showId != 0 && context.getResources().getBoolean(showId)) {
            int resourceId = context.getResources()
                    .getIdentifier("navigation_bar_height", "dimen", "android");
            return context.getResources()
                    .getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void init() {

    }

    @Override
    public void showResult(String resultCode, String data, String tag) {
        // Codes other than "0" are dropped here without a toast.
        if (!resultCode.equals("0")) {
            return;
        }

        // Only the save path is handled here; delete replies go to the observer in onViewClicked.
        if (tag.equals("app/center/edit/address")) {
            ToastUtil.showShort("保存成功");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void initBundleData() {
        if (!Common.empty(getIntent().getStringExtra("map"))) {
            getIntent().getStringExtra("map");
        }
        noaddress = getIntent().getBooleanExtra("noaddress", false);
        curPosition = getIntent().getIntExtra("curPosition", -1);
        // Edit mode is chosen only when an "item" extra is present; only then are the title, the
        // right-hand save text and the form filled.
        if (!Common.empty(getIntent().getSerializableExtra("item"))) {
            mActionBar.setTitle("编辑收货地址")
                    .setRightText("保存")
                    .setRightTextColor(getResources().getColor(R.color.clor333));

            // The extra must be an AddressModel or the cast throws.
            addressModel = (AddressModel) getIntent().getSerializableExtra("item");
            id = addressModel.getId();
            etConsignee.setText(addressModel.getContacts());
            etTelephone.setText(addressModel.getPhone());
            etDetailAddress.setText(addressModel.getAddress());
            mLocation.setText(
                addressModel.getProvinceName() + "   " + addressModel.getCityName() + "   "
                    + addressModel.getAreaName());
            // isDefault 1 shows the open icon and any other value the closed one, matching the
            // toggle in onViewClicked.
            if (addressModel.getIsDefault() == 1) {
                btnStatus.setImageResource(R.mipmap.ic_button_open);
            } else {
                btnStatus.setImageResource(R.mipmap.ic_button_close);
            }
            provinceId = addressModel.getProvinceCode();
            cityId = addressModel.getCityCode();
            areaId = addressModel.getAreaCode();
        }

        // The presenter is created here, so the save branch depends on initBundleData having run.
        mHttpsPresenter = new HttpsPresenter(this, this);
    }

    /**
     * set当前画面的透明度
     */
    private void bgAlpha(float f) {
        // The window alpha runs from 0 to 1; the attributes must be set back on the window for the
        // change to take effect.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f;
        getWindow().setAttributes(layoutParams);
    }
}
