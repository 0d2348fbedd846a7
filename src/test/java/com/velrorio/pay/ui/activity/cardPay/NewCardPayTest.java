/*
 * Robolectric tests of paying with a card that isn't bound yet. The flow goes from the card list
 * to InputCardNoActivity, then to BindCardActivity for holder data, then to
 * InputMessageCodeActivity for the SMS code; PayFlow opens each of these as a screen started for a
 * result. setUp seeds a merchant, a debit card, a credit card and an unsupported card, one user
 * with a bound debit card and one user with none. The tests cover a full payment by a new user and
 * the checks on card numbers and holder data. They also cover the protocol page and its network
 * error text, the ID check against a known user's record, SMS login, and logout.
 */
package com.velrorio.pay.ui.activity.cardPay;

import static com.velrorio.pay.PayFlow.click;
import static com.velrorio.pay.PayFlow.pressBack;
import static com.velrorio.pay.PayFlow.text;
import static com.velrorio.pay.PayFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ListView;

import com.velrorio.pay.PayFlow;
import com.velrorio.pay.R;
import com.velrorio.pay.ui.LogOffDialog;
import com.velrorio.pay.ui.NormalHintDialog;
import com.velrorio.pay.ui.activity.SDK_MercNameActivity;
import com.velrorio.pay.ui.activity.SDK_MsgLoginActivity;
import com.velrorio.pay.ui.activity.SDK_StartJarActivity;
import com.velrorio.pay.ui.activity.payResult.SuccessActivity;
import com.velrorio.server.PaymentServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewCardPayTest {
    /**
     * Card type "0", shown as a debit card; setUp also binds this number to MU01.
     */
    private static final String DEBIT = "6222020200001234";
    /**
     * Card type "1", for which BindCardActivity shows the expiry and CVN2 block.
     */
    private static final String CREDIT = "6225880000005678";
    private PaymentServer server;
    private final PayFlow flow = new PayFlow();
    /**
     * Card list screen from the last start; later steps wait on its list and press back on it.
     */
    private SDK_StartJarActivity start;

    @Before
    public void setUp() throws Exception {
        server = PaymentServer.start();
        server.merchant("M100", "示例书店");
        server.card(DEBIT, "0102", "工商银行", "0", true);
        server.card(CREDIT, "0308", "招商银行", "1", true);
        // Registered with false as the last argument; the card number test expects this number to
        // be refused as unsupported.
        server.card("6210000000000000", "0999", "某村镇银行", "0", false);
        server.user("MU01", "U001", "张三", "11010119900307123X", "13800138000", true);
        server.bindCard("MU01", DEBIT, "13800138000");
        // MU02 has no bound card, and its stored ID ends in an uppercase X.
        server.user("MU02", "U002", "王五", "11010519851201002X", "13700137000", false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private InputCardNoActivity inputCardNo(String mercUserNo) {
        // In these tests a user without a bound card goes from the card list straight to card
        // number input, with no tap needed.
        start = flow.open(flow.start(PayFlow.order("M100", mercUserNo)).merchantApp, SDK_StartJarActivity.class);
        return flow.open(start, InputCardNoActivity.class);
    }

    private BindCardActivity bindCard(InputCardNoActivity input, String cardNo) {
        // Types the number, taps next, and expects the bind-card screen.
        type(input, R.id.et_cardNo, cardNo);
        click(input, R.id.btn_next);
        return flow.open(input, BindCardActivity.class);
    }

    /**
     * Sets holder name, ID number and phone, overwriting all three each time.
     */
    private static void fill(BindCardActivity bind, String name, String idNo, String phone) {
        type(bind, R.id.edt_masterName, name);
        type(bind, R.id.edt_masterID, idNo);
        type(bind, R.id.edt_masterTel, phone);
    }

    /**
     * Backs out of card number input; closing it returns to the card list, and the payment ends as
     * "2".
     */
    private void cancel(InputCardNoActivity input) {
        pressBack(input);
        flow.close(input);
        assertEquals("2", flow.payResult().getString("payState"));
    }

    @Test
    public void aNewUserPaysWithANewDebitCardAndTheCodeSentForIt() throws Exception {
        InputCardNoActivity input = inputCardNo("MU09");
        // Merchant name, and the amount "88.50" formatted from "88.5" in the order.
        assertEquals("示例书店", text(input, R.id.tv_mercCnm));
        assertEquals("88.50", text(input, R.id.tv_payMoney));
        BindCardActivity bind = bindCard(input, DEBIT);
        // Bank and last four digits come from the server's record for DEBIT.
        assertEquals("工商银行(1234) 借记卡", text(bind, R.id.tv_bankName) + " " + text(bind, R.id.tv_card_type));
        // A debit card hides the credit-only block with expiry and CVN2.
        assertEquals(View.GONE, bind.findViewById(R.id.ll_credit).getVisibility());

        fill(bind, "李四", "110101200001011234", "13912345678");
        ((CheckBox) bind.findViewById(R.id.cb_agree)).setChecked(true);
        // With valid data and the agreement checked, submit asks the server to send a code and
        // opens the code screen.
        click(bind, R.id.btn_submit);
        InputMessageCodeActivity code = flow.open(bind, InputMessageCodeActivity.class);
        // The card number goes out encrypted in crdNo; decrypt recovers the plain number.
        assertEquals(DEBIT, decrypt(server.lastRequest("BindQuickCrdSendSms").get("crdNo")));
        // Right after that send, the get-code view is disabled.
        assertFalse(code.findViewById(R.id.tv_getCode).isEnabled());

        type(code, R.id.et_msgCode, server.smsCode("MU09"));
        click(code, R.id.btn_sure);
        // The pay request from the code screen carries payType "1".
        assertEquals("1", server.lastRequest("BindQuickCrdPayBySdk").get("payType"));
        SuccessActivity success = flow.open(code, SuccessActivity.class);
        // After back on the success page, each screen is closed child first, so each result
        // reaches its parent before the next close.
        pressBack(success);
        flow.close(success);
        flow.close(code);
        flow.close(bind);
        flow.close(input);
        // After all four closes the merchant receives "0".
        assertEquals("0", flow.payResult().getString("payState"));
        // The new card is now bound on the server under MU09, with last four digits 1234.
        assertEquals("1234", server.userOf("MU09").cards.get(0).getString("crdNoLast"));
    }

    /** What BindCardActivity sends: AES/CBC keyed by the order token's last 16 characters. */
    private static String decrypt(String field) throws Exception {
        // Mode and padding have to match the app's cipher, or doFinal fails or returns other
        // bytes.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The last 16 characters of the token become a 16-byte AES key, and the IV is sixteen '1'
        // bytes.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PayFlow.TOKEN.substring(PayFlow.TOKEN.length() - 16).getBytes(), "AES"),
                new IvParameterSpec("1111111111111111".getBytes()));
        // The field is Base64 with NO_WRAP; the decrypted bytes are read back as a String in the
        // platform charset.
        return new String(cipher.doFinal(Base64.decode(field, Base64.NO_WRAP)));
    }

    @Test
    public void cardNumbersOutOfLengthOrUnsupportedAreRefused() {
        InputCardNoActivity input = inputCardNo("MU09");
        // 13 digits is below the 14-digit minimum and is refused with a toast.
        type(input, R.id.et_cardNo, "6222020200001");
        click(input, R.id.btn_next);
        assertEquals("卡号不能小于14位", ShadowToast.getTextOfLatestToast());
        // 20 digits is above the 19-digit maximum.
        type(input, R.id.et_cardNo, "62220202000012345678");
        click(input, R.id.btn_next);
        assertEquals("卡号不能大于19位", ShadowToast.getTextOfLatestToast());
        // A 16-digit number registered as unsupported is refused in a hint dialog, and next stays
        // enabled for another try.
        type(input, R.id.et_cardNo, "6210000000000000");
        click(input, R.id.btn_next);
        NormalHintDialog unsupported = (NormalHintDialog) ShadowDialog.getLatestDialog();
        assertTrue(unsupported.isShowing());
        assertEquals("暂不支持该银行卡支付，请使用其他卡", unsupported.contentView.getText().toString());
        assertTrue(input.findViewById(R.id.btn_next).isEnabled());

        // Tapping the merchant row opens a page with the merchant's full name.
        click(input, R.id.rly_mercCnm);
        assertEquals("示例书店", text(flow.open(input, SDK_MercNameActivity.class), R.id.tv_mercName));
        cancel(input);
    }

    @Test
    public void holderDataIsCheckedBeforeTheCodeIsAsked() {
        InputCardNoActivity input = inputCardNo("MU09");
        BindCardActivity bind = bindCard(input, CREDIT);
        // A credit card shows the expiry and CVN2 block.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ll_credit).getVisibility());
        // Each row breaks one field of otherwise valid data; the last row breaks none but leaves
        // the agreement unchecked. The sixth column is the expected toast.
        String[][] cases = {
                {"", "110101200001011234", "13912345678", "0926", "123", "持卡人姓名不能为空"},
                {"李四四四四四四四四四四四四四四四四四四", "110101200001011234", "13912345678", "0926", "123", "请输入真实的姓名"},
                {"Li Si", "110101200001011234", "13912345678", "0926", "123", "请输入中文姓名"},
                {"李四", "", "13912345678", "0926", "123", "身份证号不能为空"},
                {"李四", "1101012000010112", "13912345678", "0926", "123", "身份证号输入不合法"},
                {"李四", "110101200001011234", "13912345678", "092", "123", "请输入4位有效期"},
                {"李四", "110101200001011234", "13912345678", "0926", "12", "请输入3位cvn2"},
                {"李四", "110101200001011234", "23912345678", "0926", "123", "请输入真实的手机号"},
                {"李四", "110101200001011234", "13912345678", "0926", "123", "请先阅读示例服务协议并同意"},
        };
        for (String[] c : cases) {
            // All five fields are rewritten each round, so no value carries over from the row
            // before.
            fill(bind, c[0], c[1], c[2]);
            type(bind, R.id.et_card_expdate, c[3]);
            type(bind, R.id.et_cvn2, c[4]);
            click(bind, R.id.btn_submit);
            // Name plus ID labels the failing row in the assertion message.
            assertEquals(c[0] + c[1], c[5], ShadowToast.getTextOfLatestToast());
        }
        // No row got as far as asking the server for a code.
        assertEquals(null, server.lastRequest("BindQuickCrdSendSms"));

        assertEquals("《快捷支付服务协议》", text(bind, R.id.tv_lklProtocol));
        click(bind, R.id.tv_lklProtocol);
        // The protocol link opens a page titled with the protocol's name.
        HtmlProtocolActivity protocol = flow.open(bind, HtmlProtocolActivity.class);
        assertEquals("快捷支付服务协议", text(protocol, R.id.tv_title));
        WebView page = protocol.findViewById(R.id.mWebView);
        String url = com.velrorio.pay.config.Config.baseUrl + "ProtocolTemplate/quickPay.html";
        // The page loads Config.baseUrl plus the protocol template path.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // Simulates a refused connection through the page's WebViewClient.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", url);
        // On that error the page's content is replaced by a network error message loaded as data.
        assertEquals("网络异常,请稍后再试", shadowOf(page).getLastLoadDataWithBaseURL().data);
        cancel(input);
    }

    @Test
    public void aKnownUserMustGiveTheirOwnIdNumber() {
        InputCardNoActivity input = inputCardNo("MU02");
        BindCardActivity bind = bindCard(input, DEBIT);
        // For a known user the holder name comes from the server and can't be edited.
        assertEquals("王五", text(bind, R.id.edt_masterName));
        assertFalse(bind.findViewById(R.id.edt_masterName).isEnabled());
        ((CheckBox) bind.findViewById(R.id.cb_agree)).setChecked(true);

        fill(bind, "王五", "110101200001011234", "13912345678");
        click(bind, R.id.btn_submit);
        NormalHintDialog hint = (NormalHintDialog) ShadowDialog.getLatestDialog();
        // An ID that isn't the known user's own is refused in a hint dialog that names the user.
        assertEquals("请输入王五本人的身份证号", hint.contentView.getText().toString());

        // The right ID with a lowercase x passes even though the server holds an uppercase X, so
        // the final check letter is compared without regard to case.
        fill(bind, "王五", "11010519851201002x", "13912345678");
        click(bind, R.id.btn_submit);
        // Once the check passes, the code screen opens.
        flow.open(bind, InputMessageCodeActivity.class);
        cancel(input);
    }

    @Test
    public void loggingInBySmsShowsTheUsersBoundCards() {
        InputCardNoActivity input = inputCardNo("MU07");
        // The login link opens SMS login from card number input.
        click(input, R.id.tv_toLogin);
        SDK_MsgLoginActivity login = flow.open(input, SDK_MsgLoginActivity.class);
        // 10 digits is refused with a request for an 11-digit number.
        type(login, R.id.et_userName, "1380013800");
        click(login, R.id.tv_getCode);
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_userName, "13800138000");
        click(login, R.id.tv_getCode);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // The login code request goes out with codeType "1".
        assertEquals("1", server.lastRequest("SendSmsCode").get("codeType"));
        // Login without a code is refused.
        click(login, R.id.btn_login);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        // Uses the code the server made for MU07, the user of this payment.
        type(login, R.id.et_msgCode, server.smsCode("MU07"));
        click(login, R.id.btn_login);
        // Login finishes the login screen and then card number input; closing both hands their
        // results back to the card list.
        flow.close(login);
        flow.close(input);
        // After login the card list reloads and shows the one card that setUp bound to the phone
        // just used.
        PayFlow.waitFor(() -> ((ListView) start.findViewById(R.id.lv_payWay)).getAdapter().getCount() == 1);
        // Backing out of the card list still reports "2".
        pressBack(start);
        assertEquals("2", flow.payResult().getString("payState"));
    }

    @Test
    public void aLoggedInUserLogsOutAndThePaymentIsCancelled() {
        start = flow.open(flow.start(PayFlow.order("M100", "MU01")).merchantApp, SDK_StartJarActivity.class);
        // A user with a bound card reaches card number input through the add-card button.
        click(start, R.id.btn_addCard);
        InputCardNoActivity input = flow.open(start, InputCardNoActivity.class);
        // For this user the right item of the title bar offers logout.
        assertEquals("注销", text(input, R.id.title_right));
        click(input, R.id.title_right);
        LogOffDialog confirm = (LogOffDialog) ShadowDialog.getLatestDialog();
        // Confirming the logout dialog finishes card number input.
        click(confirm.sureView);
        flow.close(input);
        // Logout cancels the payment with "2" and marks the user as logged out on the server.
        assertEquals("2", flow.payResult().getString("payState"));
        assertFalse(server.userOf("MU01").loggedIn);
    }
}
