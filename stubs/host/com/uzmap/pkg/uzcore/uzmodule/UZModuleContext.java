package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

/**
 * Stand-in for the APICloud engine's module call: the script's arguments, and its callback.
 */
public class UZModuleContext {

    /**
     * The script's callback, as the host registered it.
     */
    public interface Callback {
        void onResult(JSONObject ret, boolean deleteCallback);
    }

    private final JSONObject arguments;
    private final Callback callback;

    public UZModuleContext(JSONObject arguments, Callback callback) {
        this.arguments = arguments;
        this.callback = callback;
    }

    public JSONObject optJSONObject(String name) {
        return arguments.optJSONObject(name);
    }

    public void success(JSONObject ret, boolean deleteCallback) {
        callback.onResult(ret, deleteCallback);
    }
}
