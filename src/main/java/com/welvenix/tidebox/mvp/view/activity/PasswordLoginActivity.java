/*
 * Drives a phone-and-password login screen. On init it requests "app/login/get/config" and keeps
 * the two agreement texts from the reply, which the agreement buttons later pass to
 * WebViewActivity; a tap before that reply arrives passes empty strings. The login button checks
 * the input and posts it to "app/login/auth/pwd". Replies come back through showResult, tagged
 * with the request path, so one method handles both the config reply and the login reply. A
 * successful login opens MainActivity and closes this screen.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PasswordLoginActivity extends HeadActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    //用户协议
    private String yhAgreement = "";
    //隐私协议
    private String ysAgreement = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_password;
    }

    @Override
    protected void init() {
        // The parameter map is empty; the reply reaches showResult with this path as its tag.
        new HttpsPresenter(this,this).request(new HashMap(), "app/login/get/config",false);
    }

    @Override
    protected void initBundleData() {

    }

    @OnClick({R.id.btnLogin, R.id.btnForgetPassword, R.id.btnVerifycodeLogin, R.id.btnUserAggrement, R.id.btnPrivacyPolicy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPrivacyPolicy:
                Bundle ysBundle = new Bundle();
                ysBundle.putString("title","隐私协议");
                ysBundle.putString("html_text",ysAgreement);
                Common.openActivity(this,WebViewActivity.class,ysBundle);
                break;
            case R.id.btnUserAggrement:
                Bundle bundle = new Bundle();
                bundle.putString("title","用户协议");
                bundle.putString("html_text",yhAgreement);
                Common.openActivity(this,WebViewActivity.class,bundle);
                break;
            case R.id.btnLogin:
                // The checks run in order and stop at the first one that fails, so only one toast
                // is shown: empty phone, then wrong length, then empty password.
                if (Common.empty(etPhone.getText().toString())) {
                    ToastUtil.showShort(R.string.tip_phoneisempty);
                    return;
                }
                // Only the length is checked, not the characters, so "13800138000" (11 chars)
                // passes and "1380013800" (10 chars) is rejected.
                if(etPhone.getText().toString().length() != 11){
                    ToastUtil.showShort("手机号码格式错误");
                    return;
                }
                if (Common.empty(etPassword.getText().toString())) {
                    ToastUtil.showShort(R.string.tip_passwordisempty);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("loginName", etPhone.getText().toString());
                map.put("password", etPassword.getText().toString());
                new HttpsPresenter(this, this).request(map, "app/login/auth/pwd");
                break;
            case R.id.btnForgetPassword:
                Common.openActivity(this,FindPasswordActivity.class);
                break;
            case R.id.btnVerifycodeLogin:
                // Goes back to the previous screen rather than starting a new one.
                onBackPressed();
                break;
        }
    }

    @Override
    public void showResult(String code, String data, String tag) {
        // Any code other than "0" is ignored here, so a failed login gets no handling in this
        // method.
        if (code.equals("0")) {
            if (tag.equals("app/login/get/config")) {
                // An empty config reply leaves both agreement strings empty, and a reply without a
                // key leaves that one unchanged.
                if (!Common.empty(data)) {
                    JSONObject object = JSON.parseObject(data);
                    if (object.containsKey("yhAgreement")) {
                        //用户协议
                        yhAgreement = object.getString("yhAgreement");
                    }
                    if (object.containsKey("ysAgreement")) {
                        //隐私协议
                        ysAgreement = object.getString("ysAgreement");
                    }
                }
            } else if (tag.equals("app/login/auth/pwd")) {
                ToastUtil.showShort("登录成功");
                Common.openActivity(this,MainActivity.class);
                finish();
            }
        }
    }
}
