/*
 * Sends a verification code to the phone number passed in and handles what the user types into the
 * split code field. The isForgetPassword extra selects both the send type and the path taken. The
 * recovery path moves to SetPasswordActivity, while the login path posts code and phone to
 * app/login/auth/code. showResult is the single callback for every request and dispatches by tag
 * and status. mTime shows the countdown started after each send and also resends the code when
 * tapped.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.al.open.OnInputListener;
import com.al.open.SplitEditTextView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.ToastUtil;
import com.welvenix.tidebox.widget.CountDownTimerUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @program: InputVerifycodeActivity
 * @description: 输入验证码
 **/
public class InputVerifycodeActivity extends HeadActivity {
    @BindView(R.id.splitEdit)
    SplitEditTextView splitEdit;
    @BindView(R.id.mPhone)
    TextView mPhone;
    @BindView(R.id.mTime)
    TextView mTime;
    //    是否是忘记密码
    private boolean isForgetPassword = false;
    /**
     * Taken from the phone extra. If that extra is absent this is null, so the label shows "null"
     * and the requests carry null.
     */
    private String phone = "";
    /**
     * Holds the data of the latest status "0" send-code reply that had non-empty data, and stays
     * empty until then.
     */
    private String code = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input_verifycode;
    }

    @Override
    protected void initBundleData() {
        isForgetPassword = getIntent().getBooleanExtra("isForgetPassword", false);
        phone = getIntent().getStringExtra("phone");
        mPhone.setText("验证码已发送至 +86 " + phone);
        Map<String, String> map = new HashMap<>();
        if (isForgetPassword) {
            map.put("type", "3");
        } else {
            map.put("type", "2");
        }
        map.put("phone", phone);
        // Sends the code as soon as the screen opens; the reply arrives in showResult under the
        // app/login/send/code tag.
        new HttpsPresenter(this, this).request(map, "app/login/send/code");
    }

    @Override
    protected void init() {
        splitEdit.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String result) {
                if (isForgetPassword) {
                    if (!result.equals(code)) {
                        ToastUtil.showShort("验证码错误");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putBoolean("isForgetPassword", isForgetPassword);
                    Common.openActivity(InputVerifycodeActivity.this, SetPasswordActivity.class, bundle);
                } else {
                    // Login path: the entered digits and phone are sent to app/login/auth/code,
                    // and the reply comes back through showResult.
                    Map<String, String> map = new HashMap<>();
                    map.put("code", result);
                    map.put("loginName", phone);
                    new HttpsPresenter(InputVerifycodeActivity.this, InputVerifycodeActivity.this).request(map, "app/login/auth/code");
                }
            }

            @Override
            public void onInputChanged(String result) {

            }
        });
    }

    @Override
    public void showResult(String status, String data, String tag) {
        if (status.equals("0")) {
            if (tag.equals("app/login/auth/code")) {
                // A status "0" reply with empty data leaves the user on this screen.
                if (!Common.empty(data)) {
                    ToastUtil.showShort("登录成功");
                    Common.openActivity(InputVerifycodeActivity.this, MainActivity.class);
                    finish();
                }
            }
            if (tag.equals("app/login/send/code")) {
                // Each status "0" send reply creates and starts a new CountDownTimerUtils on
                // mTime, built with 60000 and 1000.
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(mTime, 60000, 1000);
                countDownTimerUtils.start();
                if (!Common.empty(data)) {
                    code = data;
                }
            }
        } else if (status.equals("451")) {
            if (tag.equals("app/login/auth/code")) {
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                bundle.putBoolean("isForgetPassword", isForgetPassword);
                Common.openActivity(this, SetPasswordActivity.class, bundle);
            }
            if (tag.equals("app/login/send/code")) {
                Map<String, String> map = new HashMap<>();
                map.put("type", "1");
                map.put("phone", phone);
                new HttpsPresenter(this, this).request(map, "app/login/send/code");
            }
        }
    }

    @OnClick({R.id.mTime})
    public void onClick(View v) {
        if (!Common.isFastClick()) {
            switch (v.getId()) {
                case R.id.mTime: {
                    Map<String, String> map = new HashMap<>();
                    // A resend uses the same type rule as initBundleData: "3" when recovering and
                    // "2" otherwise.
                    if (isForgetPassword) {
                        map.put("type", "3");
                    } else {
                        map.put("type", "2");
                    }
                    map.put("phone", phone);
                    new HttpsPresenter(this, this).request(map, "app/login/send/code");
                    break;
                }
            }
        }
    }
}
