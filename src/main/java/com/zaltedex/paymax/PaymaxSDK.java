/*
 * Starts an Alipay payment from a merchant charge. The token is taken from the charge JSON and
 * sent to the QR payment endpoint, and the QR code in the answer is handed to the Alipay app
 * through its URI scheme. The callback gets a PayResult code in these cases: a bad token before
 * any request is made, a network error from the listener, or, after a response, the app either
 * missing or started.
 */
package com.zaltedex.paymax;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velrorio.http.RequestError;
import com.velrorio.http.util.HttpUtils;
import com.velrorio.http.util.IRequestListener;
import com.velrorio.pay.config.Config;
import com.zaltedex.paymax.requestmodel.AliQRModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymaxSDK {
    /**
     * Channel name put into every PayResult this class makes.
     */
    static final String CHANNEL_ALIPAY = "ALIPAYAPP";
    /**
     * Prefix of the Alipay app link; the URL-encoded QR code is appended as the qrcode query
     * value.
     */
    static final String ALIPAY_QR_URI = "alipays://platformapi/startapp?saId=10000007&qrcode=";

    /**
     * 用商户服务器生成的 charge（含 token）发起支付宝支付：向服务器取二维码，交给支付宝处理
     *
     * @param data     charge 的 JSON 串
     * @param callback 4201 支付宝处理中，4002 未装支付宝，4001 数据错误，4202 网络连接失败
     */
    public static void payWithAliToken(String data, final Activity activity, final PaymaxCallback callback) {
        String token;
        try {
            // A missing token gives "", which the check below treats the same way as a parse
            // failure.
            token = new JSONObject(data).optString("token");
        } catch (JSONException e) {
            PaymaxLog.error(e);
            // Malformed charge JSON is logged and mapped to an empty token, so it also ends as
            // 4001.
            token = "";
        }
        // Without a token the method stops here and no request is sent.
        if (TextUtils.isEmpty(token)) {
            callback.onPayFinished(PayResult.makeResult(4001, CHANNEL_ALIPAY));
            return;
        }
        // One model holds both sides: request.buildParams(token) builds the parameters, and
        // response.parseResponse fills qrCode for the listener.
        final AliQRModel qrModel = new AliQRModel();
        HttpUtils.request(activity, "QRCodePaymentCommitSdk", new IRequestListener() {
            @Override
            public void onResponse(String action, JSONObject response, String message) {
                // Must run before qrCode is read on the next line.
                qrModel.response.parseResponse(response);
                // Uri.encode escapes the QR code so that characters such as & or = can't break the
                // query string.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ALIPAY_QR_URI + Uri.encode(qrModel.response.qrCode)));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    callback.onPayFinished(PayResult.makeResult(4002, CHANNEL_ALIPAY));
                    return;
                }
                // Reported as soon as startActivity returns; the outcome of the payment itself
                // happens inside Alipay.
                callback.onPayFinished(PayResult.makeResult(4201, CHANNEL_ALIPAY));
            }

            @Override
            public void onErrorResponse(String action, RequestError error, String message) {
                // Any request failure maps to 4202, and Alipay is never opened on this path.
                callback.onPayFinished(PayResult.makeResult(4202, CHANNEL_ALIPAY));
            }
        }, qrModel.request.buildParams(token), Config.qrPayUrl, "PaymaxSDK");
    }
}
