/*
 * Opens SDK_MercNameActivity for a result when clicked, passing the owning activity's context and
 * bundle through ActivityLauncher with an empty key.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

import com.velrorio.pay.utils.ui.ActivityLauncher;

class MercNameClickListener implements View.OnClickListener {
    final SDK_StartJarActivity activity;

    MercNameClickListener(SDK_StartJarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivityWithKeyForResult(this.activity.context, SDK_MercNameActivity.class, "", this.activity.bundle);
    }
}
