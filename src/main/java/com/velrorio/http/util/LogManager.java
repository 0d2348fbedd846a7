/*
 * Sends debug logs to android.util.Log only after init(true); the flag starts false.
 */
package com.velrorio.http.util;

import android.util.Log;

public class LogManager {
    private static boolean enabled;

    /**
     * 是否打印请求日志
     */
    public static void init(boolean enable) {
        enabled = enable;
    }

    static void d(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
