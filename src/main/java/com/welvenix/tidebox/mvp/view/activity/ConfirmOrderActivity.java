/*
 * Confirms an order for one product before it is placed. initBundleData reads the order type, box
 * id, quantity and product from the intent and picks the payment label and price text by type.
 * init requests the user info, whose saved address, or one picked on the address screen, fills the
 * address block. The confirm button refuses while the no-address block is visible, then posts
 * count, type, sku, address and, for type 1, the box id. showResult then opens payment for type 3,
 * or for other types opens the order list and closes.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.AddressModel;
import com.welvenix.tidebox.mvp.model.ProductModel_Attr;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认订单
 */

public class ConfirmOrderActivity extends HeadActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mScrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.mName)
    TextView mName;
    @BindView(R.id.mPhone)
    TextView mPhone;
    @BindView(R.id.mDetailAddress)
    TextView mDetailAddress;
    @BindView(R.id.mLayoutAddress)
    LinearLayout mLayoutAddress;
    @BindView(R.id.mLayoutNoAddress)
    RelativeLayout mLayoutNoAddress;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mNum)
    TextView mNum;
    @BindView(R.id.mUnit)
    TextView mUnit;
    @BindView(R.id.mLogisticFee)
    TextView mLogisticFee;
    @BindView(R.id.mPayType)
    TextView mPayType;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mLayout_BuyNum)
    RelativeLayout mLayoutBuyNum;

    /**
     * Replaced by the saved address from user info or by the one returned from the address screen;
     * its id is sent as addressId.
     */
    AddressModel addressModel = new AddressModel();
    /**
     * Product passed as the "item" extra; its id is sent as skuId and its count caps the quantity.
     */
    private ProductModel_Attr productModelAttr = new ProductModel_Attr();
    private HttpsPresenter mHttpsPresenter;


    private int num = 1;
    /**
     * Order type from the intent: 1 hides the quantity row and shows the cash price, 2 the
     * fragment price, 3 the cash price, 4 the currency price; 3 is also the only type sent on to
     * payment.
     */
    private int type = 1;
    private String boxId = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void init() {

        // The reply to this request decides whether the address block or the no-address block is
        // shown, which in turn gates the confirm button.
        new HttpsPresenter(this, this).request(new HashMap<String, String>(), "app/login/get/user/info");

    }

    private void showAddress() {
        mLayoutNoAddress.setVisibility(View.GONE);
        mLayoutAddress.setVisibility(View.VISIBLE);
        // Full opacity marks the confirm button as usable; the no-address branch dims it to 0.3.
        btnConfirm.setAlpha(1.0f);

        mDetailAddress.setText(addressModel.getProvinceName() + addressModel.getCityName() + addressModel.getAreaName() + addressModel.getAddress());
        mName.setText(addressModel.getContacts());
        mPhone.setText(addressModel.getPhone());

    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("确认订单");

        // A missing type extra falls back to 3 and a missing count to 1.
        type = getIntent().getIntExtra("type", 3);
        boxId = getIntent().getStringExtra("boxId");
        num = getIntent().getIntExtra("count", 1);
        mNum.setText("" + num);

        if (!Common.empty(getIntent().getSerializableExtra("item"))) {
            productModelAttr = (ProductModel_Attr) getIntent().getSerializableExtra("item");
            FrescoUtil.display(mImage, productModelAttr.getIcon());
            mTitle.setText(productModelAttr.getName());

        }
        // A type outside 1 to 4 leaves the pay label, price and quantity row as the layout set
        // them.
        if (type == 1) {
            mLayoutBuyNum.setVisibility(View.GONE);

            mPayType.setText("盲盒提取");
            mPrice.setText("¥ " + productModelAttr.getPriceCash());
        } else if (type == 2) {
            mLayoutBuyNum.setVisibility(View.VISIBLE);

            mPayType.setText("碎片兑换");
            mPrice.setText(productModelAttr.getPriceFragment() + " 个碎片");
        } else if (type == 3) {
            mLayoutBuyNum.setVisibility(View.VISIBLE);

            mPayType.setText("现金支付");
            mPrice.setText("¥ " + productModelAttr.getPriceCash());
        } else if (type == 4) {
            mLayoutBuyNum.setVisibility(View.VISIBLE);

            mPayType.setText("潮币支付");
            mPrice.setText(productModelAttr.getPriceFb() + " 潮币");
        }
        mHttpsPresenter = new HttpsPresenter(this, this);


    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result carrying data is taken as a picked address, whatever the request code;
        // showAddress then hides the no-address block so confirm is allowed.
        if (resultCode == RESULT_OK && data != null) {
            addressModel = (AddressModel) data.getSerializableExtra("item");
            showAddress();
        }
    }


    @Override
    public void showResult(String code, String data, String path) {
        if (code.equals("0")) {
            if (path.equals("app/mall/save/goods/order")) {
                if (!Common.empty(data)) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    // Type 3 goes on to payment with the new order's id and price, each passed
                    // only if the reply has it, and order type "2"; this screen is not finished
                    // and stays under the payment screen.
                    if (type == 3) {
                        Bundle bundle = new Bundle();
                        if (jsonObject.containsKey("id")) {
                            bundle.putString("orderId", jsonObject.getString("id"));
                        }
                        bundle.putString("orderType", "2");
                        if (jsonObject.containsKey("orderPrice")) {
                            bundle.putString("orderPrice", jsonObject.getString("orderPrice"));
                        }
                        Common.openActivity(this, PayActivity.class, bundle);

                    } else {
                        // Every other type is treated as already settled: the order list opens on
                        // index 1 with isBackHomePage set, and this screen closes.
                        ToastUtil.showShort("提取成功");
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 1);
                        bundle.putBoolean("isBackHomePage", true);
                        Common.openActivity(this, MyOrderListActivity.class, bundle);
                        finish();
                    }
                }
            } else if (path.equals("app/login/get/user/info")) {
                // An empty address value in appConfigPB shows the no-address block and dims
                // confirm; otherwise the value is parsed as JSON into addressModel.
                if (Common.empty(appConfigPB.getUserAddressVo())) {
                    mLayoutNoAddress.setVisibility(View.VISIBLE);
                    mLayoutAddress.setVisibility(View.GONE);
                    btnConfirm.setAlpha(0.3f);
                } else {
                    addressModel = JSON.parseObject(appConfigPB.getUserAddressVo(), AddressModel.class);
                    showAddress();

                }
            } else if (path.equals("app/pay/order/pay")) {


            }

        }
    }

    @OnClick({R.id.mLayoutAddress, R.id.mLayoutNoAddress, R.id.btnReduce, R.id.btnAdd, R.id.btnConfirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayoutAddress:
            case R.id.mLayoutNoAddress:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isResultOk", true);
                // Opens the address screen with request code 1 and isResultOk set; the picked
                // address comes back through onActivityResult.
                Common.openActivity(this, AddressManageActivity.class, bundle, 1, R.anim.push_right_in, R.anim.push_left_out);

                break;
            case R.id.btnReduce:
                if (num == 1) {
                    ToastUtil.showShort("购买数量最少为1");
                    return;
                }
                // Only the quantity label changes here; the price text set in initBundleData stays
                // the same.
                num--;
                mNum.setText("" + num);

                break;
            case R.id.btnAdd:

                // An empty stock count gives inventory 0 and blocks any increase; with count "5"
                // and num already 5 the add is refused.
                int inventory = 0;
                if (!Common.empty(productModelAttr.getCount())) {
                    inventory = Integer.parseInt(productModelAttr.getCount());
                }
                if (num >= inventory) {
                    ToastUtil.showShort("购买数量不能超过库存");
                    return;
                }
                num++;
                mNum.setText("" + num);
                break;
            case R.id.btnConfirm:
                // Whether an address was chosen is read from the no-address block's visibility.
                if (mLayoutNoAddress.getVisibility() == View.VISIBLE) {
                    ToastUtil.showShort("请选择收货地址");
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("count", num + "");
                map.put("type", type + "");
                // boxId, the held item's id from the intent, is sent only for box extraction.
                if (type == 1) {
                    map.put("boxId", boxId);
                }
                map.put("skuId", productModelAttr.getId());
                map.put("addressId", addressModel.getId());
                new HttpsPresenter(this, this).request(map, "app/mall/save/goods/order");

                break;
        }
    }
}
