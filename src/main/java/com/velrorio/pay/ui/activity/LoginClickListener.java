/*
 * Login-button click handler with no state of its own; it passes control straight to the SMS-login
 * activity's checkInput method.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final SDK_MsgLoginActivity activity;

	LoginClickListener(SDK_MsgLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.checkInput();
	}
}
