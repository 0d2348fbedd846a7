package com.velrorio.pay.ui.activity;

import android.view.View;

class ResendCodeListener implements View.OnClickListener {
	final SDK_MsgLoginActivity activity;

	ResendCodeListener(SDK_MsgLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.checkInput();
	}
}
