/*
 * Draws an integer as a pill-shaped badge. onMeasure sizes the view to the text plus padding.
 * onDraw fills a rounded rectangle with a horizontal gradient from two colour resources, then
 * centres the number on it. setText stores the count and asks for both a new layout and a redraw,
 * because more digits need a wider badge.
 */
package com.welvenix.tidebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.welvenix.tidebox.R;

/**
 * A count badge: keeps the last count and draws it in white on a rounded gradient background.
 */
public class TipView extends View {
    private int count = 0;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mPadding;

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        // 4 dp in pixels, added once to the height and twice to the width.
        mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public void setText(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public int getText() {
        return count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int h = (int) Math.ceil(fm.descent - fm.ascent + mPadding);
        // The width never drops below the height, so one digit gives a circle and longer counts
        // stretch it. For example, with h 20, text 30 wide and padding 4, w is 38.
        int w = Math.max(h, (int) Math.ceil(mTextPaint.measureText(String.valueOf(count)) + 2 * mPadding));
        // resolveSize keeps the wanted size within the parent's limits.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        // Rebuilt on every draw so that the gradient spans the current width.
        mBgPaint.setShader(new LinearGradient(0, 0, getWidth(), 0, getResources().getColor(R.color.start_color),
                getResources().getColor(R.color.end_color), Shader.TileMode.CLAMP));
        // A corner radius of half the height fully rounds both ends.
        canvas.drawRoundRect(mRect, getHeight() / 2f, getHeight() / 2f, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // down until the glyphs sit centred vertically.
        canvas.drawText(String.valueOf(count), getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
