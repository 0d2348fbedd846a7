/*
 * Holds what a payment handler needs: the callback, and the token, app id and mini-program id and
 * path read from the merchant's charge JSON. appkey, sysId and deviceId can also be given.
 * Subclasses implement launchWeChat and report through deliverResult.
 */
package com.zaltedex.paymax.wechat;

import android.app.Activity;

import com.zaltedex.paymax.PaymaxLog;
import com.zaltedex.paymax.PayResult;
import com.zaltedex.paymax.PaymaxCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付处理者基类：保存回调，读取商户服务器生成的 charge
 */
public abstract class PaymentBase {
    private final PaymaxCallback callback;
    /**
     * Starts false. deliverResult sets it before it calls the callback, so a call made again from
     * inside the callback is also dropped.
     */
    private boolean delivered;
    protected String token;
    /**
     * 微信开放平台的 app id
     */
    protected String appId;
    /**
     * 小程序原始 id
     */
    protected String miniProgramId;
    protected String miniProgramPath;
    /**
     * appkey, sysId and deviceId stay null unless the five-argument constructor is used.
     */
    protected String appkey;
    protected String sysId;
    protected String deviceId;

    public PaymentBase(PaymaxCallback callback, String credential) {
        this.callback = callback;
        // A key missing from the charge gives "". Malformed JSON is only logged and leaves all
        // four charge fields null, so subclasses have to expect both cases.
        try {
            JSONObject charge = new JSONObject(credential);
            token = charge.optString("token");
            appId = charge.optString("appId");
            miniProgramId = charge.optString("xcxUsername");
            miniProgramPath = charge.optString("xcxReqpath");
        } catch (JSONException e) {
            PaymaxLog.error(e);
        }
    }

    public PaymentBase(PaymaxCallback callback, String credential, String appkey, String sysId, String deviceId) {
        this(callback, credential);
        this.appkey = appkey;
        this.sysId = sysId;
        this.deviceId = deviceId;
    }

    /**
     * 结果只交给回调一次
     */
    protected void deliverResult(PayResult result) {
        if (!delivered) {
            delivered = true;
            callback.onPayFinished(result);
        }
    }

    public abstract void launchWeChat(Activity context);
}
