/*
 * Click handler that copies the typed phone number into the activity's userId and asks for an SMS
 * code only when the text has exactly 11 characters.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

import com.velrorio.http.util.ToastUtils;

class SendLoginCodeListener implements View.OnClickListener {
    final SDK_MsgLoginActivity activity;

    SendLoginCodeListener(SDK_MsgLoginActivity activity) {
        this.activity = activity;
    }

    /*
     * 验证登录手机号输入框是否非法
     */
    @Override
    public void onClick(View view) {
        activity.userId = activity.userNameInput.getText().toString();

        // Only the length is checked, so any 11 characters pass, even if they are not digits; any
        // other length shows a toast and sends nothing.
        if (activity.userId.length() != 11) {
            ToastUtils.show(activity.context, "请输入11位手机号码");
        } else {
            activity.requestSendCode();
        }
    }
}
