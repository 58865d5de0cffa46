/*
 * Shows the screen after a payment or a sale: the isSellSuccess extra picks the title and tip text
 * for one or the other. The home button returns to MainActivity and closes this screen. No network
 * request is made here.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvenix.tidebox.R;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.utils.Common;

public class PaySuccessActivity extends HeadActivity {

    @BindView(R.id.mImage)
    ImageView mImage;
    @BindView(R.id.mTip)
    TextView mTip;
    private boolean isSellSuccess = false;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initBundleData() {
        // An absent extra counts as false, so the payment texts are shown.
        isSellSuccess = getIntent().getBooleanExtra("isSellSuccess",false);
        if (isSellSuccess){
            mActionBar.setTitle("出售成功");
            mTip.setText("出售成功");
        }else {
            mActionBar.setTitle("支付成功");
            mTip.setText("支付成功");
        }
    }

    @Override
    public void showResult(String code, String data, String tag) {
        if (code.equals("0")) {

        }
    }

    @OnClick(R.id.btnHomepage)
    public void onClick(View view) {
        // This check adds to the binding's debounced listener; a tap that Common.isFastClick flags
        // does nothing.
        if (Common.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.btnHomepage) {
            Common.openActivity(this,MainActivity.class);
            finish();
        }
    }

}
