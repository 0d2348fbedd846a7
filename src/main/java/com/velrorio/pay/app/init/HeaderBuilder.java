/*
 * Builds a static map of request header values once per process, filling it from the utility
 * classes with the given Context: device model and ID, OS version, network type and operator, IP
 * address, language, app version and SDK version. The map is created on the first initHeaders call
 * and is not rebuilt, so network type and IP address keep the values from that call. Callers read
 * the public headers field directly, and it is null until initHeaders has run.
 */
package com.velrorio.pay.app.init;

import android.content.Context;
import android.text.TextUtils;

import com.velrorio.http.util.LogManager;
import com.velrorio.pay.config.Config;
import com.velrorio.pay.util.AppUtil;
import com.velrorio.pay.util.DeviceUtil;
import com.velrorio.pay.util.EncryptUtil;
import com.velrorio.pay.util.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

public class HeaderBuilder {
    public static Map<String,String> headers;

    /**
     * 初始化请求头
     */
    public static void initHeaders(Context context){
        LogManager.init(true);
        // The null check makes later calls keep the entries already present.
        if (headers == null){
            headers = new HashMap<>();
            headers.put("plat","0");
            headers.put("channel","0");
            headers.put("contentTyp","text/html");
            headers.put("deviceMod", DeviceUtil.getDeviceModel());
            headers.put("deviceID", EncryptUtil.encode(DeviceUtil.getDeviceId()));
            headers.put("opSys","0");
            headers.put("opSysVer", DeviceUtil.getOsVersion());
            headers.put("networkTyp", String.valueOf(NetworkUtil.getNetworkType(context)));
            headers.put("netServiceMer", DeviceUtil.getNetworkOperator(context));
            String clientIP = NetworkUtil.getIpAddress(context);
            // TextUtils.isEmpty covers both null and "", so a missing IP falls back to the
            // loopback address and the entry is always filled.
            if (TextUtils.isEmpty(clientIP))
                headers.put("ipAddress","127.0.0.1");
            else
                headers.put("ipAddress",clientIP);
            headers.put("deviceLanguage", DeviceUtil.getLanguage(context));
            headers.put("clientVer", String.valueOf(AppUtil.getVersionCode(context)));
            headers.put("characterSet","02");
            headers.put("sdkVersion", Config.sdkVersion);// sdk的version
            headers.put("token","");
        }
    }
}
