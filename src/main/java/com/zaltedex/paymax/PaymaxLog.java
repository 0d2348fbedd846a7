/*
 * Logs debug messages and errors under one fixed tag; error logs the throwable's message, or
 * "null" when it has none, together with its stack trace.
 */
package com.zaltedex.paymax;

import android.util.Log;

public class PaymaxLog {
    private static final String TAG = "Paymax";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
