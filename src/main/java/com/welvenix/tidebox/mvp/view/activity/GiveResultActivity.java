/*
 * Shows the result of a give. The isSuccess intent extra, false when absent, selects the title,
 * image and tip text. btnHomepage opens MainActivity and finishes this screen. The screen reuses
 * the activity_pay_success layout.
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

/**
 * @program: GiveResultActivity
 * @description: 赠送结果
 **/
public class GiveResultActivity extends HeadActivity {
    @BindView(R.id.mImage)
    ImageView mImage;
    @BindView(R.id.mTip)
    TextView mTip;
    private boolean isSuccess = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initBundleData() {
        // FragmentGiveActivity only ever sends true, so the failure branch appears only when the
        // extra is missing or false.
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        if (isSuccess) {
            mActionBar.setTitle("赠送成功");
            mImage.setImageResource(R.mipmap.ic_pay_success);
            mTip.setText("赠送成功");
        } else {
            mActionBar.setTitle("赠送失败");
            mImage.setImageResource(R.mipmap.ic_fail);
            mTip.setText("赠送失败");
        }
    }

    @Override
    protected void init() {

    }

    @Override
    public void showResult(String code, String data, String tag) {
        if (code.equals("0")) {

        }
    }

    @OnClick(R.id.btnHomepage)
    public void onClick(View v) {
        // Ignored when Common.isFastClick returns true. Otherwise it opens MainActivity and
        // finishes this screen, so pressing back does not return here.
        if (!Common.isFastClick()) {
            if (v.getId() == R.id.btnHomepage) {
                Common.openActivity(GiveResultActivity.this, MainActivity.class);
                finish();
            }
        }
    }
}
