/*
 * Base for the payment result screens. Subclasses pass their payState to the constructor and fill
 * resultText and detailText in initData. The back arrow, the finish button and the hardware back
 * key all go through leave(). leave() adds payState to the screen's bundle, returns that bundle
 * with result code 4 and closes the screen. The network and message callbacks do nothing here.
 */
package com.velrorio.pay.ui.activity.payResult;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.TextView;

import com.velrorio.http.RequestError;
import com.velrorio.pay.R;
import com.velrorio.pay.ui.base.CommonBaseActivity;

import org.json.JSONObject;

/**
 * 支付结果页：用户离开时以结果码 4 交回参数，payState 为本页的支付状态
 */
abstract class PayResultActivity extends CommonBaseActivity {
    /**
     * Set by each subclass: "0" for success, "1" for failure.
     */
    private final String payState;
    TextView resultText;
    TextView detailText;

    PayResultActivity(String payState) {
        this.payState = payState;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_pay_result);
        resultText = findView(R.id.tv_result);
        detailText = findView(R.id.tv_detail);
    }

    @Override
    protected void initTitle() {
        setTitleText("支付结果");
        findView(R.id.action_bar_back).setOnClickListener(new LeaveResultListener(this));
    }

    @Override
    protected void initListener() {
        findView(R.id.btn_finish).setOnClickListener(new LeaveResultListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            leave();
            // Returning true consumes the key, so the default back handling does not run and the
            // result is always set by leave().
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void leave() {
        // The whole bundle goes back to the caller, with any earlier payState entry overwritten.
        bundle.putString("payState", payState);
        Intent data = new Intent();
        data.putExtras(bundle);
        // The caller must check for result code 4, not RESULT_OK.
        setResult(4, data);
        finish();
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @Override
    public void onResponse(String action, JSONObject response, String message) {
    }

    @Override
    public void onErrorResponse(String action, RequestError error, String message) {
    }
}
