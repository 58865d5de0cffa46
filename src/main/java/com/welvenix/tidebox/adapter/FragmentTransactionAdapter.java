/*
 * Binds FragmentTransactionModel items into item_fragment_transaction rows showing the name,
 * priceFb as the price, and an icon loaded through FrescoUtil. Only the row at the last adapter
 * position shows a bottom spacer view.
 */
package com.welvenix.tidebox.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.FragmentTransactionModel;

import java.util.List;

public class FragmentTransactionAdapter extends BaseQuickAdapter<FragmentTransactionModel,BaseViewHolder> {
    public FragmentTransactionAdapter(List<FragmentTransactionModel> data) {
        super(R.layout.item_fragment_transaction, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FragmentTransactionModel item) {
        // With 5 items, only position 4 equals size - 1 and shows mBootomView. Both branches run
        // so recycled rows do not keep a stale spacer.
        if(helper.getAdapterPosition() == getData().size() -1){
            helper.getView(R.id.mBootomView).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.mBootomView).setVisibility(View.GONE);
        }
        helper.setText(R.id.mTitle,item.getName());
        helper.setText(R.id.mPrice,item.getPriceFb());
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), item.getIcon());
    }
}
