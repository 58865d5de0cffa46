/*
 * Lets the user send a number of fragments, identified by the fragmentId intent extra, to another
 * phone number. The count in num starts at 1, changes with the add and reduce buttons, and is
 * shown in mNum. btnGive is enabled only while the phone field holds exactly 11 characters.
 * Tapping it posts phone, count and fragmentId to app/trans/save/fragment/trans, and a status "0"
 * reply for that tag opens GiveResultActivity with isSuccess true.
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
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @program: FragmentGiveActivity
 * @description: 碎片赠送
 **/
public class FragmentGiveActivity extends HeadActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.btnGive)
    TextView btnGive;
    @BindView(R.id.mNum)
    TextView mNum;
    /**
     * Never drops below 1, because btnReduce refuses at 1. btnAdd has no upper bound.
     */
    private int num = 1;
    /**
     * Overwritten from the intent extra in initBundleData; it becomes null if the extra is absent
     * and is then sent as is.
     */
    private String fragmentId = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fragment_give;
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("碎片赠送");
        fragmentId = getIntent().getStringExtra("fragmentId");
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
                    btnGive.setEnabled(false);
                    btnGive.setAlpha(0.3f);
                } else {
                    if (editable.toString().length() == 11) {
                        btnGive.setEnabled(true);
                        btnGive.setAlpha(1f);
                    } else {
                        btnGive.setEnabled(false);
                        btnGive.setAlpha(0.3f);
                    }
                }
            }
        });
    }

    @Override
    public void showResult(String code, String data, String tag) {
        // Only status "0" with the transfer tag navigates, and the result screen is always given
        // isSuccess true.
        if (code.equals("0")) {
            if (tag.equals("app/trans/save/fragment/trans")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSuccess", true);
                Common.openActivity(FragmentGiveActivity.this, GiveResultActivity.class, bundle);
            }
        }
    }

    @OnClick({R.id.btnReduce, R.id.btnGive, R.id.btnAdd})
    public void onClick(View v) {
        // All three buttons are ignored whenever Common.isFastClick returns true.
        if (!Common.isFastClick()) {
            switch (v.getId()) {
                case R.id.btnAdd: {
                    num++;
                    mNum.setText(num + "");
                    break;
                }
                case R.id.btnReduce: {
                    // At 1, a toast is shown and num stays unchanged. For example, 2 to 1 works,
                    // but 1 to 0 is refused.
                    if (num == 1) {
                        ToastUtil.showShort("赠送数量最少为1");
                        return;
                    }
                    num--;
                    mNum.setText(num + "");
                    break;
                }
                case R.id.btnGive: {
                    if (Common.empty(etPhone.getText().toString())) {
                        ToastUtil.showShort("请输入对方手机号码");
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", etPhone.getText().toString());
                    // count is the decimal string of num; for example, it is "3" after two taps on
                    // btnAdd.
                    map.put("count", num + "");
                    map.put("fragmentId", fragmentId);
                    new HttpsPresenter(this, this).request(map, "app/trans/save/fragment/trans");
                    break;
                }
            }
        }
    }
}
