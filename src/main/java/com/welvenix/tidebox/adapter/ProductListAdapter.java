/*
 * Binds ProductModel items into item_shoppingmall_product cells showing the image, name, a price
 * with its unit, and a cash price.
 */
package com.welvenix.tidebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.ProductModel;
import com.welvenix.tidebox.utils.Common;

import java.util.List;

public class ProductListAdapter extends BaseQuickAdapter<ProductModel,BaseViewHolder> {
    public ProductListAdapter(List<ProductModel> data) {
        super(R.layout.item_shoppingmall_product, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ProductModel item) {
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), item.getIcon());
        helper.setText(R.id.mTitle, item.getName());
        // When Common.empty reports priceFb as empty, the cell shows priceFragment with the unit
        // 碎片; otherwise it shows priceFb with the unit 潮币. Either way, the cash price below is
        // shown with a ¥ prefix.
        if(Common.empty(item.getPriceFb())){
            helper.setText(R.id.mPrice, item.getPriceFragment());
            helper.setText(R.id.mUnit,"碎片");
        }else{
            helper.setText(R.id.mPrice, item.getPriceFb());
            helper.setText(R.id.mUnit,"潮币");
        }
        helper.setText(R.id.mMoney, "¥ "+item.getPriceCash());
    }
}
