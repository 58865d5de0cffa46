/*
 * Lets the user buy a chosen number of fragments with the in-app currency. initBundleData fills
 * the screen from the FragmentTransactionModel passed as the "item" extra. The reduce and add
 * buttons move num between 1 and the model's stock count and redraw the total as unit price times
 * num. The buy button posts fragmentId and count to the purchase path, and showResult answers a
 * successful reply with a dialog offering to keep buying or leave.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.dialog.MyAlertDialog;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.FragmentTransactionModel;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买碎片
 */

public class BuyFragmentActivity extends HeadActivity {


    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mNumber)
    TextView mNumber;
    @BindView(R.id.mNum)
    TextView mNum;
    @BindView(R.id.mLayout_BuyNum)
    RelativeLayout mLayoutBuyNum;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mMoney)
    TextView mMoney;

    /**
     * Starts as a fresh model so the click handlers have an object to read even when no item extra
     * was passed.
     */
    private FragmentTransactionModel fragmentTransactionModel = new FragmentTransactionModel();

    /**
     * Quantity to buy; the reduce button keeps it at 1 or more and the add button keeps it at most
     * the stock count.
     */
    private int num = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_buy_fragment;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("购买碎片");

        if (!Common.empty(getIntent().getSerializableExtra("item"))) {
            fragmentTransactionModel = (FragmentTransactionModel) getIntent().getSerializableExtra("item");
            mTitle.setText(fragmentTransactionModel.getName());
            FrescoUtil.display(mImage, fragmentTransactionModel.getIcon());
            mPrice.setText(fragmentTransactionModel.getPriceFb());
            // The total starts as one unit's price, matching num's initial value of 1.
            mMoney.setText("总价：" + fragmentTransactionModel.getPriceFb() + "潮币");
        }

    }

    @Override
    public void showResult(String code, String data, String path) {
        if (code.equals("0")) {
            if (path.equals("app/trans/save/fb/fragment")) {
                // The dialog appears only when the success reply carries a non-empty body; num and
                // the totals are left as they were either way.
                if (!Common.empty(data)) {
                    new MyAlertDialog(this).builder().setTitle("提示")
                            .setMsg("购买成功！是否继续购买碎片？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // stay on this page to keep buying
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .show();

                }
            }

        }
    }


    @OnClick({R.id.btnReduce, R.id.btnAdd, R.id.btnBuy})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnBuy:

                Map<String, String> map = new HashMap<>();
                map.put("fragmentId", fragmentTransactionModel.getId());
                // The count goes out as a decimal string, since every value in the request map is
                // a string.
                map.put("count", num + "");
                new HttpsPresenter(BuyFragmentActivity.this, BuyFragmentActivity.this).request(map, "app/trans/save/fb/fragment");


                break;
            case R.id.btnReduce:
                // At 1 the decrement is refused with a toast and num is left unchanged.
                if (num == 1) {
                    ToastUtil.showShort("购买数量最少为1");
                    return;
                }
                num--;
                mNum.setText("" + num);
                // An empty price counts as 0, so the total then shows 0; with price "20" and num
                // going from 3 to 2 the total shows 40.
                int price = 0;
                if (!Common.empty(fragmentTransactionModel.getPriceFb())) {
                    price = Integer.parseInt(fragmentTransactionModel.getPriceFb());
                }
                int total = price * num;
                mMoney.setText("总价：" + total + "潮币");
                break;
            case R.id.btnAdd:
                int inventory = 0;
                if (!Common.empty(fragmentTransactionModel.getCount())) {
                    inventory = Integer.parseInt(fragmentTransactionModel.getCount());
                }
                // An empty stock count gives inventory 0, so no increase is allowed; with count
                // "3" and num already 3 the add is refused.
                if (num >= inventory) {
                    ToastUtil.showShort("购买数量不能超过库存");
                    return;
                }
                num++;
                mNum.setText("" + num);
                int price2 = 0;
                if (!Common.empty(fragmentTransactionModel.getPriceFb())) {
                    price2 = Integer.parseInt(fragmentTransactionModel.getPriceFb());
                }
                int total2 = price2 * num;
                mMoney.setText("总价：" + total2 + "潮币");
                break;
        }
    }

}
