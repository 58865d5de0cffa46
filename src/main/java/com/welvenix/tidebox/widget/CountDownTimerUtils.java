/*
 * Runs a resend countdown on a TextView: each tick shows the seconds left and blocks clicks, and
 * the finish restores the resend prompt and makes it clickable again.
 */
package com.welvenix.tidebox.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtils(TextView mTextView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = mTextView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Seconds are truncated, so 59500 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + " 秒后重新获取验证码");
        mTextView.setTextColor(Color.parseColor("#9B9B9B"));
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#B744D9"));
        // Colours the first two characters, which are the two digits while 10 or more seconds
        // remain; with one digit, for example 9, the span covers the digit and the following
        // space.
        spannableString.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新发送验证码");
        mTextView.setClickable(true);
        mTextView.setTextColor(Color.parseColor("#B744D9"));
    }
}
