/*
 * Resend handler. It calls sendSms on every tap, and onResponse restarts the countdown when the
 * send succeeds.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

/**
 * Function: 输入验证码页-重发点击事件
 */
class MessageCodeResendListener implements View.OnClickListener {

  final InputMessageCodeActivity activity;

  MessageCodeResendListener(InputMessageCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.sendSms();
  }
}
