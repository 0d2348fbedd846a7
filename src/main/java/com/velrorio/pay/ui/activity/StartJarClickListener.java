package com.velrorio.pay.ui.activity;

import android.view.View;

class StartJarClickListener implements View.OnClickListener {
    final SDK_StartJarActivity activity;

    StartJarClickListener(SDK_StartJarActivity sDK_StartJarActivity) {
        this.activity = sDK_StartJarActivity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.requestSmsCode();
    }
}
