/*
 * Click handler used by the back arrow and the finish button of a result screen; each click calls
 * leave().
 */
package com.velrorio.pay.ui.activity.payResult;

import android.view.View;

class LeaveResultListener implements View.OnClickListener {
    final PayResultActivity activity;

    LeaveResultListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.leave();
    }
}
