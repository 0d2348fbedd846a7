/*
 * Runs a countdown on a TextView used as a button. Each tick disables it, applies countingColor
 * and shows the remaining whole seconds followed by countingText. On finish it restores normalText
 * and normalColor and enables it again. The caller starts it with start(), inherited from
 * CountDownTimer.
 */
package com.velrorio.pay.utils.ui;

import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码按钮倒计时：计时中不可点，显示剩余秒数，结束后恢复
 */
public class ButtonCountDownTimer extends CountDownTimer {
    private final TextView button;
    private final ColorStateList countingColor;
    private final ColorStateList normalColor;
    private final String countingText;
    private final String normalText;

    public ButtonCountDownTimer(long millisInFuture, long countDownInterval, TextView button,
                                ColorStateList countingColor, ColorStateList normalColor,
                                String countingText, String normalText) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.countingColor = countingColor;
        this.normalColor = normalColor;
        this.countingText = countingText;
        this.normalText = normalText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setTextColor(countingColor);
        // Integer division drops the fraction, so 59999 ms left shows "59" followed by
        // countingText.
        button.setText(millisUntilFinished / 1000 + countingText);
    }

    @Override
    public void onFinish() {
        // Restores the text and color before enabling, so the button never becomes clickable while
        // still showing the countdown.
        button.setText(normalText);
        button.setTextColor(normalColor);
        button.setEnabled(true);
    }
}
