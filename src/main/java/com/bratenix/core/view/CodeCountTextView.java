/*
 * A verification-code button that disables itself and counts down 60 seconds, once per second,
 * then re-enables with its default label; only a natural finish calls CountDownCall, not a cancel.
 */
package com.bratenix.core.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 获取验证码按钮：60 秒倒计时，期间不可点，结束时通知 CountDownCall
 */
public class CodeCountTextView extends AppCompatTextView {
    private CountDownTimer timer;
    private CountDownCall countDownCall;

    public CodeCountTextView(Context context) {
        this(context, null);
    }

    public CodeCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownCall(CountDownCall call) {
        countDownCall = call;
    }

    public void startCountDown() {
        // Cancelling first keeps an earlier timer from writing over the text of the new one.
        cancleCountDown();
        setEnabled(false);
        timer = new CountDownTimer(60_000L, 1_000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division, so 59,400 ms shows 59.
                setText(millisUntilFinished / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // Cleared before the callback, so isCountDownStart already reports false inside
                // finishDelegate.
                timer = null;
                reset();
                if (countDownCall != null) countDownCall.finishDelegate();
            }
        }.start();
    }

    public boolean isCountDownStart() {
        return timer != null;
    }

    public void cancleCountDown() {
        if (timer != null) timer.cancel();
        timer = null;
        reset();
    }

    private void reset() {
        setEnabled(true);
        setText("获取验证码");
    }

    public interface CountDownCall {
        void finishDelegate();
    }
}
