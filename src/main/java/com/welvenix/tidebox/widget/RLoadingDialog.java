package com.welvenix.tidebox.widget;

import android.app.Dialog;
import android.content.Context;

import com.welvenix.tidebox.R;

/**
 * Request spinner; when cancelable, the back key dismisses it, which cancels the request.
 */
public class RLoadingDialog extends Dialog {

    public RLoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.AlphaDialogStyle);
        setContentView(R.layout.dialog_loading);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }
}
