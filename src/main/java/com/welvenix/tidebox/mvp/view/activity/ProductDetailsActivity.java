/*
 * Shows one mall product. init requests the goods details, and showResult handles every response
 * by its request path: it fills the title, price, HTML description and banner, then asks for the
 * user's balance. That balance is shown as 碎片 or 潮币 depending on which price the loaded
 * detailsModel carries, so it must be handled after the details. The buy button either goes
 * straight to ConfirmOrderActivity in extract mode or opens ChooseScaleDialog. The dialog's
 * attribute changes round-trip through the attr/price request, and its confirm opens
 * ConfirmOrderActivity with the chosen count, type and attribute.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.stx.xhb.xbanner.XBanner;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.database.AppConfigManager;
import com.welvenix.tidebox.dialog.ChooseScaleDialog;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.BannerModel;
import com.welvenix.tidebox.mvp.model.ProductDetailsModel;
import com.welvenix.tidebox.mvp.model.ProductModel_Attr;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mywebview.MyWebView;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

//商品中心商品详情界面
public class ProductDetailsActivity extends HeadActivity {
    @BindView(R.id.btnBuy)
    TextView btnBuy;
    @BindView(R.id.mMoney)
    TextView mMoney;
    @BindView(R.id.mWebview)
    MyWebView mWebview;
    @BindView(R.id.mValue)
    TextView mValue;
    @BindView(R.id.mPrice2)
    TextView mPrice2;
    @BindView(R.id.mUnit)
    TextView mUnit;
    @BindView(R.id.mPrice)
    TextView mPrice;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.banner)
    XBanner banner;

    /**
     * Holds "" unless initBundleData copies a non-empty "goodsId" extra; init sends whatever value
     * it holds at that moment.
     */
    private String goodsId = "";
    /**
     * Starts as an empty model so it is never null when the balance branch or the dialog reads it;
     * replaced wholesale by the parsed details response.
     */
    private ProductDetailsModel detailsModel = new ProductDetailsModel();

    /**
     * Decides both the button text and whether a click skips the spec dialog.
     */
    private boolean extractGoods = false;//是否提取
    /**
     * Created on the first non-extract click and reused afterwards, so attr/price responses reach
     * the dialog the user is looking at; dropped when the details arrive, and null in extract mode.
     */
    private ChooseScaleDialog chooseScaleDialog;

    /**
     * Filled only when the product has a 潮币 price; fragmentNum is filled only otherwise.
     */
    private String fbNum = "";//我的潮币
    private String fragmentNum = "";//我的碎片


    /**
     * 初始化控件
     */
    @Override
    protected void init() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Only screens above 240 dpi get the larger font size of 40; at 240 dpi or less the
        // WebView default stays.
        if (dm.densityDpi > DisplayMetrics.DENSITY_HIGH) {
            mWebview.getSettings().setDefaultFontSize(40);
        }
        // The banner adapter must be installed before showResult calls setBannerData, or the
        // images would not be loaded.
        initBanner();
        //获取商品详情
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsId", goodsId);
        // The answer comes back through showResult with this path as url.
        new HttpsPresenter(ProductDetailsActivity.this, ProductDetailsActivity.this).request(params, "app/mall/get/goods/details");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_details;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("商品详情");
        extractGoods = getIntent().getBooleanExtra("extractGoods", false);
        // An empty or absent extra keeps the "" default.
        if (!Common.empty(getIntent().getStringExtra("goodsId"))) {
            goodsId = getIntent().getStringExtra("goodsId");
        }
        if (extractGoods) {
            btnBuy.setText("立即提取");
        } else {
            btnBuy.setText("立即购买");
        }
    }

    @Override
    public void showResult(String status, String data, String url) {
        // Only status "0" is acted on; any other status leaves the screen unchanged.
        if (status.equals("0")) {
            if (url.equals("app/mall/get/goods/details")) {
                if (!Common.empty(data)) {
                    //赋值
                    detailsModel = JSON.parseObject(data, ProductDetailsModel.class);
                    // A dialog built before the details arrived is rebuilt from them on the next click.
                    chooseScaleDialog = null;
                    mTitle.setText(detailsModel.getName());
                    // An empty 潮币 price means the item is priced in fragments, e.g. priceFb "" and
                    // priceFragment "50" shows "50 碎片". The same test later picks which balance to
                    // show.
                    if (Common.empty(detailsModel.getPriceFb())) {
                        //价格设置为碎片
                        mUnit.setText("碎片");
                        mPrice.setText(detailsModel.getPriceFragment());
                    } else {
                        //价格设置为潮币
                        mUnit.setText("潮币");
                        mPrice.setText(detailsModel.getPriceFb());
                    }
                    // The cash price is shown in both cases.
                    mValue.setText("¥" + detailsModel.getPriceCash());
                    mPrice2.setText("价格：¥" + detailsModel.getPriceCash() + "（潮币不足可人民币直接购买）");
                    mWebview.loadDataWithBaseURL(null, detailsModel.getDetails(), "text/html", "UTF-8", null);
                    if (banner != null) {
                        banner.setBannerData(R.layout.item_fresco, detailsModel.getGoodsBannerVos());
                    }
                }
                //获取用户的潮币数
                HashMap<String, String> map = new HashMap<String, String>();
                // This is sent even when the details data was empty. Without a stored token it is
                // never sent, and mMoney keeps its layout text.
                if (!Common.empty(AppConfigManager.getInitedAppConfig().getToken())) {
                    new HttpsPresenter(ProductDetailsActivity.this, ProductDetailsActivity.this).request(map, "app/index/get/count", false);
                }
            } else if (url.equals("app/mall/get/goods/attr/price")) {
                if (!Common.empty(data)) {
                    ProductModel_Attr model = JSON.parseObject(data, ProductModel_Attr.class);
                    // If the dialog has not been created yet, the price result is dropped.
                    if (chooseScaleDialog != null) {
                        chooseScaleDialog.notifyAttr(model);
                    }
                }
            } else if (url.equals("app/mall/save/goods/order")) {
                if (!Common.empty(data)) {
                    // Opens payment with orderType fixed at "2". The id and orderPrice entries are
                    // added only when the response contains those keys.
                    JSONObject json = JSON.parseObject(data);
                    Bundle b = new Bundle();
                    if (json.containsKey("id")) {
                        b.putString("orderId", json.getString("id"));
                    }
                    b.putString("orderType", "2");
                    if (json.containsKey("orderPrice")) {
                        b.putString("orderPrice", json.getString("orderPrice"));
                    }
                    Common.openActivity(ProductDetailsActivity.this, PayActivity.class, b);
                }
            } else if (url.equals("app/index/get/count")) {
                if (!Common.empty(data)) {
                    JSONObject json = JSON.parseObject(data);
                    // Relies on detailsModel already being parsed, which holds because this
                    // request is only sent from the details branch.
                    if (Common.empty(detailsModel.getPriceFb())) {
                        //积分为碎片
                        if (json.containsKey("fragmentCount")) {
                            fragmentNum = json.getString("fragmentCount");
                            mMoney.setText("我的碎片：" + fragmentNum);
                        }
                    } else {
                        //积分为潮币
                        if (json.containsKey("fbCount")) {
                            fbNum = json.getString("fbCount");
                            mMoney.setText("我的潮币：" + fbNum);
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化Banner
     */
    private void initBanner() {
        banner.setShowIndicatorOnlyOne(false);
        // Item clicks only log the position.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                LogUtils.i("click pos:" + position);
            }
        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Assumes every entry of getGoodsBannerVos is a BannerModel, and that item_fresco
                // contains an mImage view.
                BannerModel bannerModel = (BannerModel) model;
                final SimpleDraweeView mImage = (SimpleDraweeView) view.findViewById(R.id.mImage);
                FrescoUtil.display(mImage, bannerModel.getPicture());
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 监听事件
     *
     * @param mView
     */
    @OnClick({R.id.btnBuy})
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.btnBuy://立即提取或购买
                // Extract mode sends a fixed count and type of 1, the held item's id as boxId and a
                // fresh ProductModel_Attr.
                if (extractGoods) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("count", 1);
                    bundle.putInt("type", 1);
                    bundle.putString("boxId", goodsId);
                    bundle.putSerializable("item", new ProductModel_Attr());
                    Common.openActivity(mContext, ConfirmOrderActivity.class, bundle);
                } else {
                    if (null == chooseScaleDialog) {
                        // Built with detailsModel as it is at this click; later clicks reuse this
                        // instance until the details arrive.
                        chooseScaleDialog = new ChooseScaleDialog(ProductDetailsActivity.this, detailsModel);
                    }
                    // Both listeners are set again on every click, replacing the previous ones on
                    // the same dialog.
                    chooseScaleDialog.setOnGetCurPriceClick(new ChooseScaleDialog.OnGetCurPriceClick() {
                        @Override
                        public void onGetCurPriceClick(String currAttr) {
                            //点击改变后的标签组合
                            Map<String, String> params = new HashMap<String, String>();
                            // Only the attribute combination is sent; the reply is forwarded to
                            // the dialog by showResult.
                            params.put("attr", currAttr);
                            new HttpsPresenter(ProductDetailsActivity.this, ProductDetailsActivity.this).request(params, "app/mall/get/goods/attr/price");
                        }
                    });
                    chooseScaleDialog.setOngetAttrClick(new ChooseScaleDialog.OngetAttrClick() {
                        @Override
                        public void ongetAttrClick(int currCount, int type, ProductModel_Attr selectePriceAttr) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("count", currCount);
                            bundle.putInt("type", type);
                            bundle.putSerializable("item", selectePriceAttr);
                            Common.openActivity(mContext, ConfirmOrderActivity.class, bundle);
                        }
                    });
                    chooseScaleDialog.show();
                }
                break;
        }
    }
}
