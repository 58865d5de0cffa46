/*
 * Shows a centred purchase dialog for one box model. Its icon and unit price are filled in at
 * construction, and the plus and minus views change a quantity kept in num. The price view hands
 * that quantity to the registered OnBuyTideboxClick listener as a string, then closes the dialog.
 * init runs from the constructor, so the views are bound and filled before onCreate sets the
 * window width.
 */
package com.welvenix.tidebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvenix.tidebox.MyApplication;
import com.welvenix.tidebox.R;
import com.welvenix.tidebox.fresco.FrescoUtil;
import com.welvenix.tidebox.mvp.model.TideboxListModel_HomePage;
import com.welvenix.tidebox.utils.ToastUtil;

public class BuyTideBoxDialog extends Dialog {
    private Context mContext;
    private TideboxListModel_HomePage tideBoxModel = new TideboxListModel_HomePage();
    @BindView(R.id.mImage)
    SimpleDraweeView mImage;
    @BindView(R.id.btnReduce)
    TextView btnReduce;
    @BindView(R.id.mNum)
    TextView mNum;
    @BindView(R.id.btnAdd)
    TextView btnAdd;
    @BindView(R.id.btnPrice)
    TextView btnPrice;
    private int num = 1;


    /**
     * Runs when the dialog is first created on show. It narrows the window to the display width
     * minus the dp_101 dimension in pixels; for example, a 1080px display and a 303px dimension
     * give a 777px window.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = display.getWidth() - MyApplication.mContext.getResources().getDimensionPixelSize(R.dimen.dp_101);
        getWindow().setAttributes(attributes);
    }

    public BuyTideBoxDialog(Context context, TideboxListModel_HomePage tideBoxModel) {
        super(context, R.style.AlphaDialogStyle);
        this.mContext = context;
        this.tideBoxModel = tideBoxModel;
        init();
    }

    private void init() {
        // The layout must be set before ButterKnife.bind, which looks up each required view and
        // throws if one is absent.
        setContentView(R.layout.dialog_buy_tidebox);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The price text is the model's price followed by a per-item yuan suffix.
        FrescoUtil.display(mImage, tideBoxModel.getIcon(), true);
        btnPrice.setText(tideBoxModel.getPrice() + "元/个");
    }

    @OnClick({R.id.btnReduce, R.id.btnAdd, R.id.btnPrice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnReduce:
                // num never drops below 1. At 1 a toast is shown instead, and the displayed number
                // stays as it is.
                if (num == 1) {
                    ToastUtil.showShort("购买数量最少为1");
                } else {
                    num = num - 1;
                    mNum.setText(num + "");
                }
                break;
            case R.id.btnAdd:
                // This handler sets no upper bound, so num grows by one on every click.
                num = num + 1;
                mNum.setText(num + "");
                break;
            case R.id.btnPrice:
                // The quantity is sent as text, so num 3 becomes "3". The dialog closes whether or
                // not a listener is set.
                if (mOnBuyTideboxClick != null) {
                    mOnBuyTideboxClick.onBuyTideboxClick(num + "");
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    private OnBuyTideboxClick mOnBuyTideboxClick;

    public interface OnBuyTideboxClick {
        void onBuyTideboxClick(String count);
    }

    public void setOnBuyTideboxClick(OnBuyTideboxClick mOnBuyTideboxClick) {
        this.mOnBuyTideboxClick = mOnBuyTideboxClick;
    }
}
