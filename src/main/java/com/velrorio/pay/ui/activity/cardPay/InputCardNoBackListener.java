/*
 * Title-bar back handler that matches onKeyDown. Logged-in users leave with no explicit result,
 * and other users set result 5 before the activity finishes.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

class InputCardNoBackListener implements View.OnClickListener {
  final InputCardNoActivity activity;

  InputCardNoBackListener(InputCardNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if(activity.isLogin){
      activity.finish();
    }else{
      activity.setResult(5);
      activity.finish();
    }
  }
}
