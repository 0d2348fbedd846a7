/*
 * Exposes one JavaScript-callable payment method. It reads a charge object's data field from the
 * module context and passes it as a JSON string, with the current activity, to
 * PaymaxSDK.payWithAliToken. If the input is invalid, it replies at once with code -1 and a
 * message. Otherwise the reply is built from the PayResult fields inside the SDK callback.
 */
package com.example.paymax;

import com.zaltedex.paymax.PayResult;
import com.zaltedex.paymax.PaymaxCallback;
import com.zaltedex.paymax.PaymaxSDK;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayMax extends UZModule {
	public PayMax(UZWebView webView) {
		super(webView);
	}
	/**
	 * 
	 * @param moduleContext 用于传入参数，参数中带有回调函数
	 * @function 使用 charge 中的 data 发起 Paymax 支付宝支付
	 */
	public void jsmethod_payWithAliToken(final UZModuleContext moduleContext){
		
		JSONObject charge= moduleContext.optJSONObject("charge");
		// Declared final so the anonymous callback can capture it. The same map serves the early
		// error replies and the callback reply.
		final Map<String,Object> map = new HashMap<String,Object>();
		if(charge == null){
			map.put("msg", "charge参数类型错误");
			map.put("code", -1);
			JSONObject ret = new JSONObject(map);
			moduleContext.success(ret, false);
			return;
		}
		
		// optJSONObject returns null when data is absent or not a JSON object, so both cases get
		// the same error reply.
		JSONObject data= charge.optJSONObject("data");
		
		if(data == null){
			map.put("msg", "data参数类型错误");
			map.put("code", -1);
			JSONObject ret = new JSONObject(map);
			moduleContext.success(ret, false);
			return;
		}
		// The payment result reaches JavaScript only through onPayFinished, which sends the reply.
		PaymaxSDK.payWithAliToken(data.toString(), activity(), new PaymaxCallback() {
					@Override
					public void onPayFinished(PayResult payResult) {
						
						int paymaxCode = payResult.getCode();		//Paymax 后台返回码
						// Codes without a case below keep this text. It is used only if the SDK
						// gives no description.
						String errorStr = "Unknow";
						
						switch (paymaxCode) {

							case 2000:
								errorStr = "Complete, Success!.";
								break;

							case 4001:
								errorStr = "Json error.";
								break;
							
							case 4002:
								errorStr = "pay failed";
								break;
							
							case 4003:
								errorStr = "channel error.";
								break;

							case 4004:
								errorStr = "cancel pay.";
								break;
								
							case 4101:
								errorStr = "wx not install.";
								break;
								
							case 4102:
								errorStr = "ex not support pay.";
								break;
							
							case 4103:
								errorStr = "wechat failed.";
								break;
							
							case 4201:
								errorStr = "alipay dealing.";
								break;
							
							case 4202:
								errorStr = " network connection failed.";
								break;

							case 4301:
								errorStr = "lklpay user no is null.";
								break;

							default:
								break;
							}					
						
							map.put("paymaxBackType", payResult.getCode());
							// The SDK's description takes precedence over the local table. For
							// example, code 4004 with a null description reports "cancel pay.".
							if(payResult.getDesc()==null){
								map.put("backStr", errorStr);
							}else{
								map.put("backStr", payResult.getDesc());
							}
							map.put("channelBackCode", payResult.getChannelCode());
							
							// A null channel is sent as an empty string so the reply always
							// carries the channel key.
							String str = payResult.getChannel();
							if(str == null)
								str = "";
							map.put("channel", str);
							JSONObject ret = new JSONObject(map);
							moduleContext.success(ret, false);
						
					}
				});
	}
}
