/*
 * Shows a centered dialog that displays the text given to its constructor inside a card view. The
 * constructor applies the dialog style and calls init, which inflates the layout, binds the views,
 * sizes the card from the screen width and sets the window up before the text is filled in. A
 * touch callback can be stored through a setter.
 */
package com.welvenix.tidebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenix.tidebox.R;
import com.welvenix.tidebox.utils.Common;

public class HomepageAdvertiseDialog extends Dialog {
    private Context mContext;

    /**
     * Card width in pixels, computed once in init as screen width minus the dp_60 dimension; with
     * a 1080 px screen and that dimension resolving to 180 px it is 900.
     */
    private int dialogWidth;

    @BindView(R.id.mRootView)
    CardView mRootView;
    @BindView(R.id.mContent)
    TextView mContent;

    private OnTouchDialogClick mOnTouchDialogClick;

    private void init(String content) {
        setContentView(R.layout.dialog_homepage_advertise);
        // Binding must come after setContentView, because mRootView and mContent are looked up in
        // the inflated layout and stay null otherwise.
        ButterKnife.bind(this);

        dialogWidth = Common.getScreenWidth() - mContext.getResources().getDimensionPixelSize(R.dimen.dp_60);

        // Height wraps the text while width is fixed, and these params replace whatever the layout
        // file gave the card.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dialogWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRootView.setLayoutParams(layoutParams);

        // Both back and a touch outside the card close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.CENTER);
        // 允许对话框获取焦点和输入法
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        mContent.setText(content);
    }

    /**
     * init runs inside the constructor, so the text is in place before show is called.
     */
    public HomepageAdvertiseDialog(Context context, String content) {
        super(context, R.style.AlphaDialogStyle);
        mContext = context;
        init(content);
    }

    public void setOnTouchDialogClick(OnTouchDialogClick mOnTouchDialogClick) {
        this.mOnTouchDialogClick = mOnTouchDialogClick;
    }

    public interface OnTouchDialogClick {
        void onTouchDialogClick(View view);
    }
}
