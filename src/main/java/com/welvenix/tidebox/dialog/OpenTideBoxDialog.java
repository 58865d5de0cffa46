/*
 * Reveals the contents of a box: each constructor sends a lookup request at once, either for an
 * order (types 1 and 2, context cast to PayActivity) or for a warehouse box (any other type,
 * context cast to MyWarehouseActivity). Replies come back through showResult, told apart by
 * request path; a success fills the image, title, goodsId and boxType, then plays a GIF and a
 * local video, and the result layout appears when the video ends. "Open again" repeats the lookup,
 * and the look button opens the warehouse tab that matches boxType. Code "1000" raises an alert
 * that either leaves for MainActivity or, for type 3, opens a BuyTideBoxDialog whose purchase
 * reply here opens PayActivity.
 */
package com.welvenix.tidebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.tidebox.mvp.presenter.HttpsPresenter;
import com.welvenix.tidebox.mvp.view.activity.MainActivity;
import com.welvenix.tidebox.mvp.view.activity.MyWarehouseActivity;
import com.welvenix.tidebox.mvp.view.activity.PayActivity;
import com.welvenix.tidebox.mvp.view.iface.IBaseView;
import com.welvenix.tidebox.utils.Common;
import com.welvenix.tidebox.widget.FullVideoView;
import com.welvenix.tidebox.widget.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 开盒
 */
public class OpenTideBoxDialog extends Dialog implements IBaseView {

    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.mTitle)
    TextView mTitle;

    @BindView(R.id.mLayout_VideoView)
    RelativeLayout mLayout_VideoView;
    @BindView(R.id.mGifview)
    SimpleDraweeView mGifview;

    @BindView(R.id.mVideoView)
    FullVideoView mVideoView;

    @BindView(R.id.mLayout_TideBox)
    RelativeLayout mLayout_TideBox;

    /**
     * Set only in the type-3 branch of the code-1000 alert; the save/box/order reply dismisses it,
     * so that reply is expected only after this field was set.
     */
    private BuyTideBoxDialog buyTideBoxDialog;

    private Context mContext;

    /**
     * boxId is set only by the first constructor; boxType stays empty until a reply carries
     * "type", and with it empty the look button sends no tab index.
     */
    private String boxId = "",
            goodsId = "",
            boxType = "";

    /**
     * Starts as an empty model and is replaced only by the second constructor; its id is read only
     * on the non-order paths.
     */
    private TideboxListModel_HomePage warehouseModel = new TideboxListModel_HomePage();

    /**
     * 1 and 2 both select the order lookup from PayActivity; any other value, checked as 3 in the
     * alert handlers, selects the warehouse lookup.
     */
    private int type = 1;

    public OpenTideBoxDialog(Context context, String boxId, int type) {
        super(context, R.style.AlphaDialogStyle);
        mContext = context;
        this.boxId = boxId;
        this.type = type;

        init();
    }

    public OpenTideBoxDialog(Context context, TideboxListModel_HomePage warehouseModel, int type) {
        super(context, R.style.AlphaDialogStyle);
        mContext = context;
        this.warehouseModel = warehouseModel;
        this.type = type;

        init();
    }

    /**
     * Runs when the dialog is first shown, after init has already sent its request from the
     * constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Stretches the window to the full screen so the video and the result layout are not cut
        // to the content size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void init() {
        setContentView(R.layout.dialog_open_tidebox);
        ButterKnife.bind(this);

        setCancelable(true);
        // Back closes the dialog, but touching outside does not, so a tap cannot interrupt the
        // reveal.
        setCanceledOnTouchOutside(false);

        // The two order branches send the same request; the cast throws ClassCastException unless
        // the context is a PayActivity.
        if (type == 1) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("orderId", boxId);
            new HttpsPresenter(this, (PayActivity) mContext).request(hashMap, "app/index/get/order/box", false);
        } else if (type == 2) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("orderId", boxId);
            new HttpsPresenter(this, (PayActivity) mContext).request(hashMap, "app/index/get/order/box", false);
        } else {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("boxId", warehouseModel.getId());
            // Here the context must be a MyWarehouseActivity.
            new HttpsPresenter(this, (MyWarehouseActivity) mContext).request(hashMap, "app/center/get/user/box", false);
        }
    }

    /**
     * Wired to both buttons by ButterKnife.bind in init.
     */
    @OnClick({R.id.btnOpenAgain, R.id.mLayout_Look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOpenAgain:
                // Hides the last result so that the video's completion handler can show it again
                // for the new box.
                mLayout_TideBox.setVisibility(View.GONE);

                // Repeats init's type-based request; its reply goes through showResult and plays
                // the video again.
                if (type == 1) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("orderId", boxId);
                    new HttpsPresenter(this, (PayActivity) mContext).request(hashMap, "app/index/get/order/box", false);
                } else if (type == 2) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("orderId", boxId);
                    new HttpsPresenter(this, (PayActivity) mContext).request(hashMap, "app/index/get/order/box", false);
                } else {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("boxId", warehouseModel.getId());
                    new HttpsPresenter(this, (MyWarehouseActivity) mContext).request(hashMap, "app/center/get/user/box", false);
                }
                break;
            case R.id.mLayout_Look:
                Bundle bundle = new Bundle();
                // Maps box type to warehouse tab: "1" to 0, "2" to 1, "3" and "4" both to 2; any
                // other value, including empty, adds no index.
                if (boxType.equals("1")) {
                    bundle.putInt("index", 0);
                } else if (boxType.equals("2")) {
                    bundle.putInt("index", 1);
                } else if (boxType.equals("3")) {
                    bundle.putInt("index", 2);
                } else if (boxType.equals("4")) {
                    bundle.putInt("index", 2);
                }
                bundle.putBoolean("isBackHome", true);

                Common.openActivity(mContext, MyWarehouseActivity.class, bundle);
                // This dialog closes once the warehouse screen has been started.
                dismiss();
                break;
        }
    }

    /**
     * 播放视频
     */
    public void playVideo(String boxId) {
        // 要播放img
        Uri uri = new Uri.Builder().scheme("res")
                .path(String.valueOf(R.drawable.finalgif))
                .build();
        // The GIF is loaded from a drawable through a res-scheme Uri and starts animating as soon
        // as it is attached.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        mGifview.setController(controller);

        // 要播放video
        mVideoView.setVisibility(View.VISIBLE);

        //本地 raw 中的视频路径
        String url = "android.resource://" + mContext.getPackageName() + "/" + R.raw.finalvideo;

        // The video comes from the app's raw resources, addressed by package name and resource id.
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mVideoView != null) {
                    mVideoView.stopPlayback();
                }
                mVideoView.setVisibility(View.GONE);
                // The result layout is revealed only here, once the video has played to its end.
                if (mLayout_TideBox.getVisibility() == View.GONE) {
                    mLayout_TideBox.setVisibility(View.VISIBLE);
                }
            }
        });
        // 开始播放视频
        mVideoView.start();
    }

    /**
     * Replies are told apart by the request path passed as tag; code "0" is success.
     */
    @Override
    public void showResult(String code, String data, String tag) {
        // Any code other than "0" or "1000" closes the dialog without a message.
        if (code.equals("0")) {
            if (tag.equals("app/center/get/user/box")) {
                // An empty reply skips parsing but still plays the video, and fields missing
                // from the JSON keep their earlier values.
                if (!Common.empty(data)) {
                    // Only keys that are present overwrite the views and fields; for example a
                    // reply with just "message" changes the title and leaves goodsId and boxType
                    // as they were.
                    JSONObject json = JSON.parseObject(data);

                    if (json.containsKey("icon")) {
                        FrescoUtil.display(mImage, json.getString("icon"));
                    }
                    if (json.containsKey("goodsId")) {
                        goodsId = json.getString("goodsId");
                    }
                    if (json.containsKey("message")) {
                        mTitle.setText(json.getString("message"));
                    }
                    if (json.containsKey("type")) {
                        boxType = json.getString("type");
                    }
                }
                // The video plays even when the reply data is empty.
                playVideo(warehouseModel.getId());
            } else if (tag.equals("app/index/get/order/box")) {
                if (!Common.empty(data)) {
                    JSONObject json = JSON.parseObject(data);

                    if (json.containsKey("icon")) {
                        FrescoUtil.display(mImage, json.getString("icon"));
                    }
                    if (json.containsKey("goodsId")) {
                        goodsId = json.getString("goodsId");
                    }
                    if (json.containsKey("message")) {
                        mTitle.setText(json.getString("message"));
                    }
                    if (json.containsKey("type")) {
                        boxType = json.getString("type");
                    }
                }
                playVideo(boxId);
            } else if (tag.equals("app/index/save/box/order")) {
                // Reply to the purchase request sent from the buy dialog's callback; its fields
                // become the PayActivity extras, and an empty reply opens nothing.
                if (!Common.empty(data)) {
                    JSONObject json = JSON.parseObject(data);

                    Bundle bundle = new Bundle();
                    if (json.containsKey("id")) {
                        bundle.putString("orderId", json.getString("id"));
                    }
                    if (json.containsKey("boxId")) {
                        bundle.putString("boxId", json.getString("boxId"));
                    }
                    // The order type passed on is fixed at "1" whatever the reply holds.
                    bundle.putString("orderType", "1");
                    if (json.containsKey("orderPrice")) {
                        bundle.putString("orderPrice", json.getString("orderPrice"));
                    }

                    Common.openActivity(mContext, PayActivity.class, bundle);
                    // Closes the buy dialog once payment has been started.
                    buyTideBoxDialog.dismiss();
                }
            }
        } else if (code.equals("1000")) {
            // Code "1000" shows an alert that cannot be cancelled by back or an outside touch, so
            // one of its two buttons must be pressed.
            MyAlertDialog myAlertDialog = new MyAlertDialog(mContext).builder()
                    .setTitle("提示")
                    .setMsg("您的潮盒不足")
                    .setNegativeButton("取消", new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // For type 3 cancelling only closes this dialog; for the other types
                            // it returns to MainActivity and finishes the PayActivity behind it.
                            if (type == 3) {
                                dismiss();
                            } else {
                                Common.openActivity(mContext, MainActivity.class);
                                ((PayActivity) mContext).finish();
                                dismiss();
                            }
                        }
                    })
                    .setPositiveButton("确定", new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (type == 3) {
                                // The buy dialog is built from the same warehouse model whose box
                                // was requested.
                                buyTideBoxDialog = new BuyTideBoxDialog(mContext, warehouseModel);
                                buyTideBoxDialog.setOnBuyTideboxClick(new BuyTideBoxDialog.OnBuyTideboxClick() {
                                    @Override
                                    public void onBuyTideboxClick(String count) {
                                        // This dialog is dismissed before the purchase request is
                                        // sent; the reply still reaches showResult because the
                                        // presenter holds this instance.
                                        dismiss();

                                        if (type == 3) {
                                            HashMap<String, String> hashMap = new HashMap<String, String>();
                                            hashMap.put("boxId", warehouseModel.getId());
                                            hashMap.put("count", count);
                                            // The box id and the chosen count go to the purchase
                                            // request, whose reply is handled by the
                                            // save/box/order branch above.
                                            new HttpsPresenter(OpenTideBoxDialog.this, (MyWarehouseActivity) mContext).request(hashMap, "app/index/save/box/order");
                                        }
                                    }
                                });
                                // Closing the buy dialog by any means also closes this dialog.
                                buyTideBoxDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        dismiss();
                                    }
                                });
                                buyTideBoxDialog.show();
                            } else {
                                // The other types leave the payment flow in the same way as the
                                // cancel button.
                                Common.openActivity(mContext, MainActivity.class);
                                ((PayActivity) mContext).finish();
                                dismiss();
                            }
                        }
                    });

            myAlertDialog.setCancelable(false);
            myAlertDialog.setCanceledOnTouchOutside(false);

            myAlertDialog.show();
        } else {
            dismiss();
        }
    }

    /**
     * Stored by the setter below; no code here reads it.
     */
    private OnBuyTideboxClick mOnBuyTideboxClick;

    public void setOnBuyTideboxClick(OnBuyTideboxClick mOnBuyTideboxClick) {
        this.mOnBuyTideboxClick = mOnBuyTideboxClick;
    }

    /**
     * Callback that receives a box id string.
     */
    public interface OnBuyTideboxClick {
        void onBuyTideboxClick(String boxId);
    }
}
