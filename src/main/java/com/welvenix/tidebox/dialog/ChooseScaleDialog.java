/*
 * A bottom sheet that lets the user pick one value per product attribute and a quantity, then pay.
 * On construction, init pre-selects the first value of each attribute, requests the price of that
 * combination and installs ScaleAdapter, whose selection changes go out through
 * OnGetCurPriceClick. Price responses arrive in showResult, which parses them and calls the public
 * notifyAttr. notifyAttr stores the variant in productModelAttr, which the plus button reads for
 * stock and the pay buttons pass to OngetAttrClick. Until a variant arrives, productModelAttr is
 * an empty model, so stock counts as 0.
 */
package com.welvenix.tidebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.adapter.ScaleAdapter;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.ProductDetailsModel;
import com.welvenix.tidebox.mvp.model.ProductModel_Attr;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.activity.ProductDetailsActivity;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情 选择属性
 *
 * Bottom sheet for choosing product attributes and quantity; it requests the price of the
 * chosen combination and implements IBaseView to receive it.
 */
public class ChooseScaleDialog extends Dialog implements IBaseView {
    private Context mContext;
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mMoney)
    TextView mMoney;
    @BindView(R.id.mLayoutClose)
    RelativeLayout mLayoutClose;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNum)
    TextView mNum;
    @BindView(R.id.btnCoinPay)
    TextView btnCoinPay;
    @BindView(R.id.mUnit)
    TextView mUnit;

    /**
     * The constructor replaces this with its argument. Its attribute keys drive both the price
     * request and the adapter's list.
     */
    private ProductDetailsModel detailsModel = new ProductDetailsModel();
    /**
     * The current variant, with its price, stock and icon. It starts empty and notifyAttr replaces
     * it.
     */
    private ProductModel_Attr productModelAttr = new ProductModel_Attr();

    /**
     * The quantity to buy, kept between 1 and the variant's stock by the plus and minus handlers
     * and by notifyAttr.
     */
    private int num = 1;


    public ChooseScaleDialog(Context context, ProductDetailsModel productModel) {
        super(context, R.style.AlphaDialogStyle);
        this.mContext = context;
        this.detailsModel = productModel;
        init();
    }

    /**
     * Runs on first show, after init has built the content. It places the window at the bottom and
     * makes it span the full display width.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = display.getWidth();
        getWindow().setAttributes(attributes);
    }


    private void init() {
        setContentView(R.layout.dialog_choose_scale);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        mTitle.setText(detailsModel.getName());

        // Pre-selects the first value of each attribute key that has values, so a price can be
        // requested before the user picks anything.
        if (detailsModel.getGoodsAttrKeyVos().size() > 0) {
            for (int j = 0; j < detailsModel.getGoodsAttrKeyVos().size(); j++) {
                if (detailsModel.getGoodsAttrKeyVos().get(j).getGoodsAttrValVos().size() > 0) {
                    detailsModel.getGoodsAttrKeyVos().get(j).getGoodsAttrValVos().get(0).setCheck(true);
                }
            }
        }

        // Builds a comma-joined list of one checked value id per key, e.g. ids 12 and 37 give
        // "12,37". A key with no checked value is skipped.
        int length = detailsModel.getGoodsAttrKeyVos().size();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            int childrenLength = detailsModel.getGoodsAttrKeyVos().get(i).getGoodsAttrValVos().size();
            for (int k = 0; k < childrenLength; k++) {
                if (detailsModel.getGoodsAttrKeyVos().get(i).getGoodsAttrValVos().get(k).isCheck()) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(detailsModel.getGoodsAttrKeyVos().get(i).getGoodsAttrValVos().get(k).getId());
                    break;
                }
            }
        }
        if (!Common.empty(builder.toString())) {
            Map<String, String> params = new HashMap<>();
            params.put("attr", builder.toString());
            // The context is cast to ProductDetailsActivity, so whenever a request is made here
            // the dialog must have been created with that activity; any other context throws
            // ClassCastException.
            HttpsPresenter presenter = new HttpsPresenter(this, (ProductDetailsActivity) mContext);
            // The reply comes back through showResult, with this path as its tag.
            presenter.request(params, "app/mall/get/goods/attr/price");
        }


        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        ScaleAdapter adapter = new ScaleAdapter(detailsModel.getGoodsAttrKeyVos());
        // This dialog sends no request of its own for selection changes. The adapter's value ids
        // go only to the outside listener, if one is set.
        adapter.setOnGetCurPriceClick(new ScaleAdapter.OnGetCurPriceClick() {
            @Override
            public void onGetCurPriceClick(String valueIds) {
                //根据已经选择的规格获取当前选中的商品详情
                if (mOnGetCurPriceClick != null) {
                    mOnGetCurPriceClick.onGetCurPriceClick(valueIds);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.mLayoutClose, R.id.btnCoinPay, R.id.btnReduce, R.id.btnAdd, R.id.btnCashPay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLayoutClose:
                dismiss();
                break;
            // The pay type follows which price the variant has: 2 when priceFb is empty, otherwise
            // 4, with cash as type 3. If no OngetAttrClick is set, nothing happens and the dialog
            // stays open.
            case R.id.btnCoinPay:
                if (mOngetAttrClick != null) {
                    if (Common.empty(productModelAttr.getPriceFb())) {
                        //碎片支付
                        mOngetAttrClick.ongetAttrClick(num, 2, productModelAttr);
                    } else {
                        //潮币支付
                        mOngetAttrClick.ongetAttrClick(num, 4, productModelAttr);
                    }
                    dismiss();
                }
                break;
            case R.id.btnReduce:
                if (num == 1) {
                    ToastUtil.showShort("购买数量最少为1");
                } else {
                    num = num - 1;
                    mNum.setText(num + "");
                }
                break;
            case R.id.btnAdd:
                int count;
                // With no stock value yet, count is 0. num, which is at least 1, already meets it,
                // so plus is refused until a variant with stock arrives.
                if (Common.empty(productModelAttr.getCount())) {
                    count = 0;
                } else {
                    count = Integer.parseInt(productModelAttr.getCount());
                }
                // num is capped at the stock count, e.g. with stock 3 plus stops at 3. A variant
                // with less stock brings num down to it in notifyAttr.
                if (num >= count) {
                    ToastUtil.showShort("购买数量不能超过库存");
                } else {
                    num = num + 1;
                    mNum.setText(num + "");
                }
                break;
            case R.id.btnCashPay:
                //现金支付
                if (mOngetAttrClick != null) {
                    mOngetAttrClick.ongetAttrClick(num, 3, productModelAttr);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Applies a variant: it copies the product name into it, clamps num, and shows the icon and
     * prices. For example, num 5 with stock "3" becomes 3, and stock "0" gives 1 through Math.max,
     * not 0. An empty stock leaves num unchanged.
     */
    public void notifyAttr(ProductModel_Attr productModel) {
        this.productModelAttr = productModel;
        productModelAttr.setName(detailsModel.getName());
        if (!Common.empty(productModelAttr.getCount()) && num > Integer.parseInt(productModelAttr.getCount())) {
            num = Math.max(1, Integer.parseInt(productModelAttr.getCount()));
            mNum.setText(num + "");
        }
        FrescoUtil.display(mImage, productModelAttr.getIcon());
        // An empty priceFb switches the unit label, pay button text and shown price to the
        // fragment price. onClick uses the same test to pick the pay type.
        if (Common.empty(productModelAttr.getPriceFb())) {
            mUnit.setText("碎片");
            btnCoinPay.setText("碎片支付");
            mPrice.setText(productModelAttr.getPriceFragment());
        } else {
            mUnit.setText("潮币");
            btnCoinPay.setText("潮币支付");
            mPrice.setText(productModelAttr.getPriceFb());
        }
        mMoney.setText("¥ " + productModelAttr.getPriceCash());
    }

    @Override
    public void showResult(String code, String data, String tag) {
        // Only successful responses (code "0") for the attribute price call are handled; other
        // requests and errors are ignored silently.
        if (code.equals("0") && tag.equals("app/mall/get/goods/attr/price")) {
            // An empty response body leaves the current variant and its display unchanged.
            if (!Common.empty(data)) {
                ProductModel_Attr productModelAttr = JSON.parseObject(data, ProductModel_Attr.class);
                notifyAttr(productModelAttr);
            }
        }
    }

    private OngetAttrClick mOngetAttrClick;

    public interface OngetAttrClick {
        /**
         * payType is 2, 3 or 4, as chosen in onClick. productModel is the current variant, which
         * is still the empty initial model if no price has arrived.
         */
        void ongetAttrClick(int count, int payType, ProductModel_Attr productModel);
    }

    public void setOngetAttrClick(OngetAttrClick mOngetAttrClick) {
        this.mOngetAttrClick = mOngetAttrClick;
    }


    private OnGetCurPriceClick mOnGetCurPriceClick;

    public interface OnGetCurPriceClick {
        void onGetCurPriceClick(String attrString);
    }

    public void setOnGetCurPriceClick(OnGetCurPriceClick mOnGetCurPriceClick) {
        this.mOnGetCurPriceClick = mOnGetCurPriceClick;
    }

}
