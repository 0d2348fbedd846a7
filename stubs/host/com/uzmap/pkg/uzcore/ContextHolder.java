package com.uzmap.pkg.uzcore;

import android.content.Context;

/**
 * Stand-in for the APICloud engine's holder of the application context; the engine sets it at start.
 */
public class ContextHolder {
    private static final ContextHolder instance = new ContextHolder();
    private Context context;

    public static ContextHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
