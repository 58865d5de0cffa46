package com.welvenix.tidebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Draws its text with a horizontal gradient from startColor to endColor; equal colours give flat
 * text. Until setColor is called the text colour applies.
 */
public class GradientTextView extends AppCompatTextView {
    private boolean hasColor = false;
    private int startColor;
    private int endColor;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        hasColor = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (hasColor) {
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
    }
}
