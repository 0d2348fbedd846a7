/*
 * Static entry point for the payment SDK. init wires the host Application into AppHolder,
 * HeaderBuilder and LKL_ApplicationController. start runs that setup, then hands the handler,
 * bundle and activity to a StartIntentTask on a new thread. startIntent has a PayEntryLauncher
 * query merchant info and returns the bundle from its waitForResult.
 */
package com.velrorio.pay.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.velrorio.http.init.LKL_ApplicationController;
import com.velrorio.pay.app.init.AppHolder;
import com.velrorio.pay.app.init.HeaderBuilder;

/**
 * 对外提供的接口类
 *
 */
public final class LKLPaySDK {

	/**
	 * 禁止实例化
	 */
	private LKLPaySDK() {
	}

	public static void init(Activity mContext) {
		AppHolder.setApplication(mContext.getApplication());
		// Headers have to be built here, because initData on the next line reads
		// HeaderBuilder.headers.
		HeaderBuilder.initHeaders(mContext.getApplication());
		LKL_ApplicationController.initData(mContext.getApplication(),
				HeaderBuilder.headers);
	}

	/**
	 * 初始化后在后台线程中启动支付入口
	 * 
	 * @param b 参数bundle
	 */
	public static void start(Activity mContext, Bundle b, Handler handler) {
		init(mContext);
		StartIntentTask intentTask = new StartIntentTask(handler, b, mContext);
		new Thread(intentTask).start();
	}

	static Bundle startIntent(Bundle b, Activity mContext) {
		PayEntryLauncher entry = new PayEntryLauncher(mContext, "UserActivity",
				b);
		entry.queryMercInfo();
		return entry.waitForResult();
	}

}
