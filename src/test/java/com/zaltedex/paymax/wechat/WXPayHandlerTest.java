/*
 * Robolectric tests of WXPayHandler's WeChat path. The handler is launched from a plain activity
 * and must start the merchant app's WXEntryActivity. A proxy around the handler's wxApi records
 * each request it sends. The tests then feed responses to onResp and check the PayResult objects
 * collected in results.
 */
package com.zaltedex.paymax.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.velrorio.pay.wxapi.WXEntryActivity;
import com.zaltedex.paymax.PayResult;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXPayHandlerTest {
    /**
     * This is the charge the handler gets. The mini program request test expects xcxUsername as
     * the user name and, as the path, xcxReqpath followed by
     * ?token=PMX-WX-31&appid=wx8f3e2a1b6c4d5e7f.
     */
    private static final String CHARGE = "{token: 'PMX-WX-31', appId: 'wx8f3e2a1b6c4d5e7f', "
            + "xcxUsername: 'gh_5c1d2e3f4a6b', xcxReqpath: 'pages/pay/index'}";
    private final List<PayResult> results = new ArrayList<>();
    /**
     * Each PayResult the handler reports is appended here, so the list's size counts how many
     * times it reported.
     */
    private final WXPayHandler handler = new WXPayHandler(results::add, CHARGE);
    private final List<BaseReq> sent = new ArrayList<>();
    private WXEntryActivity entry;

    /** Keeps each request the handler gives the real OpenSDK, which answers as it does without WeChat. */
    private void recordRequests() throws Exception {
        Field field = WXPayHandler.class.getDeclaredField("wxApi");
        field.setAccessible(true);
        final IWXAPI api = (IWXAPI) field.get(handler);
        // Replaces the handler's private wxApi with a proxy that records the argument of sendReq
        // and then passes every call on to the object it replaced.
        field.set(handler, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    return method.invoke(api, args);
                }));
    }

    @Before
    public void launchWeChat() throws Exception {
        Activity merchantApp = Robolectric.buildActivity(Activity.class).setup().get();
        handler.launchWeChat(merchantApp);
        // The proxy goes in after launchWeChat, so sent only holds requests made from then on. The
        // tests find the mini program request there without sending anything themselves, so it
        // must be sent while WXEntryActivity is set up.
        recordRequests();
        Intent started = shadowOf(merchantApp).getNextStartedActivity();
        assertEquals("com.velrorio.pay.wxapi.WXEntryActivity", started.getComponent().getClassName());
        entry = Robolectric.buildActivity(WXEntryActivity.class, started).setup().get();
    }

    @Test
    public void theMiniProgramIsAskedForTheChargeAndItsAnswerReported() {
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) sent.get(0);
        assertEquals("gh_5c1d2e3f4a6b", req.userName);
        assertEquals("pages/pay/index?token=PMX-WX-31&appid=wx8f3e2a1b6c4d5e7f", req.path);
        // The entry activity stays open until the handler gets the mini program's answer, and that
        // answer finishes it.
        assertFalse(entry.isFinishing());

        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "2000";
        handler.onResp(resp);
        assertEquals(1, results.size());
        assertEquals(2000, results.get(0).getCode());
        assertEquals("WECHATAPP", results.get(0).getChannel());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aCancelledPaymentIsReportedOnce() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        handler.onResp(resp);
        // A second answer to the same handler adds no result.
        handler.onResp(resp);
        assertEquals(1, results.size());
        assertEquals(4004, results.get(0).getCode());
    }
}
