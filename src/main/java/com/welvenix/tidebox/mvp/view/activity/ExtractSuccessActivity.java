/*
 * Shows a fixed success screen for an extraction by reusing the payment-success layout and setting
 * its title, icon and tip in code. The home button opens MainActivity and closes this screen.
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

public class ExtractSuccessActivity extends HeadActivity {
    @BindView(R.id.mImage)
    ImageView mImage;
    @BindView(R.id.mTip)
    TextView mTip;

    @Override
    protected int getContentViewId() {
        // Shared with the payment-success screen; the text and image set in initBundleData make it
        // read as an extraction result.
        return R.layout.activity_pay_success;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("提取成功");
        mImage.setImageResource(R.mipmap.ic_pay_success);
        mTip.setText("提取成功");
    }

    @Override
    public void showResult(String resultCode, String data, String tag) {
        // No request is made from this screen, so the early return is all this method does.
        if (!resultCode.equals("0")) {
            return;
        }
    }

    @OnClick(R.id.btnHomepage)
    public void onClick(View view) {
        // A fast repeat tap is ignored.
        if (Common.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnHomepage:

                Common.openActivity(this, MainActivity.class);
                // Finishing after opening MainActivity means Back does not return to this screen.
                finish();
                break;
        }
    }
}
