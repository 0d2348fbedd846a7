/*
 * Process-wide single slot for the payment result bundle. setBundle stores the value, then
 * notifies one thread waiting on the instance, which is how PayEntryLauncher.waitForResult wakes.
 */
package com.velrorio.pay.ui.activity;

import android.os.Bundle;

public class PayResultHolder
{
	private static PayResultHolder instance;

	private Bundle bundle;

	public static synchronized PayResultHolder getInstance()
	{
		if (instance == null)
		{
			instance = new PayResultHolder();
		}
		return instance;
	}

	public Bundle getBundle()
	{
		return bundle;
	}

	public void setBundle(Bundle bundle)
	{
		this.bundle = bundle;
		synchronized (instance)
		{
			instance.notify();
		}
	}
}
