/*
 * Collects a password for the phone number passed in and sends it, with that number as loginName,
 * to app/login/register. A text watcher enables the complete button only once the text has at
 * least eight characters and dims it otherwise. The isForgetPassword extra only chooses the
 * heading text; the request is the same in both modes. A success code shows a toast, opens
 * MainActivity and closes this screen.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvenix.tidebox.R;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置密码
 */
public class SetPasswordActivity extends HeadActivity {

    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnComplete)
    TextView btnComplete;
    @BindView(R.id.mTitle)
    TextView mTitle;


    private boolean isForgetPassword = false;//忘记密码--重置密码
    /**
     * Empty unless the intent carries a non-empty phone extra; sent as loginName.
     */
    private String phone = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void init() {

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with 7 characters the button stays disabled at alpha 0.3; typing the
                // 8th enables it at full alpha; clearing the field disables it again.
                if (Common.empty(s.toString())) {
                    btnComplete.setEnabled(false);
                    btnComplete.setAlpha(0.3f);
                } else {
                    if (s.toString().length() >= 8) {
                        btnComplete.setEnabled(true);
                        btnComplete.setAlpha(1.0f);
                    } else {
                        btnComplete.setEnabled(false);
                        btnComplete.setAlpha(0.3f);
                    }
                }
            }
        });
    }

    @Override
    protected void initBundleData() {
        isForgetPassword = getIntent().getBooleanExtra("isForgetPassword", false);
        if (isForgetPassword) {
            mTitle.setText("重新设置密码");
        } else {
            mTitle.setText("请设置密码");
        }

        if (!Common.empty(getIntent().getStringExtra("phone"))) {
            phone = getIntent().getStringExtra("phone");
        }

    }


    @OnClick({R.id.btnComplete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnComplete:

                // Only emptiness is checked here; the eight-character minimum is enforced only
                // through the button's enabled state.
                if (Common.empty(etPassword.getText().toString())) {
                    ToastUtil.showShort(R.string.tip_passwordisempty);
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("password", etPassword.getText().toString());
                map.put("loginName", phone);
                new HttpsPresenter(this, this).request(map, "app/login/register");
                break;
        }
    }


    @Override
    public void showResult(String code, String data, String url) {
        // Other codes and other URLs leave the screen as it is.
        if (code.equals("0")) {
            if (url.equals("app/login/register")) {//注册
                ToastUtil.showShort("注册成功");
                Common.openActivity(this, MainActivity.class);
                finish();


            }

        } else if (!code.equals("0")) {

        }
    }



}
