/*
 * Starts a screen for a result and passes it a bundle of parameters, either spread into the
 * intent's extras or nested under one key. The context must be an Activity, because the launch
 * casts to it.
 */
package com.velrorio.pay.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class ActivityLauncher {

    /**
     * 带参数启动页面并等待其结果；key 为空时参数直接放入 intent 的 extras，否则放在 key 之下
     */
    public static void startActivityWithKeyForResult(Context context, Class<?> cls, String key, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (TextUtils.isEmpty(key)) {
            // Every key of the bundle is copied into the intent's extras, so the target reads them
            // through getIntent().getExtras().
            intent.putExtras(bundle);
        } else {
            // The whole bundle is stored under key, so the target reads it with
            // getBundleExtra(key).
            intent.putExtra(key, bundle);
        }
        ((Activity) context).startActivityForResult(intent, 0);
    }
}
