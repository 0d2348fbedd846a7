/*
 * Drives a payment through the WeChat Open SDK and reports the outcome as a PayResult through
 * deliverResult. launchWeChat registers the SDK API, marks a mini-program launch as pending,
 * publishes this handler as PaymentActivity.payHandler and starts the host app's own
 * wxapi.WXEntryActivity. launchMiniProgram then sends the pending request once. Intents reaching a
 * PaymentActivity pass through handleWXIntent to the SDK, which calls back onReq or onResp; these
 * map the result to a code and finish the activity held by weak reference. After destroy detaches
 * the API, handleWXIntent and sendPayRequest skip their work.
 */
package com.zaltedex.paymax.wechat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.zaltedex.paymax.PaymaxLog;
import com.zaltedex.paymax.PayResult;
import com.zaltedex.paymax.PaymaxCallback;
import com.zaltedex.paymax.PaymentActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayHandler extends PaymentBase
        implements IWXAPIEventHandler {

    private IWXAPI wxApi = null;
    /**
     * Set by launchWeChat and cleared after the first launchMiniProgram call, so the mini program
     * opens at most once per launch.
     */
    private boolean pendingLaunch = false;
    /**
     * Weak so this handler, reachable through the static PaymentActivity.payHandler, does not keep
     * a finished activity alive; replaced on each handleWXIntent call.
     */
    private WeakReference<PaymentActivity> payActivityRef;

    public WXPayHandler(PaymaxCallback callback, String credential) {
        super(callback, credential);
    }

    private void finishActivity() {
        // Finishes the activity only while it is still reachable.
        PaymentActivity wxPayActivity = payActivityRef.get();
        if (wxPayActivity != null) {
            wxPayActivity.finish();
        }
    }

    @Override
    public void launchWeChat(Activity context) {
        this.wxApi = WXAPIFactory.createWXAPI(context, this.appId);
        this.wxApi.registerApp(this.appId);
        pendingLaunch = true;
        PaymentActivity.payHandler = this;

        String packName = context.getPackageName();
        Intent in = new Intent();
        // Explicit component in the host app's own package, named <package>.wxapi.WXEntryActivity.
        in.setComponent(new ComponentName(packName, packName + ".wxapi.WXEntryActivity"));
        context.startActivity(in);
    }

    public WXPayHandler(PaymaxCallback callback, String credential, String appkey, String sysId, String deviceId) {
        super(callback, credential, appkey, sysId, deviceId);
    }

    public void launchMiniProgram(PaymentActivity context) {
        if (pendingLaunch) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = this.miniProgramId; // 填小程序原始id
            req.path = this.miniProgramPath + "?token=" + this.token + "&appid=" + this.appId; //拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            this.wxApi.sendReq(req);

            pendingLaunch = false;
        }
    }

    public void handleWXIntent(PaymentActivity context, Intent intent) {
        PaymaxLog.debug("WXPayEntryActivity() call.");

        IWXAPI wxApi = this.wxApi;
        payActivityRef = new WeakReference<PaymentActivity>(context);

        if (wxApi != null) {
            // The new intent is set on the activity before the SDK parses it, so getIntent returns
            // this one.
            context.setIntent(intent);
            wxApi.handleIntent(context.getIntent(), this);
        }
    }

    public void destroy() {
        PaymaxLog.debug("onDestroy() call.");

        IWXAPI wxApi = this.wxApi;

        if (wxApi != null) {
            wxApi.detach();
            this.wxApi = null;
        }
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
                PaymaxLog.debug("onReq.." + showReq.openId);
                break;
            case ConstantsAPI.COMMAND_LAUNCH_BY_WX:
                break;
            default:
                break;
        }

        // Every request, whatever its type, finishes the activity after logging.
        this.finishActivity();
    }

    @Override
    public void onResp(BaseResp resp) {
        PaymaxLog.debug("IWXAPIEventHandler onResp() call.");

        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // Mini-program results carry the result code as the integer text of extMsg, passed on
            // to PayResult.makeResult as is.
            this.deliverResult(PayResult.makeResult(Integer.parseInt(((WXLaunchMiniProgram.Resp) resp).extMsg), "WECHATAPP"));
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Pay results map to 2000 for success, 4004 for user cancel, and 4005 for a
            // communication or any other error.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    PaymaxLog.debug("Pay is ERR_OK.");
                    this.deliverResult(PayResult.makeResult(2000, "WECHATAPP"));
                    break;

                case BaseResp.ErrCode.ERR_COMM:
                    PaymaxLog.debug("Pay is ERR_COMM.");
                    this.deliverResult(PayResult.makeResult(4005, "WECHATAPP"));
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    PaymaxLog.debug("Pay is ERR_USER_CANCEL.");
                    this.deliverResult(PayResult.makeResult(4004, "WECHATAPP"));
                    break;
                default:
                    PaymaxLog.debug("Pay is CODE_ERROR_FAIL.");
                    this.deliverResult(PayResult.makeResult(4005, "WECHATAPP"));
                    break;
            }
        }
        // Any response, including unrecognized types, finishes the activity.
        this.finishActivity();
    }

    /**
     * Builds a PayReq from the credential JSON and sends it. If sendReq returns false, the result
     * is 4103 and the activity finishes. Nothing happens once the API has been detached.
     */
    private void sendPayRequest(JSONObject appData, String appId) throws JSONException {
        IWXAPI api = this.wxApi;

        if (api != null) {
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = "YOUR_PARTNER_ID";

            String pkgValue = appData.getString("package");
            // The prepay id is the text after the first '=' of package; for example
            // "prepay_id=abc" gives "abc". The whole package string is also passed as
            // packageValue.
            req.prepayId = pkgValue.split("=")[1];

            req.nonceStr = appData.getString("nonceStr");

            // timeStamp may arrive as a JSON string or number; a number is read as int and turned
            // into text.
            if (appData.get("timeStamp") instanceof String) {
                req.timeStamp = appData.getString("timeStamp");
            } else {
                req.timeStamp = appData.getInt("timeStamp") + "";
            }

            req.packageValue = appData.getString("package");

            req.sign = appData.getString("paySign");

            boolean result = api.sendReq(req);
            if (!result) {
                PaymaxLog.debug("Pay is CODE_ERROR_WX_UNKNOW.");
                this.deliverResult(PayResult.makeResult(4103, "WECHATAPP"));
                this.finishActivity();
            }
        }
    }

    /**
     * Returns "" when the charge cannot be parsed or has no appId. NullPointerException is caught
     * because getChargeCredential returns null on failure.
     */
    private String getWXAppId(String chargeData) {
        String appId = "";

        try {
            JSONObject chargeCredential = this.getChargeCredential(chargeData);

            PaymaxLog.debug("getWXAppId " + chargeCredential.toString());

            appId = chargeCredential.getString("appId");
        } catch (JSONException | NullPointerException e) {
            PaymaxLog.error(e);
        }
        return appId;
    }

    /**
     * Reads the credential for the charge's own channel: for
     * {"channel":"c","credential":{"c":{...}}} it returns the inner object under "c". Any parse or
     * lookup failure is logged and yields null.
     */
    private JSONObject getChargeCredential(String charge) {
        JSONObject credential = null;
        try {
            JSONObject chargeObj = new JSONObject(charge);
            String channelKey = chargeObj.getString("channel");
            PaymaxLog.debug("getChargeString :" + channelKey);

            JSONObject credentialObj = chargeObj.getJSONObject("credential");
            PaymaxLog.debug("getChargeString :" + credentialObj.toString());

            credential = credentialObj.getJSONObject(channelKey);
        } catch (Exception e) {
            PaymaxLog.error(e);
        }
        return credential;
    }
}
