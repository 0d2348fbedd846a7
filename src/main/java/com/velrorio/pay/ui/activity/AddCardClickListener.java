/*
 * Click handler that opens the card-number entry screen for a result, passing the owning
 * activity's extras so the new screen gets the same payment parameters.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

import com.velrorio.pay.ui.activity.cardPay.InputCardNoActivity;
import com.velrorio.pay.utils.ui.ActivityLauncher;

class AddCardClickListener implements View.OnClickListener {
    final SDK_StartJarActivity activity;

    AddCardClickListener(SDK_StartJarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.startActivityWithKeyForResult(activity.context, InputCardNoActivity.class, "", activity.extras);
    }
}
