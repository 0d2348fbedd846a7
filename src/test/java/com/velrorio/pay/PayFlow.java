package com.velrorio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.velrorio.pay.ui.LoadingDialog;
import com.velrorio.pay.ui.activity.LKLPaySDK;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the merchant app and Android around the SDK: starts a payment with LKLPaySDK.start, opens each
 * screen the SDK starts for a result, hands each result back to the screen that asked, and keeps
 * what the merchant's handler receives.
 */
public final class PayFlow {
    /**
     * Every order carries this token. NewCardPayTest builds the card-number key from its last 16
     * characters.
     */
    public static final String TOKEN = "ORDER-20261210-7f3a9c1b5e2d4f60";

    public final Activity merchantApp = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Both maps are keyed by screen and used by close: the intent that started the screen, and the
     * screen that receives its result.
     */
    private final Map<Activity, Intent> startedBy = new HashMap<>();
    private final Map<Activity, Activity> parents = new HashMap<>();
    private Bundle payResult;

    public static Bundle order(String merchantId, String mercUserNo) {
        Bundle order = new Bundle();
        order.putString("merchantId", merchantId);
        order.putString("mercUserNo", mercUserNo);
        order.putString("token", TOKEN);
        // Sent as 88.5, and the SDK shows it as 88.50.
        order.putString("totalAmount", "88.5");
        return order;
    }

    public PayFlow start(Bundle order) {
        LKLPaySDK.start(merchantApp, order, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only the last message is kept. payResult waits until one has arrived.
                payResult = (Bundle) msg.obj;
            }
        });
        return this;
    }

    /**
     * The screen that parent started for a result, created as Android would.
     */
    public <T extends Activity> T open(Activity parent, Class<T> expected) {
        ShadowActivity shadow = shadowOf(parent);
        // A screen may only be started after a server reply, so wait until the parent has a
        // pending start.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, as Android does for a new screen.
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        startedBy.put(screen, intent);
        parents.put(screen, parent);
        idle();
        return screen;
    }

    /**
     * The screen has finished: its result goes back to the screen that started it.
     */
    public void close(Activity screen) {
        // Only a finishing screen has a result to hand back.
        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        // The parent's onActivityResult gets the intent it started with, along with the screen's
        // result code and data.
        shadowOf(parents.get(screen)).receiveResult(startedBy.get(screen), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    public Bundle payResult() {
        waitFor(() -> payResult != null);
        return payResult;
    }

    /**
     * Taps a view and waits for the server's answer to what the tap asked, if anything.
     */
    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static void click(View view) {
        // A disabled view, or a click nobody handles, fails the test instead of being ignored.
        assertTrue(view.isEnabled() && view.performClick());
        // A LoadingDialog that is still showing means a request is still waiting for the server.
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof LoadingDialog && dialog.isShowing()));
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void pressBack(Activity screen) {
        // Only the key-down event is sent, which is the event the screens' onKeyDown reacts to.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * Runs the main looper until the condition holds, while the server answers on other threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Ten-second limit. The looper is idled between checks so that server replies posted to
        // the main thread get run.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever was posted by the code that satisfied the condition.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
