// Stand-in for SplitEditTextView (com.al.open, not served): a 6-digit code field drawn as boxes, reporting when it is full.
package com.al.open;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SplitEditTextView extends AppCompatEditText {
    private static final int CONTENT_NUMBER = 6;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnInputListener mOnInputListener;

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CONTENT_NUMBER)});
        setCursorVisible(false);
        setBackground(null);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mBoxPaint.setColor(0xFF999999);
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

    /** One box per digit, each typed digit centred in its box. */
    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 8 * getResources().getDisplayMetrics().density;
        float half = mBoxPaint.getStrokeWidth() / 2;
        float box = (getWidth() - gap * (CONTENT_NUMBER - 1)) / CONTENT_NUMBER;
        String text = getText() == null ? "" : getText().toString();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < CONTENT_NUMBER; i++) {
            float left = i * (box + gap);
            canvas.drawRect(left + half, half, left + box - half, getHeight() - half, mBoxPaint);
            if (i < text.length()) canvas.drawText(text.substring(i, i + 1), left + box / 2, baseline, textPaint);
        }
    }
}
