/*
 * Click handler for the bind-card page's second protocol link. It puts the bank protocol name and
 * page into the activity's bundle, then opens HtmlProtocolActivity for a result.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

import com.velrorio.pay.utils.ui.ActivityLauncher;

/**
 * Function: 绑定银行卡页-第二协议点击事件
 */
class BindCardSecondProtocolListener implements View.OnClickListener {

  final BindCardActivity activity;

  BindCardSecondProtocolListener(BindCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // These overwrite the keys that BindCardProtocolListener also sets on the same bundle.
    activity.bundle.putString("protocolName", activity.bankProtocolName);
    activity.bundle.putString("protocolPage", activity.bankProtocolPage);
    ActivityLauncher.startActivityWithKeyForResult(activity.context,
        HtmlProtocolActivity.class, "", activity.bundle);

  }
}
