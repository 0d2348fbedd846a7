/*
 * Click listener that dismisses the MsgCodeHintDialog it was built with; it is attached to that
 * dialog's dismiss icon.
 */
package com.velrorio.pay.ui;

import android.view.View;

class MsgCodeHintDismissListener implements View.OnClickListener {
    final MsgCodeHintDialog dialog;

    MsgCodeHintDismissListener(MsgCodeHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
