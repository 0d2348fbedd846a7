/*
 * Card-number query handler. It accepts 14 to 19 characters inclusive and then calls
 * queryCardInfo. Shorter or longer input only shows a toast.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

import com.velrorio.http.util.ToastUtils;

/**
 * Function: 输入卡号页-卡号查询按钮点击事件
 */
class CardNoSubmitListener implements View.OnClickListener {

  final InputCardNoActivity activity;

  CardNoSubmitListener(InputCardNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    // The checks count the typed characters, so a 16-digit number passes both and 13 or 20 digits
    // are rejected.
    if (activity.cardNoInput.getText().length() < 14) { // 卡号长度不能小于14
      ToastUtils.show(activity.context, "卡号不能小于14位");
    } else if(activity.cardNoInput.getText().length() > 19){
      ToastUtils.show(activity.context, "卡号不能大于19位");
    } else {
      activity.queryCardInfo();
    }

  }
}
