/*
 * Bind button handler. It acts only when the activity's validateInput passes. If the agreement box
 * is ticked, it sends the bind SMS and greys out the button; otherwise it shows a toast.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

import com.velrorio.http.util.ToastUtils;
import com.velrorio.pay.R;

/**
 * Function: 绑定银行卡页-绑定按钮点击事件
 */
class BindCardSubmitListener implements View.OnClickListener {

  final BindCardActivity activity;

  BindCardSubmitListener(BindCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if(activity.validateInput()){
      if (activity.agreeCheckBox.isChecked()) {
        activity.sendBindSms(); // 发送绑定短信
        // The button is disabled after the send so that repeated taps cannot send the SMS again.
        activity.submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);
        activity.submitButton.setEnabled(false);
      } else {
        ToastUtils.show(activity.context, "请先阅读示例服务协议并同意");
      }
    }
  }
}
