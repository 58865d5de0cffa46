/*
 * Lets the user sell a chosen count of one item, either a product (type 1) or a fragment (any
 * other type), which arrives as a serializable extra. initBundleData reads the type, the item and
 * the title; init fills the image, name, held count and price from that item. The add and reduce
 * buttons keep num between 1 and the held count. The confirm button posts the item id and num to
 * the goods or fragment sale endpoint. A success answer opens PaySuccessActivity flagged
 * isSellSuccess and closes this screen.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 出售商品/碎片
 */
public class SellFragmentActivity extends HeadActivity {

    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mNumber)
    TextView mNumber;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.btnBuy)
    TextView btnBuy;
    @BindView(R.id.mNum)
    TextView mNum;
    @BindView(R.id.mLayout_BuyNum)
    RelativeLayout mLayoutBuyNum;
    @BindView(R.id.mMoney)
    TextView mMoney;

    private int type = 1;//出售类型，type=1：出售商品，其他:出售碎片

    /**
     * Chosen sale quantity; starts at 1 and is shown in mNum after each change.
     */
    private int num = 1;

    /**
     * Placeholder item; initBundleData replaces it with the item extra, and both init and the sale
     * request read from it.
     */
    private TideboxListModel_HomePage warehouseModel = new TideboxListModel_HomePage();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_buy_fragment;
    }

    @Override
    protected void init() {
        FrescoUtil.display(mImage, warehouseModel.getIcon());
        mTitle.setText(warehouseModel.getName());
        mNumber.setText("数量：" + warehouseModel.getCount());
        mPrice.setText(warehouseModel.getToFbNumber());
    }

    @Override
    protected void initBundleData() {
        // type defaults to 1 (sell product) when the extra is absent.
        type = getIntent().getIntExtra("type", 1);
        warehouseModel = (TideboxListModel_HomePage) getIntent().getSerializableExtra("item");


        btnBuy.setText("确认出售");
        if (type == 1) {
            mActionBar.setTitle("出售商品");
        } else {
            mActionBar.setTitle("出售碎片");
        }
    }


    @OnClick({R.id.btnAdd, R.id.btnBuy, R.id.btnReduce})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                // An empty count puts no upper limit on num; otherwise the count is parsed as an
                // integer. Example with count "3": taps take num from 1 to 2 to 3, and the next
                // tap is refused with a toast.
                if (!Common.empty(warehouseModel.getCount()) && (num >= Integer.parseInt(warehouseModel.getCount()))) {
                    ToastUtil.showShort("出售数量不能大于持有数量");
                    return;
                }
                num += 1;
                mNum.setText("" + num);
                break;
            case R.id.btnReduce:
                // num is never taken below 1.
                if (num == 1) {
                    ToastUtil.showShort("出售数量最少为1");
                    return;
                }
                num -= 1;
                mNum.setText("" + num);
                break;
            case R.id.btnBuy:

                Map<String, String> map = new HashMap<>();
                // The id key tells the server which kind is sold: goodsId for products, fragmentId
                // for fragments.
                if (type == 1) {
                    map.put("goodsId", warehouseModel.getId());
                    map.put("count", num + "");
                    new HttpsPresenter(this, this).request(map, "app/trans/save/goods/fb");
                } else {
                    map.put("fragmentId", warehouseModel.getId());
                    map.put("count", num + "");
                    new HttpsPresenter(this, this).request(map, "app/trans/save/fragment/fb");
                }


                break;
        }
    }


    @Override
    public void showResult(String code, String data, String url) {
        // Non-zero codes do nothing here, so the screen stays open with its current quantity.
        if (code.equals("0")) {
            if (url.equals("app/trans/save/fragment/fb")) { //出售碎片
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSellSuccess", true);
                Common.openActivity(SellFragmentActivity.this, PaySuccessActivity.class, bundle);

            } else if (url.equals("app/trans/save/goods/fb")) { //出售商品
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSellSuccess", true);
                Common.openActivity(SellFragmentActivity.this, PaySuccessActivity.class, bundle);
            }

            // finish runs after any success code, whatever the URL.
            finish();
        }
    }

}
