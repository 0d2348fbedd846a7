/*
 * Posts local notifications, plays alert sounds and vibrations, schedules alarms and cancels
 * either kind, all through one process-wide instance created by getInstance. Requests arrive in
 * one of two ways. A NotifyModule goes through dispatch, which picks alarm scheduling, a ring-mode
 * alert, a bare sound and vibration, or a posted notification. NotificationParams go through
 * sendNotification. On Android O and later, sound, light and vibration settings are carried by a
 * channel from createChannel, while older versions set them on the Notification.Builder.
 * Notification ids come from a counter kept in PrefsStore and also serve as PendingIntent request
 * codes, so different ids get separate tap intents.
 */
package com.uzmap.pkg.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.support.alarm.AlarmScheduler;
import com.uzmap.pkg.support.res.IconResolver;
import com.uzmap.pkg.support.text.TextUtil;
import com.uzmap.pkg.uzapp.DataProvider;
import com.uzmap.pkg.uzcore.ContextHolder;
import com.uzmap.pkg.uzcore.Defaults;
import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzcore.storage.PrefsStore;
import com.uzmap.pkg.uzcore.uzmodule.params.NotifyModule;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationHelper {

    /**
     * Obtained once in the constructor from the context passed to getInstance, which is the
     * application context.
     */
    private NotificationManager notificationManager;
    /**
     * Fetched lazily on the first vibrate call and reused afterwards.
     */
    private Vibrator vibrator;
    private static NotificationHelper instance;
    private Context appContext;

    /**
     * Value of the "type" key in the tap intent's api_arguments: TYPE_OPEN marks notifications
     * from showNotification, TYPE_CLICK those from sendNotification and the direct open intent.
     */
    public static int TYPE_CLICK = 0;
    public static int TYPE_OPEN = 1;
    /**
     * Fallback pattern in milliseconds, read by Vibrator as wait 100, vibrate 500, pause 100,
     * vibrate 500; used whenever no pattern is given.
     */
    static final long[] vibratePattern = {100, 500, 100, 500};

    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        appContext = context;
    }

    /**
     * Returns the last stored id, first bumping and saving it when autoInc is true; synchronized
     * so two posts through this instance cannot read the same value before either saves. The
     * counter starts from Integer.MAX_VALUE >> 1 (1073741823), so the first incremented id is
     * 1073741824. Without autoInc the previous id is returned, so the new notification replaces
     * the old one.
     */
    private synchronized int nextNotifyId(boolean autoInc) {
        PrefsStore prefs = PrefsStore.getInstance();
        int last = prefs.getInt("last_notifyId", Integer.MAX_VALUE >> 1);
        if (autoInc) {
            ++last;
            prefs.putInt("last_notifyId", last);
        }
        return last;
    }

    /**
     * Builds the tap intent that reopens EntranceActivity with a JSON api_arguments extra holding
     * type and, when desc is non-empty, value. notifyId is the request code; sticky notifications
     * use FLAG_UPDATE_CURRENT so reposting under the same id refreshes the extras, others use
     * FLAG_ONE_SHOT and serve one tap only.
     */
    private PendingIntent createContentIntent(String desc, boolean sticky, int notifyId, boolean useId) {

        Intent intentForStart = new Intent(appContext, EntranceActivity.class);
        intentForStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        JSONObject arguments = new JSONObject();
        try {
            arguments.put("type", useId ? TYPE_OPEN : TYPE_CLICK);
            if (!TextUtil.isEmpty(desc)) {
                arguments.put("value", desc);
            }
        } catch (Exception e) {

        }
        intentForStart.putExtra("api_arguments", arguments.toString());

        int flag = PendingIntent.FLAG_ONE_SHOT;
        if (sticky) {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        return PendingIntent.getActivity(appContext, notifyId, intentForStart, flag);
    }

    /**
     * Returns null instead of throwing when parsing fails, so callers check for null before using
     * the result.
     */
    public static Uri parseUri(String uri) {
        Uri soundUri = null;
        try {
            soundUri = Uri.parse(uri);
        } catch (Exception e) {

        }
        return soundUri;
    }

    /**
     * Keeps the application context of the first caller; later calls get this same instance
     * whatever context they pass.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Creates a channel and returns its id. A non-null sound other than "default" gets the
     * "app_no_channel_1" base, while "default" or null gets "app_no_channel_2". A hex hash of
     * sound, lights and pattern is then appended. Example: a null pattern hashes via
     * Arrays.hashCode to 0 and an empty one to 1, so a no-vibration channel and a default-pattern
     * channel get different ids.
     */
    private String createChannel(String soundUri, boolean lightsOn, long[] vibratePattern) {
        NotificationChannel channel;
        String name = "新消息通知";
        String channelId = "app_no_channel_1";

        if (soundUri != null) {
            if ("default".equals(soundUri)) {
                name = "应用消息通知";
                channelId = "app_no_channel_2";
            }
        } else {
            name = "应用消息通知";
            channelId = "app_no_channel_2";
        }
        // 渠道创建后铃声、震动和呼吸灯不可改，每种设置用各自的渠道
        channelId += "_" + Integer.toHexString(Objects.hash(soundUri, lightsOn, Arrays.hashCode(vibratePattern)));

        channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("应用收到新消息时使用的通知类别");

        if (!TextUtil.isEmpty(soundUri) && !"default".equals(soundUri)) {
            File ringtone = new File(soundUri.replaceFirst("file://", ""));
            Uri uri = DataProvider.toContentUri(appContext, ringtone);
            if (uri != null) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder().build();
                channel.setSound(uri, audioAttributes);
            }
        } else if (TextUtil.isEmpty(soundUri)) {
            // Null or empty sound makes the channel silent; "default" passes both checks and keeps
            // the channel's default sound.
            channel.setSound(null, null);
        }

        if (lightsOn) {
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
        }

        // Vibration is always enabled here; a null pattern falls back to the class pattern.
        channel.enableVibration(true);
        if (vibratePattern != null) {
            channel.setVibrationPattern(vibratePattern);
        } else {
            channel.setVibrationPattern(NotificationHelper.vibratePattern);
        }

        notificationManager.createNotificationChannel(channel);

        return channelId;
    }

    /**
     * Alerts without posting anything. In normal ringer mode it plays the default notification
     * sound and vibrates, and in vibrate mode it only vibrates. In any other mode it does nothing.
     */
    private void alertByRingMode() {
        int ringMode = getRingMode();
        if (ringMode == AudioManager.RINGER_MODE_NORMAL) {
            playRingtone(null);
            vibrate(vibratePattern);
        } else if (ringMode == AudioManager.RINGER_MODE_VIBRATE) {
            vibrate(vibratePattern);
        }
    }

    /**
     * A null uri means the default notification sound; any failure to load or play is swallowed so
     * the caller continues.
     */
    private void playRingtone(Uri uri) {
        try {
            if (uri == null) {
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
            if (uri != null) {
                Ringtone r = RingtoneManager.getRingtone(appContext, uri);
                r.play();
            }
        } catch (Exception e) {

        }
    }

    /**
     * A null pattern does nothing. cancel stops any vibration still running before the new one,
     * and repeat index -1 plays the pattern once. If the service lookup fails the field stays
     * null, the cancel exception is swallowed and the null check skips vibrating.
     */
    private void vibrate(long[] pattern) {
        if (pattern != null) {
            if (vibrator == null) {
                try {
                    vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
                    if (!vibrator.hasVibrator()) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                vibrator.cancel();
            } catch (Exception e) {

            }
            if (vibrator != null) {
                vibrator.vibrate(pattern, -1);
            }
        }
    }

    private int getRingMode() {
        return RingModeHelper.getRingerMode(appContext);
    }

    /**
     * Intent for starting EntranceActivity directly rather than from a notification; api_arguments
     * is attached only when desc is non-empty and always carries TYPE_CLICK.
     */
    private Intent buildOpenIntent(String desc) {
        Intent intentForStart = new Intent(appContext,
                EntranceActivity.class);
        intentForStart
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!TextUtil.isEmpty(desc)) {
            JSONObject arguments = new JSONObject();
            try {
                arguments.put("type", TYPE_CLICK);
                arguments.put("value", desc);
            } catch (Exception e) {
            }
            intentForStart.putExtra("api_arguments", arguments.toString());
        }
        return intentForStart;
    }

    /**
     * Plays and vibrates without a notification. "default" plays the default notification sound,
     * any other non-empty string is parsed as a URI, and an empty or null sound plays nothing.
     * Vibration runs only when the module carries a pattern.
     */
    private void applySoundAndVibrate(NotifyModule module) {
        if (module.sound != null) {
            if ("default".equals(module.sound)) {
                playRingtone(null);
            } else if (!TextUtil.isEmpty(module.sound)) {
                Uri soundUri = parseUri(module.sound);
                playRingtone(soundUri);
            }
        }
        if (module.vibrate != null) {
            vibrate(module.vibrate);
        }
    }

    private int showNotification(NotifyModule module) {
        String channelId = null;
        Notification.Builder builder = null;
        Notification notification;
        // From Android O the channel carries sound, light and vibration, so the pre-O block below
        // is skipped whenever a channel id exists.
        if (isOreoOrLater()) {
            channelId = createChannel(module.sound, module.light, module.vibrate);
        }

        String title = module.getTitle();
        String desc = module.getContent();
        // Empty content falls back to Defaults.DEFAULT_CONTENT, and an empty title to the app
        // name, which is also the ticker.
        if (TextUtil.isEmpty(desc)) desc = Defaults.DEFAULT_CONTENT;
        String ticker = UZCoreUtil.getAppName();
        if (TextUtil.isEmpty(title)) title = ticker;

        if (channelId == null) {
            builder = new Notification.Builder(appContext);
        } else {
            builder = new Notification.Builder(appContext, channelId);
        }

        builder.setContentTitle(title);
        builder.setContentText(desc);
        builder.setTicker(ticker);
        builder.setAutoCancel(true);

        // Pre-O only. Example: sound "default" with light true gives defaults DEFAULT_SOUND |
        // DEFAULT_LIGHTS. A custom file path instead sets an explicit content URI and leaves
        // defaults at 0 or DEFAULT_LIGHTS.
        if (channelId == null) {
            int defaults = 0;
            if ("default".equals(module.sound)) {
                defaults = Notification.DEFAULT_SOUND;
            } else if (!TextUtil.isEmpty(module.sound)) {
                File ringtone = new File(module.sound.replaceFirst("file://", ""));
                Uri uri = DataProvider.toContentUri(appContext, ringtone);
                if (uri != null) {
                    builder.setSound(uri);
                }
            }

            if (module.light) {
                defaults |= Notification.DEFAULT_LIGHTS;
            }

            builder.setDefaults(defaults);

            // Without a module pattern the class pattern is used, so pre-O notifications from this
            // path always carry a vibration pattern.
            if (module.vibrate != null) {
                builder.setVibrate(module.vibrate);
            } else {
                builder.setVibrate(vibratePattern);
            }
        }
        builder.setSmallIcon(IconResolver.getSmallIcon());

        // An update-current module reuses the last id, so notify replaces the previous
        // notification and FLAG_UPDATE_CURRENT refreshes its tap intent.
        boolean isSticky = module.isUpdateCurrent();
        int notifyId;
        if (!isSticky) {
            notifyId = nextNotifyId(true);
        } else {
            notifyId = nextNotifyId(false);
        }

        // The module's extra string becomes the value in api_arguments, with type TYPE_OPEN.
        PendingIntent contentIntent = createContentIntent(module.getExtra(),
                isSticky, notifyId, true);
        builder.setContentIntent(contentIntent);

        notification = builder.build();

        notificationManager.notify(notifyId, notification);

        return notifyId;
    }

    private boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Hands an alarm to AlarmScheduler and returns its id, or -1 when the parameters are rejected
     * or scheduling throws. Uses the context from ContextHolder, not appContext.
     */
    private int scheduleAlarm(NotifyModule module) {
        Context context = ContextHolder.getInstance().getContext();
        int alarmId = -1;
        long time = 0;
        int hour = 0;
        int minutes = 0;
        int days[] = new int[0];
        boolean openApp = false;
        JSONObject argsJson = null;

        JSONObject schedule = module.alarm;
        time = schedule.optLong("time", 0);
        hour = schedule.optInt("hour", 0);
        minutes = schedule.optInt("minutes", 0);
        // Hour and minute ranges are checked only when no absolute time is given. Example: time 0
        // with hour 24 returns -1, while a nonzero time passes hour and minutes through unchecked.
        if (0 == time && ((hour < 0 || hour > 23) || (minutes < 0 || minutes > 59))) {
            // params invalid
            return alarmId;
        }

        // A missing daysOfWeek array yields an empty days array; non-numeric entries become 0
        // through optInt.
        JSONArray param = schedule.optJSONArray("daysOfWeek");
        int count = 0;
        if (param != null) {
            count = param.length();
        }
        days = new int[count];
        for (int i = 0; i < count; i++) {
            days[i] = param.optInt(i);
        }

        openApp = schedule.optBoolean("openApp", false);
        // module.extras is modified in place: openApp and, when present, soundUri are added to
        // that same JSONObject before it is serialized for the scheduler.
        argsJson = module.extras;
        if (argsJson == null) {
            argsJson = new JSONObject();
        }
        String soundUri = null;
        // The sound is only normalized through Uri parsing here; it is not turned into a content
        // URI as in showNotification and createChannel.
        if (module.sound != null) {
            Uri uri = parseUri(module.sound);
            if (uri != null) {
                soundUri = uri.toString();
            }
        }
        try {
            argsJson.put("openApp", openApp);
            if (soundUri != null) {
                argsJson.put("soundUri", soundUri);
            }
        } catch (Exception e) {

        }

        try {
            alarmId = AlarmScheduler.schedule(context, hour, minutes, days, time, argsJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return alarmId;
    }

    /**
     * 默认通知的参数
     */
    public static class NotificationParams {
        /**
         * 消息标题
         */
        public String title;
        /**
         * 消息内容
         */
        public String content;
        /**
         * 通知点击事件响应的自定义参数
         */
        public String extra;
        public boolean launchApp;
        /**
         * 是否沿用当前通知，true 时不生成新的通知 id
         */
        public boolean updateCurrent;
        /**
         * 是否震动
         */
        public boolean vibrate;
        /**
         * 是否执行 open 操作，false
         */
        public boolean open;
        /**
         * 是否完全静默，true有该属性时所有通知属性无效
         */
        public boolean silent;

        /**
         * Custom sound string, set only through setSound, which also turns defaultSound off.
         */
        private String soundUri;
        /**
         * 是否使用默认铃声，true
         */
        public boolean defaultSound = true;

        public void setSound(String soundName) {
            this.soundUri = soundName;
            this.defaultSound = false;
        }

        /**
         * True when silent is set, or when nothing would alert: no vibration, no default sound and
         * no custom sound. Example: vibrate false after setSound(null) is silent, but vibrate
         * false with setSound never called is not, because defaultSound stays true.
         */
        public boolean isSilent() {
            return silent || (!vibrate && !defaultSound && soundUri == null);
        }
    }

    /**
     * 发送一条默认通知，参数是 NotificationParams 对象
     */
    public int sendNotification(NotificationParams params) {
        // Stays -1 on the open path, since no notification is posted there.
        int notifyId = -1;
        if (params.open) {
            // FLAG_ACTIVITY_NEW_TASK in this intent is what allows starting it from the
            // application context.
            Intent intent = buildOpenIntent(params.extra);
            appContext.startActivity(intent);
        } else {
            String channelId = null;
            if (isOreoOrLater()) {
                boolean silent = params.isSilent();
                // Silent gives a null sound and so a silent channel; otherwise the sound is
                // "default" or the custom string. Lights follow !silent. The pattern is null,
                // meaning the class pattern, only when vibrating and not silent, and empty
                // otherwise. Example: vibrate true and defaultSound true give
                // createChannel("default", true, null).
                String sound = silent ? null : params.defaultSound ? "default" : params.soundUri;
                // 空的震动模式即不震动
                channelId = createChannel(sound, !silent, params.vibrate && !silent ? null : new long[0]);
            }
            // updateCurrent reuses the last id, so this notification replaces the previous one.
            notifyId = nextNotifyId(!params.updateCurrent);
            int icon = IconResolver.getSmallIcon();
            PendingIntent contentIntent = createContentIntent(params.extra, params.updateCurrent, notifyId, false);
            Notification notification;
            Notification.Builder builder;
            if (channelId == null) {
                builder = new Notification.Builder(appContext);
            } else {
                builder = new Notification.Builder(appContext, channelId);
            }
            builder.setContentIntent(contentIntent);
            builder.setSmallIcon(icon);
            String appName = UZCoreUtil.getAppName();
            builder.setTicker(appName);
            // An empty title falls back to the app name, while content is used as given.
            builder.setContentTitle(!TextUtil.isEmpty(params.title) ? params.title : appName);
            builder.setContentText(params.content);
            builder.setAutoCancel(true);
            builder.setWhen(System.currentTimeMillis());

            if (channelId == null) {
                // Pre-O alerts come from defaults. Both flags give DEFAULT_ALL, which also
                // includes lights; one flag gives its own default and neither gives 0. A custom
                // sound is parsed as a URI as given, without the content URI conversion used in
                // showNotification.
                if (!params.isSilent()) {
                    int defaults;
                    if (params.defaultSound && params.vibrate) {
                        defaults = Notification.DEFAULT_ALL;
                    } else if (params.vibrate) {
                        defaults = Notification.DEFAULT_VIBRATE;
                    } else if (params.defaultSound) {
                        defaults = Notification.DEFAULT_SOUND;
                    } else {
                        defaults = 0;
                    }
                    builder.setDefaults(defaults);
                    if(params.soundUri != null) {
                        Uri uri = parseUri(params.soundUri);
                        if(uri != null) {
                            builder.setSound(uri);
                        }
                    }
                }
            }

            notification = builder.build();
            notificationManager.notify(notifyId, notification);
        }
        return notifyId;
    }

    /**
     * Routes a NotifyModule by precedence: alarm, then empty module as a ring-mode alert, then
     * sound and vibration without a notification, then a posted notification. Only the alarm and
     * notification routes can return an id other than -1.
     */
    public int dispatch(NotifyModule module) {
        int id = -1;
        if (module == null) return id;
        if (module.isAlarm()) {
            id = scheduleAlarm(module);
        } else if (module.empty()) {
            alertByRingMode();
        } else if (!module.hasNotify()) {
            applySoundAndVibrate(module);
        } else {
            id = showNotification(module);
        }
        return id;
    }

    /**
     * -1 cancels every notification from this app. Other values below 1073741823, the id counter's
     * start, go to AlarmScheduler.cancel as alarm ids. Values at or above it cancel that single
     * notification.
     */
    public void cancelNotification(int notifyId) {
        if (notifyId != -1 && notifyId < 1073741823) {
            AlarmScheduler.cancel(appContext, notifyId);
        } else if (notifyId == -1) {
            notificationManager.cancelAll();
        } else {
            notificationManager.cancel(notifyId);
        }
    }

}
