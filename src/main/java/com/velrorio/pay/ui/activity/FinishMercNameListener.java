/*
 * Click handler that only finishes the merchant-name screen, returning to the activity below it on
 * the back stack.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

class FinishMercNameListener implements View.OnClickListener {
    final SDK_MercNameActivity activity;

    FinishMercNameListener(SDK_MercNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
