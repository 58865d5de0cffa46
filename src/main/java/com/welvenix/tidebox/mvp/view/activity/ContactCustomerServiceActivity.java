/*
 * Shows a customer-service screen with a version label filled locally and a phone number and
 * service hours fetched from the server. init sends one request with an empty parameter map
 * through HttpsPresenter. The reply reaches showResult tagged with the same path string, and each
 * field present in the JSON is written into its label.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.utils.Common;

import java.util.HashMap;
import java.util.Map;

public class ContactCustomerServiceActivity extends HeadActivity {
    @BindView(R.id.mVersion)
    TextView mVersion;
    @BindView(R.id.mPhone)
    TextView mPhone;
    @BindView(R.id.mTime)
    TextView mTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contact_customerservice;
    }

    @Override
    protected void init() {
        // The version text comes from Common.getVersionCode, read from this context.
        mVersion.setText("版本号：" + Common.getVersionCode(this));

        Map map = new HashMap<>();
        // The activity is passed for both constructor arguments; replies come back to it through
        // showResult.
        HttpsPresenter presenter = new HttpsPresenter(this,this);
        presenter.request(map,"app/center/get/customer/details");
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("联系客服");
    }

    @Override
    public void showResult(String resultCode, String data, String tag) {
        // Any code other than "0" is ignored silently, so the phone and time labels keep their
        // layout text.
        if (!resultCode.equals("0")) {
            return;
        }

        // The tag must match, character for character, the path passed to request in init.
        if (tag.equals("app/center/get/customer/details")) {
            if (!Common.empty(data)){
                JSONObject object = JSON.parseObject(data);
                // Each key is checked on its own, so a reply carrying only phone updates that
                // label and leaves the time label unchanged.
                if (object.containsKey("phone")){
                    mPhone.setText("客服热线：" + object.getString("phone"));
                }
                if (object.containsKey("serviceTime")){
                    mTime.setText("客服工作时间：工作日 " + object.getString("serviceTime"));
                }
            }

        }
    }
}
