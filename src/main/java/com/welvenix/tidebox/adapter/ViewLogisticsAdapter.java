/*
 * Shows logistics entries as a vertical timeline, each row with its text and time, and picks the
 * row's decorations by its position in the adapter.
 */
package com.welvenix.tidebox.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mvp.model.ViewLogisticsModel;

import java.util.List;

public class ViewLogisticsAdapter extends BaseQuickAdapter<ViewLogisticsModel, BaseViewHolder> {
    public ViewLogisticsAdapter(@Nullable List<ViewLogisticsModel> data) {
        super(R.layout.item_view_logistics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViewLogisticsModel item) {
        helper.setText(R.id.mContent, item.getContext());
        helper.setText(R.id.mTime, item.getTime());
        // The first row hides the connector view_1 and shows the mImage1 marker instead of the
        // small layout; every later row does the reverse.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.view_1).setVisibility(View.INVISIBLE);
            helper.getView(R.id.mImage1).setVisibility(View.VISIBLE);
            helper.getView(R.id.mLayout_Small).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.mImage1).setVisibility(View.GONE);
            helper.getView(R.id.mLayout_Small).setVisibility(View.VISIBLE);
        }
        // Only the last row shows mBootomView. With a single entry, position 0 is also the last,
        // so that row gets both the first-row look and the bottom view.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.mBootomView).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.mBootomView).setVisibility(View.GONE);
        }
    }
}
