/*
 * Loading dialog whose show and dismiss do nothing when it is already in that state, so callers
 * can repeat them freely; its content is set in onCreate, and touches outside it do not close it.
 */
package com.velrorio.pay.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.velrorio.pay.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context,theme);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lkl_dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }

}
