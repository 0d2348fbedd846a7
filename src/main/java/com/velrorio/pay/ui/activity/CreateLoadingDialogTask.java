/*
 * Builds the launcher's loading dialog on whatever thread runs it; the launcher posts it through
 * runOnUiThread so the dialog is created on the UI thread.
 */
package com.velrorio.pay.ui.activity;

import android.app.Activity;

import com.velrorio.pay.R;
import com.velrorio.pay.ui.LoadingDialog;

class CreateLoadingDialogTask implements Runnable {
	final PayEntryLauncher launcher;
	final Activity activity;

	CreateLoadingDialogTask(PayEntryLauncher launcher, Activity activity) {
		this.launcher = launcher;
		this.activity = activity;
	}

	@Override
	public void run() {
		launcher.loadingDialog = new LoadingDialog(activity, R.style.loading_dialog);
	}
}
