/*
 * Result screen for a successful payment: it shows the mercCnm extra and the amount rounded to two
 * places, so totalAmount "88.5" shows as "88.50元", and it reports payState "0".
 */
package com.velrorio.pay.ui.activity.payResult;

import com.velrorio.pay.format.MoneyFormatter;

/**
 * 支付成功页，返回 payState "0"
 */
public class SuccessActivity extends PayResultActivity {

    public SuccessActivity() {
        super("0");
    }

    @Override
    protected void initData() {
        resultText.setText("支付成功");
        detailText.setText(bundle.getString("mercCnm") + "\n"
                + MoneyFormatter.formatMoney(bundle.getString("totalAmount"), 2) + "元");
    }
}
