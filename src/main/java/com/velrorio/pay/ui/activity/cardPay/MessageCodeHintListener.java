/*
 * Click handler for the no-code-received text. It only shows the activity's hint dialog.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

class MessageCodeHintListener implements View.OnClickListener {

  final InputMessageCodeActivity activity;

  MessageCodeHintListener(InputMessageCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.hintDialog.show();
  }
}
