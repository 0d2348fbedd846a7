/*
 * Cancel handler for the logout confirmation dialog. It only closes the dialog and sends no
 * request.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

class InputCardNoDismissListener implements View.OnClickListener {

  final InputCardNoActivity activity;

  InputCardNoDismissListener(InputCardNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.confirmDialog.dismiss();
  }
}
