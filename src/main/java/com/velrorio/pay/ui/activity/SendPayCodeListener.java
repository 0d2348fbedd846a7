/*
 * Click handler that sends every tap on its view to the activity's requestSmsCode, through a final
 * reference to that activity.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

class SendPayCodeListener implements View.OnClickListener {
    final SDK_StartJarActivity activity;

    SendPayCodeListener(SDK_StartJarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.requestSmsCode();
    }
}
