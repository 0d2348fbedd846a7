/*
 * Robolectric tests of the module's payWithAliToken script method against a local PaymentServer.
 * Each test calls the method with a JSON argument and runs the main looper until the script
 * callback fires. It then checks the answer, the server's last request and any activity that was
 * started. The tests cover a QR code handed to Alipay, a missing Alipay app, malformed arguments,
 * a charge without a token and a stopped server.
 */
package com.example.paymax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.velrorio.pay.PayFlow;
import com.velrorio.server.PaymentServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The APICloud engine's part: a page's web view holds the module, and a script calls
 * payWithAliToken(args, callback).
 */
@RunWith(RobolectricTestRunner.class)
public class PayMaxTest {
    private PaymentServer server;
    /**
     * Started activities are read back from this page's shadow.
     */
    private final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    private final PayMax module = new PayMax(new UZWebView(page));

    @Before
    public void setUp() throws Exception {
        // A new server for each test; tearDown stops it so that it doesn't outlive the test.
        server = PaymentServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONObject payWithAliToken(String args) throws Exception {
        // One-slot array so the lambda can store the callback's JSON; the lambda ignores its
        // second argument.
        final JSONObject[] ret = new JSONObject[1];
        module.jsmethod_payWithAliToken(new UZModuleContext(new JSONObject(args), (json, deleteCallback) -> ret[0] = json));
        // The answer arrives after a server round trip on another thread, so the main looper runs
        // until the answer is in.
        PayFlow.waitFor(() -> ret[0] != null);
        return ret[0];
    }

    private static void assertAnswer(int code, String backStr, JSONObject ret) throws Exception {
        // Each PayResult answer carries a type code, a message, the channel and a channel code of
        // 0.
        assertEquals(code, ret.getInt("paymaxBackType"));
        assertEquals(backStr, ret.getString("backStr"));
        assertEquals("ALIPAYAPP", ret.getString("channel"));
        assertEquals(0, ret.getInt("channelBackCode"));
    }

    @Test
    public void aChargeWithATokenIsHandedToAlipayAsTheServersQrCode() throws Exception {
        JSONObject ret = payWithAliToken("{charge: {data: {token: 'PMX-7Q2L9', tradeType: 'ALIPAYAPP', "
                + "merchantId: 'M100', orderId: 'O-1', tradeNo: 'T-1'}}}");
        assertAnswer(4201, "alipay dealing.", ret);
        // The token from the charge is exactly what reached the server.
        assertEquals("PMX-7Q2L9", server.lastRequest("QRCodePaymentCommitSdk").get("token"));
        Intent alipay = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        // The QR code the server derives from this token, URL-encoded after the Alipay prefix.
        assertEquals("alipays://platformapi/startapp?saId=10000007&qrcode=" + Uri.encode(PaymentServer.qrCode("PMX-7Q2L9")),
                alipay.getDataString());

        // From here on Robolectric resolves intents only to registered activities, so
        // startActivity throws ActivityNotFoundException and the answer becomes 4002.
        shadowOf(page.getApplication()).checkActivities(true); // Alipay isn't installed
        assertAnswer(4002, "pay failed", payWithAliToken("{charge: {data: {token: 'PMX-7Q2L9'}}}"));
    }

    @Test
    public void aCallWithoutChargeOrDataIsRefused() throws Exception {
        // A missing charge, or a data value that isn't an object, gets a plain code -1 object with
        // a message instead of a PayResult.
        assertEquals("{\"msg\":\"charge参数类型错误\",\"code\":-1}", payWithAliToken("{}").toString());
        assertEquals("{\"msg\":\"data参数类型错误\",\"code\":-1}", payWithAliToken("{charge: {data: 'x'}}").toString());
    }

    @Test
    public void dataWithoutATokenIsAJsonError() throws Exception {
        assertAnswer(4001, "Json error.", payWithAliToken("{charge: {data: {tradeType: 'ALIPAYAPP'}}}"));
        // An empty token stops the flow before any request reaches the server.
        assertEquals(null, server.lastRequest("QRCodePaymentCommitSdk"));
    }

    @Test
    public void anUnreachableServerIsANetworkFailure() throws Exception {
        // With the server stopped first, the request fails and the error listener answers 4202.
        server.stop();
        assertAnswer(4202, " network connection failed.", payWithAliToken("{charge: {data: {token: 'PMX-7Q2L9'}}}"));
        // No Alipay intent is started on the failure path.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }
}
