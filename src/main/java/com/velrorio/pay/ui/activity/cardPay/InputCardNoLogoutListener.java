/*
 * Click handler for the title's logout link, which is set only when logged in. It opens the
 * confirmation dialog through showLogoutDialog.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

class InputCardNoLogoutListener implements View.OnClickListener {

  final InputCardNoActivity activity;

  InputCardNoLogoutListener(InputCardNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showLogoutDialog();
  }
}
