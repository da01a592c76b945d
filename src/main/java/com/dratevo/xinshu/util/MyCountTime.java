package com.dratevo.xinshu.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the send-code button: it shows the seconds left and can't be clicked until the
 * time is up, then it offers to send again.
 */
public class MyCountTime extends CountDownTimer {

    private TextView textView;

    public MyCountTime(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick so the button stays disabled for the whole count.
        textView.setEnabled(false);
        // Rounds up: 59001 ms left shows 60 and 1 ms shows 1, so 0 never appears while counting.
        textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText("重新获取验证码");
    }
}
