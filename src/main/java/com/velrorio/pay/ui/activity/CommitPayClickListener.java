/*
 * Handles the confirm-payment click by copying the SMS code from the activity's pay dialog into
 * the activity and starting bindQuickCrdPay only when a code was entered.
 */
package com.velrorio.pay.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.velrorio.http.util.ToastUtils;

class CommitPayClickListener implements View.OnClickListener {
    final SDK_StartJarActivity activity;

    CommitPayClickListener(SDK_StartJarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The code is stored on the activity before the check, so bindQuickCrdPay reads it from
        // there.
        this.activity.smsCode = this.activity.payDialog.msgCodeInput.getText().toString();
        if (TextUtils.isEmpty(this.activity.smsCode)) {
            ToastUtils.show(this.activity.context, "短信验证码不能为空");
            return;
        }
        this.activity.bindQuickCrdPay();

    }
}
