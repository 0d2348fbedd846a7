/*
 * Click handler for the bind-card page's service protocol link. It writes the activity's protocol
 * name and page into the activity's bundle, then opens HtmlProtocolActivity for a result with that
 * bundle.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

import com.velrorio.pay.utils.ui.ActivityLauncher;

/**
 * 绑定银行卡页-服务协议
 */
class BindCardProtocolListener implements View.OnClickListener {

  final BindCardActivity activity;

  BindCardProtocolListener(BindCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    // The second-protocol listener writes the same two keys, so the link tapped last decides what
    // the bundle holds.
    activity.bundle.putString("protocolName", activity.lklProtocolName);
    activity.bundle.putString("protocolPage", activity.lklProtocolPage);
    ActivityLauncher.startActivityWithKeyForResult(activity.context,
        HtmlProtocolActivity.class, "", activity.bundle);

  }
}
