/*
 * Collects a phone number for password recovery and passes it to InputVerifycodeActivity with an
 * isForgetPassword flag; that screen sends and checks the code. A text watcher keeps btnNextStep
 * enabled only while the field holds exactly 11 characters. showResult acts only on status "0"
 * with the tag app/login/auth/pwd: it opens MainActivity and then leaves this screen.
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

import com.welvenix.tidebox.R;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @program: FindPasswordActivity
 * @description: 忘记密码
 **/
public class FindPasswordActivity extends HeadActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.btnNextStep)
    TextView btnNextStep;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_findpassword;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void init() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (Common.empty(editable.toString())) {
                    btnNextStep.setEnabled(false);
                    btnNextStep.setAlpha(0.3f);
                } else {
                    if (editable.toString().length() == 11) {
                        btnNextStep.setEnabled(true);
                        btnNextStep.setAlpha(1f);
                    } else {
                        btnNextStep.setEnabled(false);
                        btnNextStep.setAlpha(0.3f);
                    }
                }
            }
        });
    }

    @OnClick({R.id.btnNextStep})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNextStep: {
                Map<String, String> map = new HashMap<>();
                // Empty input shows a toast and stops here, before any bundle is built or any
                // screen is opened.
                if (Common.empty(etPhone.getText().toString())) {
                    ToastUtil.showShort(R.string.tip_phoneisempty);
                    return;
                }
                Bundle bundle = new Bundle();
                // InputVerifycodeActivity reads both keys. A true flag makes it request send type
                // "3" and follow the recovery path.
                bundle.putBoolean("isForgetPassword", true);
                bundle.putString("phone", etPhone.getText().toString());
                Common.openActivity(FindPasswordActivity.this, InputVerifycodeActivity.class, bundle);
            }
        }
    }

    @Override
    public void showResult(String code, String data, String tag) {
        if (code.equals("0") && tag.equals("app/login/auth/pwd")) {
            ToastUtil.showShort("登录成功");
            Common.openActivity(FindPasswordActivity.this, MainActivity.class);
            onBackPressed();
        }
    }

}
