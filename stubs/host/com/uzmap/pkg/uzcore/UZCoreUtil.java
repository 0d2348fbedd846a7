package com.uzmap.pkg.uzcore;

import android.content.Context;

/**
 * Stand-in for the APICloud engine's utilities: the app's name from its label.
 */
public class UZCoreUtil {

    public static String getAppName() {
        Context context = ContextHolder.getInstance().getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
