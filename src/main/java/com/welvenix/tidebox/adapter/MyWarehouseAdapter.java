/*
 * Lists warehouse items in item_mywarehouse rows with name, count and icon, plus two buttons whose
 * meaning depends on the type passed in. Type 1 labels the first button 提取 (extract) and opens
 * ProductDetailsActivity for the goods. Any other type labels it 赠送 (give) and opens
 * FragmentGiveActivity. The sell button always opens SellFragmentActivity with the type and the
 * item.
 */
package com.welvenix.tidebox.adapter;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.tidebox.mvp.view.activity.FragmentGiveActivity;
import com.welvenix.tidebox.mvp.view.activity.ProductDetailsActivity;
import com.welvenix.tidebox.mvp.view.activity.SellFragmentActivity;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.widget.NoDoubleClickListener;

import java.util.List;

public class MyWarehouseAdapter extends BaseQuickAdapter<TideboxListModel_HomePage,BaseViewHolder> {
    /**
     * The mode is fixed per adapter; the default of 1 is always replaced by the constructor
     * argument.
     */
    private int type = 1;
    public MyWarehouseAdapter(List<TideboxListModel_HomePage> data,int type) {
        super(R.layout.item_mywarehouse, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TideboxListModel_HomePage item) {
        // Both branches set the caption so a recycled row always matches this adapter's type.
        if(type == 1){
            helper.setText(R.id.btnExtract,"提取");
        }else{
            helper.setText(R.id.btnExtract,"赠送");
        }
        helper.getView(R.id.btnExtract).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Type 1 sends the item id as goodsId with extractGoods set to true; otherwise the
                // same id goes out as fragmentId.
                if(type == 1){
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId",item.getId());
                    bundle.putBoolean("extractGoods",true);
                    Common.openActivity(mContext,ProductDetailsActivity.class,bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("fragmentId",item.getId());
                    Common.openActivity(mContext,FragmentGiveActivity.class,bundle);
                }
            }
        });

        helper.getView(R.id.btnSell).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // SellFragmentActivity receives the whole item as a Serializable, not just its id,
                // along with the adapter's type.
                Bundle bundle = new Bundle();
                bundle.putInt("type",type);
                bundle.putSerializable("item",item);
                Common.openActivity(mContext,SellFragmentActivity.class,bundle);
            }
        });
        helper.setText(R.id.mTitle,item.getName());
        helper.setText(R.id.mNum,"数量："+item.getCount());
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), item.getIcon());
    }
}
