/*
 * Login link handler on the card-entry page. It opens SDK_MsgLoginActivity for a result and passes
 * the activity's own bundle to it.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

import com.velrorio.pay.ui.activity.SDK_MsgLoginActivity;
import com.velrorio.pay.utils.ui.ActivityLauncher;

class InputCardNoLoginListener implements View.OnClickListener {

  final InputCardNoActivity activity;

  InputCardNoLoginListener(InputCardNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ActivityLauncher.startActivityWithKeyForResult(activity.context,
        SDK_MsgLoginActivity.class, "", activity.bundle);
  }
}
