package com.uzmap.pkg.uzcore.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.uzmap.pkg.uzcore.ContextHolder;

/**
 * Stand-in for the APICloud engine's preferences, kept in SharedPreferences.
 */
public class PrefsStore {
    private static final PrefsStore instance = new PrefsStore();

    public static PrefsStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return ContextHolder.getInstance().getContext().getSharedPreferences("uz_prefs", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
