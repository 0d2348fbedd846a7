/*
 * Runs LKLPaySDK.startIntent on whichever thread executes this task, then delivers the returned
 * bundle to the given handler, so the handler's thread receives the result without running the
 * call itself.
 */
package com.velrorio.pay.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class StartIntentTask implements Runnable {
    final Handler handler;
    final Bundle payParams;
    final Activity activity;

    StartIntentTask(Handler handler, Bundle payParams, Activity activity) {
        this.handler = handler;
        this.payParams = payParams;
        this.activity = activity;
    }

    @Override
    public void run() {
        Bundle result = LKLPaySDK.startIntent(payParams, activity);
        // The message's what stays 0; only obj carries the result bundle, which may be null.
        Message msg = handler.obtainMessage();
        msg.obj = result;
        handler.sendMessage(msg);
    }
}
