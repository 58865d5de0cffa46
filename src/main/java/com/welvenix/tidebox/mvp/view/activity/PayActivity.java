/*
 * Runs the checkout screen for one order, paying through Alipay or WeChat. initBundleData copies
 * the order id, type, price, box id and isPay flag from intent extras. The two payment rows set
 * payType and swap the check marks, and the pay button posts the order to "app/pay/order/pay".
 * showResult takes the server reply. For Alipay it runs PayTask on a worker thread and hands the
 * result back to the main thread through mHandler. For WeChat it fills a PayReq from the reply's
 * fields and sends it through the registered IWXAPI. When isPay is true at init, a dialog that
 * cannot be dismissed asks whether payment was completed.
 */
package com.welvenix.tidebox.mvp.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.AuthResult;
import com.alipay.sdk.pay.demo.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.base.HeadActivity;
import com.welvenix.tidebox.dialog.MyAlertDialog;
import com.welvenix.tidebox.dialog.OpenTideBoxDialog;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.utils.ToastUtil;
import com.welvenix.tidebox.widget.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends HeadActivity {

    @BindView(R.id.mMoney)
    TextView mMoney;
    @BindView(R.id.mImage1)
    ImageView mImage1;
    @BindView(R.id.mImage2)
    ImageView mImage2;

    /**
     * 支付类型：1：支付宝，2：微信
     */
    private int payType = 2;
    /**
     * 订单类型
     */
    private String orderType = "";
    /**
     * 订单Id
     */
    private String orderId = "";

    private IWXAPI msgApi;
    /**
     * One request object is shared by every WeChat attempt; each worker thread overwrites its
     * fields.
     */
    private PayReq req = new PayReq();
    /**
     * These values tag which kind of result map a message to mHandler carries in msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * 兑换柜id
     */
    private  String boxId = "";
    /**
     * 为 true 时先弹窗确认是否已完成支付
     */
    private boolean isPay = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than "9000" ends the case without a message or navigation.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showShort("支付成功");
                        // When orderType is "1", this screen stays open under OpenTideBoxDialog
                        // with mode 2. Any other type opens MyOrderListActivity with index 1 and
                        // isBackHomePage true, then closes this screen.
                        if (orderType.equals("1")){
                            new OpenTideBoxDialog(PayActivity.this,orderId,2).show();
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("index",1);
                            bundle.putBoolean("isBackHomePage",true);
                            Common.openActivity(PayActivity.this, MyOrderListActivity.class,bundle);
                            finish();
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功；授权结果不做处理
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TextUtils.equals(authResult.getResultCode(), "200");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void init() {
        msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        if (isPay){
            MyAlertDialog myAlertDialog = new MyAlertDialog(this).builder()
                    .setTitle("提示")
                    .setMsg("你是否已完成支付")
                    .setNegativeButton("取消支付", new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            Common.openActivity(PayActivity.this,MainActivity.class);
                            finish();
                        }
                    })
                    .setPositiveButton("完成支付", new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Opens the boxes of this order, as the Alipay success path does
                            // with mode 2.
                            new OpenTideBoxDialog(PayActivity.this, orderId, 1).show();
                        }
                    });
            // Back and outside taps are disabled, so the user must pick one of the two buttons.
            myAlertDialog.setCancelable(false);
            myAlertDialog.setCanceledOnTouchOutside(false);
            myAlertDialog.show();
        }
    }

    @Override
    protected void initBundleData() {
        mActionBar.setTitle("收银台");
        // Each extra is copied only when it is non-empty, so a missing extra keeps the "" default
        // and the amount keeps the layout's text.
        if (!Common.empty(getIntent().getStringExtra("orderPrice"))){
            mMoney.setText(getIntent().getStringExtra("orderPrice"));
        }
        if (!Common.empty(getIntent().getStringExtra("orderId"))){
            orderId = getIntent().getStringExtra("orderId");
        }
        if (!Common.empty(getIntent().getStringExtra("orderType"))){
            orderType = getIntent().getStringExtra("orderType");
        }
        if (!Common.empty(getIntent().getStringExtra("boxId"))){
            boxId = getIntent().getStringExtra("boxId");
        }
        // Defaults to false when the extra is absent, and then init shows no dialog.
        isPay = getIntent().getBooleanExtra("isPay",false);
    }

    @Override
    public void showResult(String code, String data, String tag) {
        // A code other than "0" is ignored, so no payment SDK is started.
        if (code.equals("0")) {
            if (tag.equals("app/pay/order/pay")) {
                // payType is read when the reply arrives, not when the request was sent, so
                // switching rows in between changes which SDK runs.
                if (payType == 1) {
                    if(!Common.empty(data)){
                        // payV2 blocks while the Alipay flow runs, so it is called on its own
                        // thread; its result map goes to mHandler as SDK_PAY_FLAG.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(PayActivity.this);
                                Map<String, String> result = alipay.payV2(data, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                } else if (payType == 2) {
                    new Thread(){
                        @Override
                        public void run() {
                            try {
                                if (!Common.empty(data)){
                                    JSONObject object = JSON.parseObject(data);
                                    // Joins the order type and id with a comma, e.g. type "1" and
                                    // id "42" give "1,42", so both travel with the WeChat request.
                                    req.extData = orderType+","+orderId;
                                    req.appId = object.getString("appid");
                                    req.partnerId = object.getString("partnerid");
                                    req.prepayId = object.getString("prepayid");
                                    // The reply names this key "packages"; it fills the request's
                                    // packageValue.
                                    req.packageValue = object.getString("packages");
                                    req.nonceStr = object.getString("noncestr");
                                    req.timeStamp = object.getString("timestamp");
                                    req.sign = object.getString("sign");
                                }
                            } finally {
                                msgApi.sendReq(req);
                            }
                        }
                    }.start();
                }
            }
        }
    }

    @OnClick({R.id.mLayout_Wechat, R.id.mLayout_Alipay, R.id.btnPay})
    public void onClick(View view) {
        switch (view.getId()) {
            // mImage1 marks WeChat and mImage2 marks Alipay; each tap checks one and unchecks the
            // other.
            case R.id.mLayout_Wechat:
                payType = 2;
                mImage1.setImageResource(R.mipmap.ic_check2_p);
                mImage2.setImageResource(R.mipmap.ic_check2_n);
                break;
            case R.id.mLayout_Alipay:
                payType = 1;
                mImage1.setImageResource(R.mipmap.ic_check2_n);
                mImage2.setImageResource(R.mipmap.ic_check2_p);
                break;
            case R.id.btnPay:        //提交支付
                Map<String, String> map = new HashMap<>();
                map.put("orderId", orderId);
                map.put("orderType", orderType);
                // Sent as the string "1" or "2".
                map.put("payType", payType + "");
                new HttpsPresenter(this, this).request(map, "app/pay/order/pay");
                break;
        }
    }

}
