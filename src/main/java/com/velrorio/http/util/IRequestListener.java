package com.velrorio.http.util;

import com.velrorio.http.RequestError;

import org.json.JSONObject;

/**
 * 请求回调，在主线程中调用
 */
public interface IRequestListener {
    /**
     * @param action   请求的接口名
     * @param response 应答的业务参数
     * @param message  应答信息
     */
    void onResponse(String action, JSONObject response, String message);

    void onErrorResponse(String action, RequestError error, String message);
}
