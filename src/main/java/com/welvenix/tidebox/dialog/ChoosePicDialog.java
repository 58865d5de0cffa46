/*
 * Offers a centred choice between the camera and the photo album. A tap reports the choice to the
 * registered OnCameraClick listener, with code 0 for the camera or 1 for the album, and then
 * closes the dialog. All setup happens in the constructor through init.
 */
package com.welvenix.tidebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenix.tidebox.R;
import com.welvenix.tidebox.utils.Common;

/**
 * 拍照相册选择弹窗
 */
public class ChoosePicDialog extends Dialog {

    @BindView(R.id.mCamera)
    TextView mCamera;
    @BindView(R.id.mAlbum)
    TextView mAlbum;


    public ChoosePicDialog(Context context) {
        super(context, R.style.AlphaDialogStyle);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_choose_pic);
        // Binding needs the content view that was set just above; any missing required view throws
        // here.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);


        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);


        // 清除flag令editText重点获得焦点，并获得焦点
        dialogWindow
                .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @OnClick({R.id.mCamera, R.id.mAlbum})
    public void onViewClicked(View view) {
        // This is a second guard on top of the debounced binding listener. A tap that
        // Common.isFastClick judges too quick is ignored, and the dialog stays open.
        if (Common.isFastClick()) return;
        switch (view.getId()) {
            case R.id.mCamera:
                //拍照
                mOnCameraClick.onCameraClick(view, 0);
                dismiss();
                break;
            case R.id.mAlbum:
                //相册
                mOnCameraClick.onCameraClick(view, 1);
                dismiss();
                break;
            default:
                break;
        }
    }


    private OnCameraClick mOnCameraClick;

    public interface OnCameraClick {
        /**
         * code is 0 for the camera option and 1 for the album option.
         */
        void onCameraClick(View view, int code);
    }

    public void setOnCameraClick(OnCameraClick mOnCameraClick) {
        this.mOnCameraClick = mOnCameraClick;
    }

}
