/*
 * Runs the countdown for a verification-code button in one-second ticks from the given number of
 * seconds. startCount saves the button text, disables the button, focuses the optional code field
 * and starts the timer. Each tick shows the seconds left, and onFinish re-enables the button and
 * puts the saved text back.
 */
package com.syrario.oilup.util;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 获取验证码倒计时：倒计时期间按钮不可点并显示剩余秒数，结束后恢复原文字
 */
public class MyCountDown extends CountDownTimer {

    private TextView tvCode;
    private EditText etCode;
    private CharSequence text;

    public MyCountDown(TextView tvCode, int seconds) {
        this(tvCode, seconds, null);
    }

    /**
     * @param etCode 验证码输入框，开始计时时获得焦点；可为 null
     */
    public MyCountDown(TextView tvCode, int seconds, EditText etCode) {
        // seconds is widened to long before multiplying, so large values do not overflow int. The
        // tick interval is fixed at 1000 ms.
        super(seconds * 1000L, 1000);
        this.tvCode = tvCode;
        this.etCode = etCode;
    }

    public void startCount() {
        // Start through startCount, not start(). Otherwise text is still null and onFinish would
        // blank the button.
        text = tvCode.getText();
        tvCode.setEnabled(false);
        if (etCode != null) {
            etCode.requestFocus();
        }
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up rather than down. For example, 59,400 ms left gives (59,400 + 999) / 1000 =
        // 60, so the first tick shows "60s" instead of skipping to 59.
        tvCode.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        tvCode.setEnabled(true);
        tvCode.setText(text);
    }
}
