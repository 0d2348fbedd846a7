package com.uzmap.pkg.uzapp;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the APICloud engine's file provider: a content uri for an app file.
 */
public class DataProvider {

    public static Uri toContentUri(Context context, File file) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".dataprovider")
                .path(file.getAbsolutePath()).build();
    }
}
