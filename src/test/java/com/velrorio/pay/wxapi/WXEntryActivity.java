package com.velrorio.pay.wxapi;

import com.zaltedex.paymax.PaymentActivity;

/**
 * The merchant app's part: WeChat answers the app's wxapi.WXEntryActivity, which extends PaymentActivity.
 */
public class WXEntryActivity extends PaymentActivity {
}
