package com.velrorio.pay.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.velrorio.http.util.ToastUtils;

class SmsCodeClickListener implements View.OnClickListener {
    final SDK_StartJarActivity activity;

    SmsCodeClickListener(SDK_StartJarActivity sDK_StartJarActivity) {
        this.activity = sDK_StartJarActivity;
    }

    @Override
    public void onClick(View paramView) {

        this.activity.smsCode = this.activity.payDialog.msgCodeInput.getText().toString();
        if (TextUtils.isEmpty(this.activity.smsCode)) {
            ToastUtils.show(this.activity.context, "短信验证码不能为空");
            return;
        }
        this.activity.bindQuickCrdPay();

    }
}
