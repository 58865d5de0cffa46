/*
 * Binds each category into a tile of the right-hand list, showing its icon and name.
 */
package com.welvenix.tidebox.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.KindModel;

import java.util.List;

public class ServiceListAdapter_Right extends BaseQuickAdapter<KindModel, BaseViewHolder> {
    public ServiceListAdapter_Right(@Nullable List<KindModel> data) {
        super(R.layout.user_item_servicelist_right, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KindModel item) {
        // The icon string goes unchanged to FrescoUtil.display together with this row's
        // SimpleDraweeView.
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), item.getIcon());
        helper.setText(R.id.mTitle, item.getName());
    }
}
