/*
 * Phone-number entry screen for signing in or registering. A text watcher enables the login button
 * only while the field holds exactly 11 characters, and the click handler checks the same rules
 * again before it opens the verification-code screen with the number. At setup it requests the
 * login config path. showResult stores the user-agreement and privacy texts from that response in
 * two fields, and the two agreement buttons later pass those texts to WebViewActivity as
 * html_text. Until the response arrives, the fields hold empty strings.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.welvenix.tidebox.utils.SPUtil;
import com.welvenix.tidebox.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginOrRegisterActivity extends HeadActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.btnLogin)
    TextView btnLogin;

    /**
     * Agreement texts filled in by showResult from the config response. Each stays "" if the
     * response has not arrived yet or lacks its key, so the agreement screens then open with empty
     * text.
     */
    private String yhAgreement = "";
    private String ysAgreement = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked, not whether the characters are digits. For example,
                // "12345678901" (11 chars) enables the button and dims nothing, while "1234567890"
                // (10 chars) disables it at 0.3 alpha.
                if (Common.empty(s.toString())){
                    btnLogin.setEnabled(false);
                    btnLogin.setAlpha(0.3f);
                }else {
                    if (s.toString().length()==11){
                        btnLogin.setEnabled(true);
                        btnLogin.setAlpha(1f);
                    }else {
                        btnLogin.setEnabled(false);
                        btnLogin.setAlpha(0.3f);
                    }
                }
            }
        });
        // The presenter reports back through showResult, which matches on the same path string
        // passed to request here.
        HttpsPresenter presenter = new HttpsPresenter(LoginOrRegisterActivity.this, this);
        Map<String, String> map = new HashMap<>();
        presenter.request(map,"app/login/get/config",false);
    }

    @Override
    protected void initBundleData() {
        // Resets the shared-preference key to_login to an empty string whenever this screen sets
        // up its bundle data.
        SPUtil.putString("to_login","");
    }

    @OnClick({R.id.btnLogin, R.id.btnPasswordLogin,R.id.btnUserAggrement,R.id.btnPrivacyPolicy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // Repeats the watcher's empty and 11-character rules, so the handler does not rely
                // on the button's enabled state alone.
                if (Common.empty(etPhone.getText().toString())){
                    ToastUtil.showShort(R.string.tip_phoneisempty);
                    return;
                }
                if (etPhone.getText().toString().length()!=11){
                    ToastUtil.showShort("手机号码格式错误");
                    return;
                }
                Bundle bundle = new Bundle();
                // false marks this as the login/register flow rather than the forgotten-password
                // flow for InputVerifycodeActivity.
                bundle.putBoolean("isForgetPassword",false);
                bundle.putString("phone",etPhone.getText().toString());
                Common.openActivity(LoginOrRegisterActivity.this, InputVerifycodeActivity.class,bundle);
                break;
            case R.id.btnPasswordLogin:
                Common.openActivity(LoginOrRegisterActivity.this, PasswordLoginActivity.class);
                break;
            case R.id.btnUserAggrement:
                Bundle aggBundle = new Bundle();
                aggBundle.putString("title", "用户协议");
                // Passes whatever text showResult has stored so far, which may still be "".
                aggBundle.putString("html_text", yhAgreement);
                Common.openActivity(this, WebViewActivity.class, aggBundle);
                break;
            case R.id.btnPrivacyPolicy:
                Bundle policyBundle = new Bundle();
                policyBundle.putString("title", "隐私协议");
                policyBundle.putString("html_text", ysAgreement);
                Common.openActivity(this, WebViewActivity.class, policyBundle);
                break;
        }
    }

    @Override
    public void showResult(String status, String result, String httpUrl) {
        // Only status "0" is handled. Any other status leaves both agreement texts unchanged.
        switch (status) {
            case "0":
                if (httpUrl.equals("app/login/get/config") && !Common.empty(result)) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // The containsKey guards keep the previous value when a key is absent, so a
                    // partial response does not clear an already stored text.
                    if (jsonObject.containsKey("yhAgreement")) {
                        yhAgreement = jsonObject.getString("yhAgreement");
                    }
                    if (jsonObject.containsKey("ysAgreement")) {
                        ysAgreement = jsonObject.getString("ysAgreement");
                    }
                }
                break;
        }
    }

}
