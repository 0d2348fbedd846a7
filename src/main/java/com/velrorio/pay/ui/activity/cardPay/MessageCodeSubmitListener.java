/*
 * Submit handler for the SMS code. It copies the typed text into the activity's msgCode and
 * rejects an empty code with a toast. Otherwise it greys out the button before calling
 * bindCardPay.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.text.TextUtils;
import android.view.View;

import com.velrorio.http.util.ToastUtils;
import com.velrorio.pay.R;

/**
 * Function: 输入验证码页-绑定点击事件
 */
class MessageCodeSubmitListener implements View.OnClickListener {

  final InputMessageCodeActivity activity;

  MessageCodeSubmitListener(InputMessageCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.msgCode = activity.msgCodeInput.getText().toString();
    // TextUtils.isEmpty rejects only a zero-length code; whitespace passes through to the request.
    if (TextUtils.isEmpty(activity.msgCode)) {
      ToastUtils.show(activity.context, "验证码不能为空");
    } else {

      // The button is disabled before the request so repeated taps cannot pay twice; onResponse
      // and onErrorResponse enable it again.
      activity.sureButton.setEnabled(false);
      activity.sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);
      activity.bindCardPay();
    }
  }
}
