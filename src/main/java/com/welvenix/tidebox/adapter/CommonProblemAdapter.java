/*
 * Displays question and answer entries as expandable rows. Each row's open state lives on its
 * CommonProblemModel. Tapping a title flips that flag, and rebinding reads it back to set the
 * title's selected state and to show or hide the answer.
 */
package com.welvenix.tidebox.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mvp.model.CommonProblemModel;
import com.welvenix.tidebox.widget.NoDoubleClickListener;

import java.util.List;

public class CommonProblemAdapter extends BaseQuickAdapter<CommonProblemModel,BaseViewHolder> {

    public CommonProblemAdapter(List<CommonProblemModel> data) {
        super(R.layout.item_commonproblem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommonProblemModel bean) {
        // The title's selected state tracks isExpand, so any selector styling on it follows the
        // open or closed state.
        helper.getView(R.id.mTitle).setSelected(bean.isExpand());
        if(bean.isExpand()){
            helper.getView(R.id.mContent).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.mContent).setVisibility(View.GONE);
        }
        helper.getView(R.id.mTitle).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Toggling the model and then calling notifyDataSetChanged rebinds every row.
                // Without the notify, the answer's visibility would not change until the row was
                // bound again.
                bean.setExpand(!bean.isExpand());
                notifyDataSetChanged();
            }
        });
        helper.setText(R.id.mTitle,bean.getProblem());
        helper.setText(R.id.mContent,bean.getAnswer());
    }
}
