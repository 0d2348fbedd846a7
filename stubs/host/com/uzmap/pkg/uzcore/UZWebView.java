package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the APICloud engine's web view that hosts a page and its modules.
 */
public class UZWebView extends WebView {

    public UZWebView(Context context) {
        super(context);
    }
}
