/*
 * Binds each category into a row of the left-hand list, showing its name and marking whether it is
 * the checked one.
 */
package com.welvenix.tidebox.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mvp.model.KindModel;

import java.util.List;

public class ServiceListAdapter_Left extends BaseQuickAdapter<KindModel, BaseViewHolder> {
    public ServiceListAdapter_Left(@Nullable List<KindModel> data) {
        super(R.layout.user_item_servicelist_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KindModel item) {
        // The selected state follows the check flag, so state-dependent styling on the title
        // matches it; mLine is shown only for the checked row and removed from layout otherwise.
        helper.getView(R.id.mTitle).setSelected(item.isCheck());
        helper.setText(R.id.mTitle, item.getName());
        if (item.isCheck()) {
            helper.getView(R.id.mLine).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.mLine).setVisibility(View.GONE);
        }
    }
}
