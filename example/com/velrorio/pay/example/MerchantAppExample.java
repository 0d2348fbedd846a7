/*
 * A Robolectric test that registers a merchant, a user and two bound cards on a local
 * PaymentServer, then starts a payment from CheckoutActivity. pay() passes an order Bundle and a
 * main-looper Handler to LKLPaySDK.start. The Handler stores the reply's payState in the payState
 * field. The test takes the intent the checkout started for result and builds that screen from it.
 * It waits for the card list to fill, prints the title, the merchant and each card row, presses
 * back, and then polls until payState is set.
 */
package com.velrorio.pay.example;

import static com.velrorio.pay.PayFlow.text;
import static com.velrorio.pay.PayFlow.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velrorio.pay.R;
import com.velrorio.pay.ui.activity.LKLPaySDK;
import com.velrorio.pay.ui.activity.SDK_StartJarActivity;
import com.velrorio.server.PaymentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A merchant app starting a card payment, run under Robolectric against the payment stand-in:
 * ./build.sh -q test -Dtest=MerchantAppExample
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantAppExample {

    /** The merchant app's checkout screen. */
    public static class CheckoutActivity extends Activity {
        /**
         * Stays null until the Handler gets a reply, so the test polls it as the only sign that
         * the flow has ended.
         */
        String payState;

        void pay() {
            Bundle order = new Bundle();
            order.putString("merchantId", "M100");
            order.putString("mercUserNo", "MU01");
            order.putString("token", "ORDER-20261210-7f3a9c1b5e2d4f60");
            order.putString("totalAmount", "88.5");
            // The Handler is bound to the main looper, so payState is written on the main thread;
            // msg.obj is cast to Bundle, so any other kind of obj throws ClassCastException.
            LKLPaySDK.start(this, order, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    payState = ((Bundle) msg.obj).getString("payState");
                }
            });
        }
    }

    @Test
    public void run() throws Exception {
        // The ids registered here, M100 and MU01, are the ones pay() sends as merchantId and
        // mercUserNo.
        PaymentServer server = PaymentServer.start();
        server.merchant("M100", "示例书店");
        server.user("MU01", "U001", "张三", "110101199003071234", "13800138000", true);
        server.card("6222020200001234", "0102", "工商银行", "0", true);
        server.card("6225880000005678", "0308", "招商银行", "1", true);
        server.bindCard("MU01", "6222020200001234", "13800138000");
        server.bindCard("MU01", "6225880000005678", "13800138000");

        CheckoutActivity checkout = Robolectric.setupActivity(CheckoutActivity.class);
        checkout.pay();

        // Android opens the screen the SDK asks for
        waitFor(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        // peek leaves the intent queued; this get call removes it, which is why waitFor above uses
        // peek.
        Intent intent = shadowOf(checkout).getNextStartedActivityForResult().intent;
        // The screen is built from the same intent, so it sees every extra that was put in it,
        // including mercCnm read below.
        SDK_StartJarActivity screen = Robolectric.buildActivity(SDK_StartJarActivity.class, intent).setup().get();
        ListView cards = screen.findViewById(R.id.lv_payWay);
        // Polls until at least one card row exists, since the rows arrive after setup returns.
        waitFor(() -> cards.getAdapter().getCount() > 0);

        System.out.println("screen:   " + text(screen, R.id.tv_title));
        System.out.println("merchant: " + intent.getStringExtra("mercCnm"));
        ListAdapter adapter = cards.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // With a null convertView, each row view is built new.
            View row = adapter.getView(i, null, cards);
            System.out.println("card:     " + text(row, R.id.tv_bankName) + " " + text(row, R.id.tv_cardType) + " "
                    + text(row, R.id.tv_lastBankNo) + " " + text(row, R.id.tv_cardLimit));
        }

        // the user leaves without paying
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Pressing back only has an effect once the reply reaches the checkout Handler, so the
        // test waits here.
        waitFor(() -> checkout.payState != null);
        System.out.println("payState: " + checkout.payState);
        server.stop();
    }
}
