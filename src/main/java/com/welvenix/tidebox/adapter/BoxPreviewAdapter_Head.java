/*
 * Shows one row per BoxPreviewModel prize rank in item_box_preview_head, with the rank icon loaded
 * through FrescoUtil, the rank name and its display probability.
 */
package com.welvenix.tidebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.BoxPreviewModel;

import java.util.List;

public class BoxPreviewAdapter_Head extends BaseQuickAdapter<BoxPreviewModel, BaseViewHolder> {
    public BoxPreviewAdapter_Head(List<BoxPreviewModel> data) {
        super(R.layout.item_box_preview_head, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxPreviewModel item) {
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), item.getPrizeRankIcon());
        helper.setText(R.id.mTitle, item.getPrizeRank());
        // The probability is shown as given with a percent sign appended, so a value of 12.5
        // becomes "12.5%". No scaling or rounding happens here.
        helper.setText(R.id.mRate, item.getShowProbability() + "%");
    }
}
