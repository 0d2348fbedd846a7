/*
 * Robolectric tests of NotificationHelper. Each test posts or schedules through the helper and
 * reads the result back from the shadow notification and alarm managers. They pin down the id
 * scheme: notification ids count up from 1073741824, and alarm ids stay below 1073741823. They
 * also check the notification's text, its tap intent and the title used when the title is empty.
 * Further tests cover how silent and vibrate decide a channel's sound and vibration, and alarms
 * set on a day of the week and cancelled by id. The last ones cover refusal of an invalid hour and
 * the open flag, which starts the app instead of posting.
 */
package com.uzmap.pkg.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.uzmap.pkg.EntranceActivity;
import com.uzmap.pkg.uzcore.ContextHolder;
import com.uzmap.pkg.uzcore.uzmodule.params.NotifyModule;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The APICloud engine's part: it holds the application's context and calls the helper.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    /**
     * Source of the notification and alarm services whose shadows the tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationHelper helper;

    @Before
    public void startEngine() throws Exception {
        // Set before getInstance, so the holder already has this test's application when the
        // helper is built.
        ContextHolder.getInstance().setContext(app);
        // The singleton's static field is cleared by reflection; without this, getInstance would
        // return a helper bound to an earlier test's application. The string has to match the
        // helper's field name.
        Field instance = NotificationHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // each test has a new application
        helper = NotificationHelper.getInstance(app);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Sound and vibration are checked on the channel, because on channel-based Android versions
     * the channel holds them; the channel is found through the notification's channel id.
     */
    private NotificationChannel channel(Notification notification) {
        return ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(notification.getChannelId());
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Sets only the three text fields; every other field keeps the value the class gives it.
     */
    private static NotificationHelper.NotificationParams params(String title, String content, String extra) {
        NotificationHelper.NotificationParams params = new NotificationHelper.NotificationParams();
        params.title = title;
        params.content = content;
        params.extra = extra;
        return params;
    }

    @Test
    public void eachNotificationIsPostedUnderTheNextIdAndCanBeCancelled() throws Exception {
        int first = helper.sendNotification(params("订单已支付", "示例书店 88.50元", "order=O-1"));
        // An empty title and a null extra are both accepted; the assertions below show the title
        // used in place of the empty one.
        int second = helper.sendNotification(params("", "您有新的优惠券", null));
        // Ids start at (Integer.MAX_VALUE >> 1) + 1. 2147483647 >> 1 is 1073741823, plus one gives
        // 1073741824, and each later notification takes the next value.
        assertEquals((Integer.MAX_VALUE >> 1) + 1, first);
        assertEquals(first + 1, second);

        Notification paid = notifications().getNotification(first);
        assertEquals("订单已支付", paid.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("示例书店 88.50元", paid.extras.getString(Notification.EXTRA_TEXT));
        // A notification that isn't silent gets the system's default notification sound on its
        // channel.
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, channel(paid).getSound());
        // Tapping opens EntranceActivity with api_arguments set to JSON that holds type 0 and the
        // extra as value.
        Intent tap = shadowOf(paid.contentIntent).getSavedIntent();
        assertEquals(EntranceActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("{\"type\":0,\"value\":\"order=O-1\"}", tap.getStringExtra("api_arguments"));
        assertEquals("示例支付", notifications().getNotification(second).extras.getString(Notification.EXTRA_TITLE));

        // Cancelling one id removes only that notification.
        helper.cancelNotification(first);
        assertEquals(1, notifications().size());
        assertEquals(null, notifications().getNotification(first));
        // -1 removes what remains, so here it clears the second notification as well.
        helper.cancelNotification(-1);
        assertEquals(0, notifications().size());
    }

    @Test
    public void eachNotificationRingsAndVibratesAsItsParamsAsk() {
        // silent wins over vibrate: this channel has neither sound nor vibration.
        NotificationHelper.NotificationParams quiet = params("", "静默", null);
        quiet.silent = true;
        quiet.vibrate = true;
        Notification silent = notifications().getNotification(helper.sendNotification(quiet));
        NotificationHelper.NotificationParams ringing = params("", "响铃", null);
        Notification rung = notifications().getNotification(helper.sendNotification(ringing));
        // The same params object is reused with vibrate turned on. The first ringing channel still
        // doesn't vibrate while this one does, so the two posts use different channels.
        ringing.vibrate = true;
        Notification buzzed = notifications().getNotification(helper.sendNotification(ringing));

        assertEquals(null, channel(silent).getSound());
        assertFalse(channel(silent).shouldVibrate());
        assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, channel(rung).getSound());
        assertFalse(channel(rung).shouldVibrate());
        assertTrue(channel(buzzed).shouldVibrate());
    }

    @Test
    public void anAlarmIsScheduledAndCancelledByItsId() throws Exception {
        // daysOfWeek [2] equals Calendar.MONDAY, so the trigger checked below is a future Monday
        // at 08:30.
        int id = helper.dispatch(new NotifyModule(new JSONObject(
                "{alarm: {hour: 8, minutes: 30, daysOfWeek: [2]}, extras: {orderId: 'O-1'}}")));
        // Alarm ids stay below 1073741823, under the first notification id 1073741824, so in these
        // tests an alarm id can't match a notification id.
        assertTrue(id > 0 && id < 1073741823);
        Calendar at = Calendar.getInstance();
        // Reads the trigger time the helper handed to AlarmManager.
        at.setTimeInMillis(alarms().peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(Calendar.MONDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertTrue(at.getTimeInMillis() > System.currentTimeMillis());

        // The same cancelNotification used for notifications removes the alarm when given an alarm
        // id.
        helper.cancelNotification(id);
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void anAlarmAtAnInvalidHourIsRefused() throws Exception {
        // Hour 24 is refused with -1, and nothing is scheduled.
        assertEquals(-1, helper.dispatch(new NotifyModule(new JSONObject("{alarm: {hour: 24, minutes: 0}}"))));
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void openStartsTheAppInsteadOfNotifying() {
        NotificationHelper.NotificationParams params = params("", "", "page=orders");
        params.open = true;
        // With open set, the helper starts the app and returns -1 instead of an id, and posts no
        // notification.
        assertEquals(-1, helper.sendNotification(params));
        assertEquals(0, notifications().size());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EntranceActivity.class.getName(), started.getComponent().getClassName());
        // The start intent carries the same api_arguments JSON as a notification's tap intent.
        assertEquals("{\"type\":0,\"value\":\"page=orders\"}", started.getStringExtra("api_arguments"));
    }
}
