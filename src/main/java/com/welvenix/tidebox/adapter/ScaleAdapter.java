/*
 * Renders each attribute group as a titled row whose values appear as tags in a TagFlowLayout, and
 * lets the user pick one value per group. A tag tap rewrites the check flags in that group's
 * ValueModel list and redraws that group's tags from the flags. Then, if a listener is set, it
 * collects the checked value id from every group and reports them as one comma-separated string.
 * The check flags on the models are the only selection state, so rebinding a row redraws whatever
 * was last chosen.
 */
package com.welvenix.tidebox.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mvp.model.AttrModel;
import com.welvenix.tidebox.mvp.model.ValueModel;
import com.welvenix.tidebox.widget.GradientTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ScaleAdapter extends BaseQuickAdapter<AttrModel, BaseViewHolder> {
    /**
     * Optional; when null, taps still update the selection but no id string is built.
     */
    private OnGetCurPriceClick mOnGetCurPriceClick;

    public ScaleAdapter(@Nullable List<AttrModel> data) {
        super(R.layout.item_scale, data);
    }

    public interface OnGetCurPriceClick {
        void onGetCurPriceClick(String valueIds);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttrModel item) {
        // Clicks on the child view with id itemView go to the adapter's item-child click listener,
        // apart from the tag callback below.
        helper.setText(R.id.mTitle, item.getAttrName())
                .addOnClickListener(R.id.itemView);

        TagFlowLayout mFlowLayout = helper.getView(R.id.mFlowLayout);
        mFlowLayout.setAdapter(new TagAdapter<ValueModel>(item.getGoodsAttrValVos()) {
            @Override
            public View getView(FlowLayout parent, int position, ValueModel o) {

                View view = LayoutInflater.from(mContext).inflate(R.layout.item_scale_item, mFlowLayout, false);
                RelativeLayout mRL = view.findViewById(R.id.btnSell);
                GradientTextView gty = view.findViewById(R.id.mTitle);
                // Reads the value through the group's list by position; o is the same element.
                gty.setText(item.getGoodsAttrValVos().get(position).getAttrValue());
                // Checked values get the start and end color pair and the filled background;
                // unchecked ones get gray twice and the plain background.
                if (item.getGoodsAttrValVos().get(position).isCheck()) {
                    gty.setColor(mContext.getResources().getColor(R.color.start_color), mContext.getResources().getColor(R.color.end_color));
                    mRL.setBackgroundResource(R.drawable.bg_gradient_transparent_14_5);
                } else {
                    gty.setColor(mContext.getResources().getColor(R.color.gray_text), mContext.getResources().getColor(R.color.gray_text));
                    mRL.setBackgroundResource(R.drawable.bg_gradient_transparent_14_5_n);
                }
                return view;
            }
        });


        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Single choice within the group: the tapped value is checked and every other one
                // cleared, so tapping the checked value leaves it checked.
                int l = item.getGoodsAttrValVos().size();
                for (int i = 0; i < l; i++) {
                    if (i == position) {
                        item.getGoodsAttrValVos().get(i).setCheck(true);
                    } else {
                        item.getGoodsAttrValVos().get(i).setCheck(false);
                    }
                }
                // Rebuilds this group's tag views so their colors follow the new flags; other
                // groups keep their views, since their flags did not change.
                mFlowLayout.getAdapter().notifyDataChanged();

                if (mOnGetCurPriceClick != null) {
                    int i = getData().size();
                    StringBuilder valueIds = new StringBuilder();
                    for (int m = 0; m < i; m++) {
                        int n = getData().get(m).getGoodsAttrValVos().size();
                        for (int j = 0; j < n; j++) {
                            if (getData().get(m).getGoodsAttrValVos().get(j).isCheck()) {
                                // A comma goes before every id but the first; groups with no
                                // checked value add nothing.
                                if (valueIds.length() > 0) {
                                    valueIds.append(",");
                                }
                                valueIds.append(getData().get(m).getGoodsAttrValVos().get(j).getId());
                                // After any tap a group has at most one checked value, so the scan
                                // stops at the first one. Example: groups whose checked ids are 3,
                                // none and 7 give "3,7".
                                break;
                            }
                        }
                    }
                    mOnGetCurPriceClick.onGetCurPriceClick(valueIds.toString());
                }
                return true;
            }
        });
    }

    public void setOnGetCurPriceClick(OnGetCurPriceClick click) {
        mOnGetCurPriceClick = click;
    }
}
