/*
 * Sends taps from both the list view and the adapter's own item callback to selectBindCard with
 * the same position, so either source opens the payment dialog for that bound card.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velrorio.pay.ui.BankCardAdapter;

class CardItemClickListener implements AdapterView.OnItemClickListener, BankCardAdapter.OnItemClickListener
{
	final SDK_StartJarActivity activity;

	CardItemClickListener(SDK_StartJarActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
	{
		activity.selectBindCard(position);
	}

	@Override
	public void onItemClick(View view, int position)
	{
		activity.selectBindCard(position);
	}
}
