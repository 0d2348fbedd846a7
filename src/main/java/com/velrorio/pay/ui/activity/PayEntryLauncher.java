/*
 * Drives the start of a payment: it checks the merchant parameters, queries merchant info, then
 * queries the payment-system user, and finally opens the bound-card screen with the enriched
 * parameter bundle. The two requests are chained, because the QryMercInfo success branch issues
 * GetPaySysUserNo, and both replies arrive through the IRequestListener callbacks. Results reach
 * the caller through the shared PayResultHolder singleton: failure paths store payState "1", and
 * waitForResult blocks until some bundle is set. The loading dialog is created, shown and hidden
 * only by runnables posted to the activity's UI thread.
 */
package com.velrorio.pay.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.velrorio.http.init.LKL_ApplicationController;
import com.velrorio.http.util.HttpUtils;
import com.velrorio.http.util.IRequestListener;
import com.velrorio.http.util.ToastUtils;
import com.velrorio.http.RequestError;
import com.velrorio.pay.httpModel.request.ModelMercInfo;
import com.velrorio.pay.httpModel.request.ModelQryUserNo;
import com.velrorio.pay.config.Config;
import com.velrorio.pay.app.init.HeaderBuilder;
import com.velrorio.pay.utils.ui.ActivityLauncher;
import com.velrorio.pay.ui.LoadingDialog;

import java.util.Map;

import org.json.JSONObject;

public class PayEntryLauncher implements IRequestListener {
	/**
	 * Set by CreateLoadingDialogTask, which the constructor posts, so it stays null until the UI
	 * thread runs that task; the show and dismiss tasks expect it to be set by then.
	 */
	LoadingDialog loadingDialog = null;
	/**
	 * Shared with SDK_StartJarActivity.returnResult; whichever side stores a bundle first wakes
	 * waitForResult.
	 */
	protected PayResultHolder resultHolder = PayResultHolder.getInstance();
	private ModelQryUserNo qryUserNoModel;
	private ModelMercInfo mercInfoModel;
	private String tag;
	private Bundle payParams;
	private Activity activity;

	public PayEntryLauncher(Activity activity, String tag, Bundle bundle) {
		// Puts the caller's token into the shared request headers before any request goes out, so
		// both chained queries carry it; the bundle must not be null here.
		HeaderBuilder.headers.put("token", bundle.getString("token"));
		this.activity = activity;
		this.tag = tag;
		this.payParams = bundle;
		// Clears any result left from an earlier payment so waitForResult does not return a stale
		// bundle; the notify that setBundle sends wakes waiters, who see null and keep waiting.
		resultHolder.setBundle(null);
		activity.runOnUiThread(new CreateLoadingDialogTask(this, activity));
	}

	/**
	 * Second step of the chain, called only from the QryMercInfo success branch; its reply is
	 * handled under the GetPaySysUserNo case.
	 */
	private void queryUserNo() {
		qryUserNoModel = new ModelQryUserNo();
		qryUserNoModel.request.merchantId = payParams.getString("merchantId");
		qryUserNoModel.request.mercUserNo = payParams.getString("mercUserNo");
		this.sendRequest("GetPaySysUserNo", qryUserNoModel.request.toMap());
	}

	public void queryMercInfo() {
		mercInfoModel = new ModelMercInfo();
		String merchantId = payParams.getString("merchantId");
		String mercUserNo = payParams.getString("mercUserNo");
		// An empty or missing merchantId or mercUserNo ends the flow at once with payState "1" and
		// sends no request, so the loading dialog is never shown on this path. Example: merchantId
		// "" takes the first branch whatever mercUserNo holds.
		if (TextUtils.isEmpty(merchantId)) {
			Bundle bundle = new Bundle();
			bundle.putString("payState", "1");
			Log.i("LKL_SDK", "商户号为空");
			PayResultHolder.getInstance().setBundle(bundle);
		} else if (TextUtils.isEmpty(mercUserNo)) {
			Bundle bundle = new Bundle();
			bundle.putString("payState", "1");
			Log.i("LKL_SDK", "商户用户号为空");
			PayResultHolder.getInstance().setBundle(bundle);
		} else {
			mercInfoModel.request.merchantId = payParams.getString("merchantId");
			this.sendRequest("QryMercInfo", mercInfoModel.request.toMap());
			// Shown after the request is queued; both the error callback and every reply branch
			// post DismissLoadingTask to hide it again.
			activity.runOnUiThread(new ShowLoadingDialogTask(this));
		}

	}

	@Override
	public void onErrorResponse(String action, RequestError error, String msg) {
		// A transport error from either request hides the dialog and publishes payState "1", which
		// releases waitForResult.
		activity.runOnUiThread(new DismissLoadingTask(this));
		setFailedResult();
	}

	@Override
	public void onResponse(String action, JSONObject response, String msg) {
		switch (action) {
		case "QryMercInfo":
			// Success is judged from the shared responseCommon return code, not from the response
			// argument; MHC00000 is the only code treated as success.
			if ("MHC00000".equals(LKL_ApplicationController.responseCommon.getReturnCode())) {
				mercInfoModel.response.parseResponseParams(response);
				// Copies the merchant display name into payParams so the card screen can show it
				// in its payment dialog.
				payParams.putString("mercCnm", mercInfoModel.response.responseMercInfo.getMercCnm());
				queryUserNo();
			} else {
				activity.runOnUiThread(new DismissLoadingTask(this));
				ToastUtils.show(activity, LKL_ApplicationController.responseCommon.getMessage());
				setFailedResult();
			}
			break;
		case "GetPaySysUserNo":
			// Hidden before the code is checked, because this is the last request of the chain on
			// every branch.
			activity.runOnUiThread(new DismissLoadingTask(this));
			if ("MHC00000".equals(LKL_ApplicationController.responseCommon.getReturnCode())) {
				qryUserNoModel.response.parseResponseParams(response);
				String isExist = qryUserNoModel.response.responseQryUserNo.getIsExist();
				String loginChk = qryUserNoModel.response.responseQryUserNo.getLoginChk();
				payParams.putString("isExist", isExist);
				// isExist "1" copies the user's identity fields and loginChk; loginChk "0" sets
				// isLogin true, "1" sets it false, and any other value leaves it unset. isExist
				// "0" sets isLogin false. Any other isExist sets neither, and the card screen then
				// reads isLogin as false.
				if(TextUtils.equals("1", isExist)){
					String userId = qryUserNoModel.response.responseQryUserNo.getUserNo();
					String userName = qryUserNoModel.response.responseQryUserNo.getUserName();
					String idNo = qryUserNoModel.response.responseQryUserNo.getIdNo();
					
					payParams.putString("userNo", userId);
					payParams.putString("userName", userName);
					payParams.putString("idNo", idNo);
					payParams.putString("loginChk", loginChk);

					if(TextUtils.equals("0", loginChk)){
						//已登陆
						payParams.putBoolean("isLogin", true);
					}else if(TextUtils.equals("1", loginChk)){
						//未登陆
						payParams.putBoolean("isLogin", false);
					}
				}else if(TextUtils.equals("0", isExist)){
					payParams.putBoolean("isLogin", false);
				}

				//跳转绑卡界面
				ActivityLauncher.startActivityWithKeyForResult(activity, SDK_StartJarActivity.class, "", payParams);
			} else {
				// A non-success code shows the server message as a toast and publishes failure
				// without opening the card screen.
				ToastUtils.show(activity, LKL_ApplicationController.responseCommon.getMessage());
				setFailedResult();
			}

			break;
		}
	}

	/**
	 * payState "1" marks failure here; the card screen uses "2" when the user cancels.
	 */
	private void setFailedResult() {
		Bundle bundle = new Bundle();
		bundle.putString("payState", "1");
		resultHolder.setBundle(bundle);
	}

	/**
	 * Blocks the calling thread until a bundle appears. If it is called on the UI thread, the
	 * posted dialog tasks and the screens that produce the result cannot run. The loop on null
	 * survives the notify sent when the constructor clears the holder. An interrupt ends the wait,
	 * and the method returns whatever the holder contains, possibly null.
	 */
	public Bundle waitForResult() {
		synchronized (resultHolder) {
			try {
				while (resultHolder.getBundle() == null) resultHolder.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return resultHolder.getBundle();
	}

	/**
	 * Builds the endpoint as Config.baseUrl + methodName + Config.actionSuffix. methodName also
	 * comes back as the action in onResponse, so the switch cases must match these strings.
	 */
	private void sendRequest(String methodName, Map<String, String> map) {
		String url = Config.baseUrl + methodName + Config.actionSuffix;
		HttpUtils.request(activity, methodName, this, map, url, tag);
	}
}
