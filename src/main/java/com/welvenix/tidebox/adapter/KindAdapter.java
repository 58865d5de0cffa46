/*
 * Binds KindModel items into item_homepage_kind_item cells with a name and a Fresco-loaded icon,
 * and reports taps on the cell root as child clicks.
 */
package com.welvenix.tidebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.KindModel;

import java.util.List;

public class KindAdapter extends BaseQuickAdapter<KindModel, BaseViewHolder> {
    public KindAdapter(List<KindModel> data) {
        super(R.layout.item_homepage_kind_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KindModel item) {
        // Registering mRootView here routes its taps to whatever OnItemChildClickListener the
        // owner sets on this BaseQuickAdapter, instead of handling them in the adapter.
        helper.addOnClickListener(R.id.mRootView);
        helper.setText(R.id.mTitle, item.getName());
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), item.getIcon());
    }
}
