/*
 * An Activity that forwards every intent it receives to the static payHandler. On create and on
 * each new intent it calls launchMiniProgram and then handleWXIntent with itself and the intent.
 * On destroy it calls destroy. While payHandler is null, it does nothing.
 */
package com.zaltedex.paymax;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaltedex.paymax.wechat.WXPayHandler;

/**
 * 微信回调页的基类：商户应用的 wxapi.WXEntryActivity 继承本类，把自己和收到的 intent 交给拉起它的 WXPayHandler
 */
public class PaymentActivity extends Activity {
    /**
     * 拉起本页的处理者，由 WXPayHandler.launchWeChat 设置
     */
    public static WXPayHandler payHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handOver(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handOver(intent);
    }

    private void handOver(Intent intent) {
        // payHandler is static and is not set here, so it is checked before each use.
        if (payHandler != null) {
            payHandler.launchMiniProgram(this);
            payHandler.handleWXIntent(this, intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payHandler != null) {
            payHandler.destroy();
        }
    }
}
