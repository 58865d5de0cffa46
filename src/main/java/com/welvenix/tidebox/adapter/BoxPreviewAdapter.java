/*
 * Renders ProductModel items into item_box_preview cells. Each cell shows the product image and
 * the prize rank icon, both loaded through FrescoUtil, plus the product name. A top spacer view
 * appears only on the first two adapter positions.
 */
package com.welvenix.tidebox.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.ProductModel;

import java.util.List;

public class BoxPreviewAdapter extends BaseQuickAdapter<ProductModel, BaseViewHolder> {
    private String tagPic = "";

    public BoxPreviewAdapter(List<ProductModel> data) {
        super(R.layout.item_box_preview, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductModel item) {
        // Integer division makes this true only for positions 0 and 1: 1 / 2 is 0, but 2 / 2 is 1.
        // The else branch is needed so recycled cells at later positions drop the spacer.
        if(helper.getAdapterPosition() / 2 == 0){
            helper.getView(R.id.mTopView).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.mTopView).setVisibility(View.GONE);
        }
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), item.getIcon());
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mLevel), item.getPrizeRankIcon());
        helper.setText(R.id.mTitle, item.getName());
    }

    public void setTagImage(String url){
        this.tagPic = url;
    }
}
