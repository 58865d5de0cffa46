/*
 * Shows the user's orders in item_myorder rows. Each bind maps the string orderStatus to a status
 * label, an action button caption and the visibility of the bottom bar. It then fills in the date,
 * order number, item count, paid price and goods icon. On click, the action button uses the same
 * status codes to open PayActivity or ViewLogisticsActivity with the order id.
 */
package com.welvenix.tidebox.adapter;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.OrderListModel;
import com.welvenix.tidebox.mvp.view.activity.PayActivity;
import com.welvenix.tidebox.mvp.view.activity.ViewLogisticsActivity;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.widget.NoDoubleClickListener;

import java.util.List;

public class MyOrderListAdapter extends BaseQuickAdapter<OrderListModel,BaseViewHolder> {
    public MyOrderListAdapter(List<OrderListModel> data) {
        super(R.layout.item_myorder, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListModel bean) {
        // Only the last row shows mBootomView; with 3 orders, that is position 2.
        if(helper.getAdapterPosition() == getData().size() -1){
            helper.getView(R.id.mBootomView).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.mBootomView).setVisibility(View.GONE);
        }
        helper.getView(R.id.btnLook).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                // Status "1" opens payment and status "4" opens logistics, both keyed by orderId.
                // Taps for any other status do nothing.
                if(bean.getOrderStatus().equals("1")){
                    bundle.putString("orderId",bean.getId());
                    Common.openActivity(mContext,PayActivity.class,bundle);
                }else if(bean.getOrderStatus().equals("4")){
                    bundle.putString("orderId",bean.getId());
                    Common.openActivity(mContext,ViewLogisticsActivity.class,bundle);
                }
            }
        });

        helper.setText(R.id.mTime,bean.getCreateDate());
        // Status codes map to labels: 1 is awaiting payment with a pay-now button, 2 cancelled, 3
        // awaiting shipment, 4 shipped with a view-logistics button, and 5 completed. Only status
        // 4 shows mLayoutBottom.
        if(bean.getOrderStatus().equals("1")){
            helper.setText(R.id.mStatus,"待付款");
            helper.setText(R.id.btnLook,"立即支付");
            helper.getView(R.id.mLayoutBottom).setVisibility(View.GONE);
        }else if(bean.getOrderStatus().equals("2")){
            helper.setText(R.id.mStatus,"已取消");
            helper.getView(R.id.mLayoutBottom).setVisibility(View.GONE);
        }else if(bean.getOrderStatus().equals("3")){
            helper.setText(R.id.mStatus,"待发货");
            helper.getView(R.id.mLayoutBottom).setVisibility(View.GONE);
        }else if(bean.getOrderStatus().equals("4")){
            helper.setText(R.id.mStatus,"已发货");
            helper.setText(R.id.btnLook,"查看物流");
            helper.getView(R.id.mLayoutBottom).setVisibility(View.VISIBLE);
        }else if(bean.getOrderStatus().equals("5")){
            helper.setText(R.id.mStatus,"已完成");
            helper.getView(R.id.mLayoutBottom).setVisibility(View.GONE);
        }else{
            // An unknown status clears the label so a recycled row does not show the previous
            // order's status.
            helper.setText(R.id.mStatus,"");
            helper.getView(R.id.mLayoutBottom).setVisibility(View.GONE);
        }


        helper.setText(R.id.mOrderNumber,"订单编号："+bean.getOrderNo());
        // Reads as "共N件 实付款：" (N items, amount paid) and is followed by the price in mPrice,
        // prefixed with ¥.
        helper.setText(R.id.mNum,"共"+bean.getCount()+"件 实付款：");
        helper.setText(R.id.mPrice,"¥ "+bean.getOrderPrice());
        FrescoUtil.display((SimpleDraweeView) helper.getView(R.id.mImage), bean.getGoodsIcon());
    }
}
