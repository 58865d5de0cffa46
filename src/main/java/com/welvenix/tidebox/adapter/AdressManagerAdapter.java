/*
 * Binds each AddressModel to an item_address row showing the full address, contact name, phone and
 * a default flag. Each row's edit area opens EditAddressActivity with that address. The list
 * itself belongs to the caller and is handed to BaseQuickAdapter.
 */
package com.welvenix.tidebox.adapter;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.mvp.model.AddressModel;
import com.welvenix.tidebox.mvp.view.activity.EditAddressActivity;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.widget.NoDoubleClickListener;

import java.util.List;

public class AdressManagerAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {
    public AdressManagerAdapter(List<AddressModel> data) {
        super(R.layout.item_address,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressModel bean) {
        // Province, city, area and street address are joined with no separator between them.
        helper.setText(R.id.mDetailAddress,bean.getProvinceName()+""+bean.getCityName()+""+bean.getAreaName()+""+bean.getAddress());
        helper.setText(R.id.mName,bean.getContacts());
        helper.setText(R.id.mPhone,bean.getPhone());
        // Only an isDefault value of 1 shows the flag. Both branches set visibility because
        // recycled rows would otherwise keep the previous item's state.
        if(bean.getIsDefault() == 1){
            helper.getView(R.id.mDefaultFlag).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.mDefaultFlag).setVisibility(View.GONE);
        }
        helper.getView(R.id.mLayoutEdit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item",bean);
                // The position is read when the click happens, not at bind time, so it reflects
                // where the row sits after any earlier inserts or removals.
                bundle.putInt("curPosition",helper.getAdapterPosition());
                bundle.putString("id",bean.getId());
                Common.openActivity(mContext,EditAddressActivity.class,bundle,2, R.anim.push_right_in, R.anim.push_left_out);
            }
        });
    }
}
