/*
 * Result screen for a failed payment: it shows the errMsg extra and reports payState "1" when the
 * user leaves.
 */
package com.velrorio.pay.ui.activity.payResult;

/**
 * 支付失败页，显示失败原因，返回 payState "1"
 */
public class FailureActivity extends PayResultActivity {

    public FailureActivity() {
        super("1");
    }

    @Override
    protected void initData() {
        resultText.setText("支付失败");
        detailText.setText(bundle.getString("errMsg"));
    }
}
