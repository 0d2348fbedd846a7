package com.uzmap.pkg.uzcore.uzmodule.params;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the APICloud engine's notification call, read from the script's JSON:
 * {notify: {title, content, extra, updateCurrent}, sound, vibrate: [ms...], light,
 * alarm: {time | hour, minutes, daysOfWeek, openApp}, extras}.
 */
public class NotifyModule {
    public final String sound;
    public final long[] vibrate;
    public final boolean light;
    public final JSONObject alarm;
    public final JSONObject extras;
    private final JSONObject notify;

    public NotifyModule(JSONObject json) {
        sound = json.has("sound") ? json.optString("sound") : null;
        JSONArray durations = json.optJSONArray("vibrate");
        if (durations != null) {
            vibrate = new long[durations.length()];
            for (int i = 0; i < vibrate.length; i++) {
                vibrate[i] = durations.optLong(i);
            }
        } else {
            vibrate = null;
        }
        light = json.optBoolean("light");
        alarm = json.optJSONObject("alarm");
        extras = json.optJSONObject("extras");
        notify = json.optJSONObject("notify");
    }

    public boolean isAlarm() {
        return alarm != null;
    }

    public boolean hasNotify() {
        return notify != null;
    }

    /**
     * Nothing asked for: the engine alerts as the ringer mode says.
     */
    public boolean empty() {
        return !hasNotify() && !isAlarm() && sound == null && vibrate == null && !light;
    }

    public String getTitle() {
        return hasNotify() ? notify.optString("title") : null;
    }

    public String getContent() {
        return hasNotify() ? notify.optString("content") : null;
    }

    public String getExtra() {
        return hasNotify() ? notify.optString("extra") : null;
    }

    public boolean isUpdateCurrent() {
        return hasNotify() && notify.optBoolean("updateCurrent");
    }
}
