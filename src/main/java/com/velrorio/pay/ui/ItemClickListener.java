/*
 * Forwards a row click to the adapter's listener with the position captured at bind time; if no
 * listener is set at click time, nothing happens.
 */
package com.velrorio.pay.ui;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final BankCardAdapter adapter;
    final int position;

    ItemClickListener(BankCardAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
