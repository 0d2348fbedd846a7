/*
 * Collects device details: model, Android ID, OS release, network operator name and UI language.
 */
package com.velrorio.pay.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.velrorio.pay.app.init.AppHolder;

public class DeviceUtil {

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceId() {
        // Uses AppHolder.app rather than a passed context, so that field must be set before this
        // call; a null ID becomes "".
        String id = Settings.Secure.getString(AppHolder.app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service, the operator is "".
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    public static String getLanguage(Context context) {
        // Gives the language code of the configuration's primary locale, such as "zh".
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
