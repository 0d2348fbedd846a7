/*
 * Screen that only shows a merchant name. initView inflates the layout and finds the text view,
 * then initData fills that view from the "mercCnm" bundle entry, so initView must run first. The
 * back button finishes the screen through FinishMercNameListener. The message handler and both
 * network callbacks do nothing.
 */
package com.velrorio.pay.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.velrorio.http.RequestError;
import com.velrorio.pay.R;
import com.velrorio.pay.ui.base.CommonBaseActivity;

import org.json.JSONObject;

public class SDK_MercNameActivity extends CommonBaseActivity {
	private TextView mercNameView;// 商户名称

	@Override
	protected void initData() {
		// If there is no mercCnm entry this is null, and setText then shows empty text.
		String mercName = dataBundle.getString("mercCnm");
		mercNameView.setText(mercName);
	}

	@Override
	protected void initTitleBar() {
		setTitleText("商户名称");
		findView(R.id.action_bar_back).setOnClickListener(
				new FinishMercNameListener(this));
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.lkl_activity_merc_name);
		mercNameView = findView(R.id.tv_mercName);
	}

	@Override
	protected void setListeners() {
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	public void onResponse(String requestTag, JSONObject response,
			String message) {
	}

	@Override
	public void onErrorResponse(String requestTag, RequestError error,
			String message) {
	}

}
