/*
 * Confirm handler of the logout dialog. It closes the dialog first, then calls logoff, which sends
 * the UserLogOutFromSdk request.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

class InputCardNoLogoffConfirmListener implements View.OnClickListener {

  final InputCardNoActivity activity;

  InputCardNoLogoffConfirmListener(InputCardNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.confirmDialog.dismiss();
    activity.logoff();
  }
}
