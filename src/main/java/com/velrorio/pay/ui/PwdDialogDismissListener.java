/*
 * Click listener bound to a PwdCardDialog's dismiss icon; each click dismisses that dialog.
 */
package com.velrorio.pay.ui;

import android.view.View;

class PwdDialogDismissListener implements View.OnClickListener {
    final PwdCardDialog dialog;

    PwdDialogDismissListener(PwdCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
