/*
 * Binds TideboxListModel_HomePage items into item_kind_homepage tabs that show each name. The
 * title's selected state comes from isCheck, so the owner marks the current choice by updating
 * that flag and rebinding.
 */
package com.welvenix.tidebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mvp.model.TideboxListModel_HomePage;

import java.util.List;

public class KindAdapter_Homepage extends BaseQuickAdapter<TideboxListModel_HomePage, BaseViewHolder> {
    public KindAdapter_Homepage(List<TideboxListModel_HomePage> data) {
        super(R.layout.item_kind_homepage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TideboxListModel_HomePage item) {
        helper.getView(R.id.mTitle).setSelected(item.isCheck());
        helper.setText(R.id.mTitle, item.getName());
    }
}
