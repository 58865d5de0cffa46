// Stand-in for SplitEditTextView (com.al.open, not served): a 6-digit code field, reporting when it is full.
package com.al.open;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SplitEditTextView extends AppCompatEditText {
    private static final int CONTENT_NUMBER = 6;
    private OnInputListener mOnInputListener;

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CONTENT_NUMBER)});
    }

    public void setOnInputListener(OnInputListener listener) {
        mOnInputListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mOnInputListener == null) return;
        mOnInputListener.onInputChanged(text.toString());
        if (text.length() == CONTENT_NUMBER) mOnInputListener.onInputFinished(text.toString());
    }
}
