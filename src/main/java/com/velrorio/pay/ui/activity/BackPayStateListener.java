/*
 * Back-arrow handler that cancels payment: it hands a one-entry bundle with payState "2" to
 * returnResult, which publishes it and finishes the screen.
 */
package com.velrorio.pay.ui.activity;

import android.os.Bundle;
import android.view.View;

class BackPayStateListener implements View.OnClickListener {
    final SDK_StartJarActivity activity;

    BackPayStateListener(SDK_StartJarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("payState", "2");
        activity.returnResult(bundle);
    }
}
