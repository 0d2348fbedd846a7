/*
 * Click handler on the retry text that sends the bound-card query again; that text becomes visible
 * only after a card query fails.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

class RefreshCardsClickListener implements View.OnClickListener {
    final SDK_StartJarActivity activity;

    RefreshCardsClickListener(SDK_StartJarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.queryBindCardInfo();
    }
}
