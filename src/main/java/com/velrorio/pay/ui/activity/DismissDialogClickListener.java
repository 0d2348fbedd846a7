/*
 * Click handler that closes the activity's payment dialog; payDialog is created in initViews
 * before this listener is attached.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener
{
	final SDK_StartJarActivity activity;

	DismissDialogClickListener(SDK_StartJarActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.payDialog.dismiss();
	}
}
