/*
 * Click handler for the merchant-name row. It opens SDK_MercNameActivity for a result and passes
 * the activity's bundle, which holds the mercCnm shown on that row.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

import com.velrorio.pay.ui.activity.SDK_MercNameActivity;
import com.velrorio.pay.utils.ui.ActivityLauncher;

class InputCardNoMercNameListener implements View.OnClickListener {

  final InputCardNoActivity activity;

  InputCardNoMercNameListener(InputCardNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ActivityLauncher.startActivityWithKeyForResult(activity.context,
        SDK_MercNameActivity.class, "", activity.bundle);
  }
}
