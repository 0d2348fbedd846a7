package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;

import com.uzmap.pkg.uzcore.UZWebView;

/**
 * Stand-in for the APICloud engine's module base: a module lives in a web view of an activity.
 */
public class UZModule {
    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Activity activity() {
        return (Activity) webView.getContext();
    }
}
