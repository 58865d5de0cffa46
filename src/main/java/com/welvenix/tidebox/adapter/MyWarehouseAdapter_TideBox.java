/*
 * Lists unopened tide boxes in item_mywarehouse_tidebox rows with name, count and icon. The
 * adapter does not open boxes itself. A tap on a row's open button is passed as a position to the
 * OnOpenTideBoxClick listener set through setOnOpenTideBoxClick.
 */
package com.welvenix.tidebox.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.tidebox.widget.NoDoubleClickListener;

import java.util.List;

public class MyWarehouseAdapter_TideBox extends BaseQuickAdapter<TideboxListModel_HomePage,BaseViewHolder> {
    /**
     * Stays null until setOnOpenTideBoxClick is called, and open taps before then are ignored.
     */
    private OnOpenTideBoxClick mOnOpenTideBoxClick;

    public interface OnOpenTideBoxClick{
        void onOpenTideBoxClick(int position);
    }

    public MyWarehouseAdapter_TideBox(List<TideboxListModel_HomePage> data) {
        super(R.layout.item_mywarehouse_tidebox, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TideboxListModel_HomePage item) {
        helper.getView(R.id.btnOpen).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The position is taken at click time, so the listener gets the row's current
                // adapter position and must look up the item itself.
                if(mOnOpenTideBoxClick != null) mOnOpenTideBoxClick.onOpenTideBoxClick(helper.getAdapterPosition());
            }
        });
        helper.setText(R.id.mTitle,item.getName());
        helper.setText(R.id.mNum,"数量："+item.getCount());
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), item.getIcon());
    }

    public void setOnOpenTideBoxClick(OnOpenTideBoxClick onOpenTideBoxClick){
        this.mOnOpenTideBoxClick = onOpenTideBoxClick;
    }
}
