package com.uzmap.pkg.support.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * Stand-in for the APICloud engine's alarm scheduling, on AlarmManager. An alarm at a fixed time,
 * or at the next hour:minutes on one of daysOfWeek (1 Sunday .. 7 Saturday; any day when none).
 * Alarm ids count up from 1.
 */
public class AlarmScheduler {
    private static final String ACTION_ALARM = "com.uzmap.pkg.ALARM";

    public static int schedule(Context context, int hour, int minutes, int[] days, long time, String args) {
        SharedPreferences prefs = context.getSharedPreferences("uz_alarms", Context.MODE_PRIVATE);
        int id = prefs.getInt("last_alarmId", 0) + 1;
        prefs.edit().putInt("last_alarmId", id).apply();

        long triggerAt = time;
        if (triggerAt == 0) {
            Calendar next = Calendar.getInstance();
            next.set(Calendar.HOUR_OF_DAY, hour);
            next.set(Calendar.MINUTE, minutes);
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            while (next.getTimeInMillis() <= System.currentTimeMillis() || !onDay(next, days)) {
                next.add(Calendar.DAY_OF_MONTH, 1);
            }
            triggerAt = next.getTimeInMillis();
        }
        alarmManager(context).set(AlarmManager.RTC_WAKEUP, triggerAt,
                pendingIntent(context, id, alarmIntent(context).putExtra("args", args)));
        return id;
    }

    public static void cancel(Context context, int id) {
        alarmManager(context).cancel(pendingIntent(context, id, alarmIntent(context)));
    }

    private static boolean onDay(Calendar day, int[] days) {
        for (int d : days) {
            if (d == day.get(Calendar.DAY_OF_WEEK)) {
                return true;
            }
        }
        return days.length == 0;
    }

    /**
     * The same for scheduling and cancelling, so that cancel finds the scheduled alarm
     */
    private static Intent alarmIntent(Context context) {
        return new Intent(ACTION_ALARM).setPackage(context.getPackageName());
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static PendingIntent pendingIntent(Context context, int id, Intent intent) {
        return PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
