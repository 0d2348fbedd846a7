/*
 * Robolectric tests of paying with a card that is already bound. setUp seeds the local
 * PaymentServer with one merchant, one user, one card and a binding. Each test drives the SDK
 * through PayFlow, from the merchant app's start call to the bundle the merchant's handler
 * receives. payState in that bundle is checked as "0" after a successful payment, "1" after a
 * failed start or a refused payment, and "2" when the user backs out. Between start and result the
 * tests check the card row text, the pay dialog's fields, sending the SMS code, and the hints for
 * a missing or wrong code.
 */
package com.velrorio.pay.ui.activity;

import static com.velrorio.pay.PayFlow.click;
import static com.velrorio.pay.PayFlow.pressBack;
import static com.velrorio.pay.PayFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.velrorio.pay.PayFlow;
import com.velrorio.pay.R;
import com.velrorio.pay.ui.NormalHintDialog;
import com.velrorio.pay.ui.PwdCardDialog;
import com.velrorio.pay.ui.activity.payResult.FailureActivity;
import com.velrorio.pay.ui.activity.payResult.SuccessActivity;
import com.velrorio.server.PaymentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BoundCardPayTest {
    private PaymentServer server;
    private final PayFlow flow = new PayFlow();
    /**
     * Card list screen opened by the latest firstCard call; it is used for pressBack and as the
     * parent of result screens.
     */
    private SDK_StartJarActivity cardList;

    @Before
    public void setUp() throws Exception {
        server = PaymentServer.start();
        server.merchant("M100", "示例书店");
        server.user("MU01", "U001", "张三", "110101199003071234", "13800138000", true);
        server.card("6222020200001234", "0102", "工商银行", "0", true);
        // Binds the card to merchant user MU01, so that user's list has exactly one row.
        server.bindCard("MU01", "6222020200001234", "13800138000");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private View firstCard() {
        // Starts a payment for merchant M100 and user MU01, then opens the card list screen the
        // SDK starts for a result from the merchant app.
        cardList = flow.open(flow.start(PayFlow.order("M100", "MU01")).merchantApp, SDK_StartJarActivity.class);
        ListView cards = cardList.findViewById(R.id.lv_payWay);
        assertEquals(1, cards.getAdapter().getCount());
        // Builds row 0 through the adapter so its child views can be queried.
        return cards.getAdapter().getView(0, null, cards);
    }

    private PwdCardDialog payDialog() {
        // Tapping the row's right-hand item opens the pay dialog, which is then the latest dialog
        // shown.
        click(firstCard().findViewById(R.id.item_right));
        return (PwdCardDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startShowsTheUsersBoundCardsAndBackCancels() {
        View card = firstCard();
        // The SDK passes the merchant's name to the card list in the mercCnm extra.
        assertEquals("示例书店", cardList.getIntent().getStringExtra("mercCnm"));
        // One row joins bank, card type, last four digits and daily limit; card type "0" from
        // setUp is shown as a debit card.
        assertEquals("工商银行 借记卡 尾号(1234) 日限额20000元", text(card, R.id.tv_bankName) + " " + text(card, R.id.tv_cardType)
                + " " + text(card, R.id.tv_lastBankNo) + " " + text(card, R.id.tv_cardLimit));

        // Backing out of the card list is reported as "2".
        pressBack(cardList);
        assertEquals("2", flow.payResult().getString("payState"));
    }

    @Test
    public void paysWithABoundCardAndTheCodeSentToIt() {
        PwdCardDialog dialog = payDialog();
        assertEquals("示例书店", dialog.mercNameView.getText().toString());
        // The order's totalAmount "88.5" is shown with two decimals.
        assertEquals("88.50", dialog.payMoneyView.getText().toString());
        assertEquals("工商银行借记卡(1234)", dialog.payTypeView.getText().toString());

        click(dialog.getCodeView);
        // Requesting the code shows a success toast and disables the get-code view.
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.getCodeView.isEnabled());
        // Uses the code the server generated for MU01.
        dialog.msgCodeInput.setText(server.smsCode("MU01"));
        click(dialog.commitButton);

        // A confirmed payment starts SuccessActivity for a result from the card list.
        SuccessActivity success = flow.open(cardList, SuccessActivity.class);
        click(success, R.id.btn_finish);
        // Closing the finished success page hands its result to the card list, and the flow ends
        // with payState "0".
        flow.close(success);
        assertEquals("0", flow.payResult().getString("payState"));
    }

    @Test
    public void anEmptyMerchantIdOrMerchantUserNumberComesBackAsFailed() {
        // An empty merchant id or an empty merchant user number fails with "1" without the test
        // opening any screen; each start has its own PayFlow.
        assertEquals("1", new PayFlow().start(PayFlow.order("", "MU01")).payResult().getString("payState"));
        assertEquals("1", new PayFlow().start(PayFlow.order("M100", "")).payResult().getString("payState"));
    }

    @Test
    public void aStartThatFailsAnswersFailedAndTheNextStartItsOwnAnswer() throws Exception {
        // An unknown merchant fails with "1", and the server's message is shown as a toast.
        assertEquals("1", new PayFlow().start(PayFlow.order("M999", "MU01")).payResult().getString("payState"));
        assertEquals("商户不存在", ShadowToast.getTextOfLatestToast());
        // With the server stopped, the start also fails with "1".
        server.stop();
        assertEquals("1", new PayFlow().start(PayFlow.order("M100", "MU01")).payResult().getString("payState"));

        // setUp starts a new server with the same data. The flow field, unused until now, then
        // gets "2" from its own start and not a leftover "1" from the failed starts.
        setUp();
        firstCard();
        pressBack(cardList);
        assertEquals("2", flow.payResult().getString("payState"));
    }

    @Test
    public void aMissingOrWrongCodeKeepsThePayDialogOpen() {
        PwdCardDialog dialog = payDialog();
        // Submitting without a code only shows a toast.
        click(dialog.commitButton);
        assertEquals("短信验证码不能为空", ShadowToast.getTextOfLatestToast());

        dialog.msgCodeInput.setText("123456");
        click(dialog.commitButton);
        // A code typed before one was requested opens a hint dialog, and the commit button stays
        // enabled.
        NormalHintDialog hint = (NormalHintDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先获取短信验证码", hint.contentView.getText().toString());
        assertTrue(dialog.commitButton.isEnabled());

        click(dialog.getCodeView);
        // Picks whichever of the two values differs from the real code, so the code entered is
        // always wrong.
        String wrong = server.smsCode("MU01").equals("123456") ? "654321" : "123456";
        dialog.msgCodeInput.setText(wrong);
        click(dialog.commitButton);
        // The wrong-code message appears in the same hint dialog object, and both dialogs stay
        // showing.
        assertEquals("短信验证码错误，请重新输入", hint.contentView.getText().toString());
        assertTrue(hint.isShowing() && dialog.isShowing() && dialog.commitButton.isEnabled());

        // Backing out after the failed tries still cancels with "2".
        pressBack(cardList);
        assertEquals("2", flow.payResult().getString("payState"));
    }

    @Test
    public void aPaymentTheServerRefusesEndsOnTheFailurePage() {
        // A frozen user makes the server refuse the payment even after a correct code.
        server.userOf("MU01").frozen = true;
        PwdCardDialog dialog = payDialog();
        click(dialog.getCodeView);
        dialog.msgCodeInput.setText(server.smsCode("MU01"));
        click(dialog.commitButton);

        FailureActivity failure = flow.open(cardList, FailureActivity.class);
        // FailureActivity shows the server's refusal text in tv_detail.
        assertEquals("账户已冻结，请联系客服", text(failure, R.id.tv_detail));
        pressBack(failure);
        // Back finishes the failure page; closing it returns to the card list, and the flow ends
        // with "1".
        flow.close(failure);
        assertEquals("1", flow.payResult().getString("payState"));
    }
}
