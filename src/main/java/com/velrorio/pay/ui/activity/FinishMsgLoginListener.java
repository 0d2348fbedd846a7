/*
 * Click handler with no state of its own that finishes the SMS-login activity, so control returns
 * to whatever started it.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

class FinishMsgLoginListener implements View.OnClickListener {
	final SDK_MsgLoginActivity activity;

	FinishMsgLoginListener(SDK_MsgLoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * 返回上一交易界面按钮监听
	 * 
	 */
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
