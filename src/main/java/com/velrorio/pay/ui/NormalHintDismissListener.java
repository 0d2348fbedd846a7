/*
 * Click listener that dismisses its NormalHintDialog; it is attached to that dialog's confirm
 * view.
 */
package com.velrorio.pay.ui;

import android.view.View;

class NormalHintDismissListener implements View.OnClickListener {
    final NormalHintDialog dialog;

    NormalHintDismissListener(NormalHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
