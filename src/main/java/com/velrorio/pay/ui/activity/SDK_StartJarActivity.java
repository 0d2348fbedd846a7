/*
 * Shows the user's bound bank cards and runs a quick payment with the chosen card. initData picks
 * between this list and new-card entry based on isExist and isLogin; initViews builds the dialogs,
 * list and listeners, then queries the cards. Tapping a card fills the payment dialog and records
 * its agreement number, which both the SMS-code request and the payment request send. Replies come
 * back through onResponse keyed by action name, and every exit path hands a bundle to
 * returnResult, which publishes it to PayResultHolder and finishes the screen.
 */
package com.velrorio.pay.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velrorio.http.init.LKL_ApplicationController;
import com.velrorio.http.util.ToastUtils;
import com.velrorio.http.RequestError;
import com.velrorio.pay.R;
import com.velrorio.pay.format.MoneyFormatter;
import com.velrorio.pay.httpModel.request.ModelBindCrdPay;
import com.velrorio.pay.httpModel.request.ModelDeleteBindCrd;
import com.velrorio.pay.httpModel.request.ModelQryBindCrdInfo;
import com.velrorio.pay.httpModel.request.ModelSendCode;
import com.velrorio.pay.httpModel.response.entity.BindCardInfo;
import com.velrorio.pay.ui.activity.cardPay.InputCardNoActivity;
import com.velrorio.pay.ui.activity.payResult.FailureActivity;
import com.velrorio.pay.ui.activity.payResult.SuccessActivity;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.ui.ActivityLauncher;
import com.velrorio.pay.utils.ui.ButtonCountDownTimer;
import com.velrorio.pay.utils.ui.SwipeListView;
import com.velrorio.pay.ui.BankCardAdapter;
import com.velrorio.pay.ui.NormalHintDialog;
import com.velrorio.pay.ui.PwdCardDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑卡快捷支付界面
 */
public class SDK_StartJarActivity extends CommonBaseActivity {

	private TextView refreshText;
	private Button addCardButton;
	private SwipeListView cardListView;
	private BankCardAdapter cardAdapter;
	/**
	 * Replaced as a whole by each successful card query; selectBindCard indexes it with the
	 * adapter position, so it has to stay in the same order as the adapter's items.
	 */
	private ArrayList<BindCardInfo> bindCards;
	private String userNo;
	private String totalAmount;
	/**
	 * Package-private so DismissDialogClickListener can reach it; created in initViews and reused
	 * for every selected card.
	 */
	PwdCardDialog payDialog;
	private NormalHintDialog smsDialog;
	
	
	/**
	 * Recreated on each card selection and started only after a successful SendSmsCode reply.
	 */
	private ButtonCountDownTimer countDownTimer;
	private ModelQryBindCrdInfo queryBindCardModel;
	private ModelDeleteBindCrd deleteBindCardModel;
	private ModelSendCode sendCodeModel;
	private ModelBindCrdPay bindPayModel;
	
	// 短信验证码
	String smsCode;
	// 协议号
	private String agreementNo;
	
	@Override
	@SuppressLint("InflateParams")
	protected void initData() {
		// isExist "1" together with isLogin true shows the card list. Every other combination,
		// including a missing isExist, goes straight to new-card entry; a missing isLogin reads as
		// false through getBoolean's default. Result code 2 from that screen later calls initViews
		// with the returned extras.
		String isExist = extras.getString("isExist");
		Boolean isLogin = extras.getBoolean("isLogin");
		
		if(TextUtils.equals("1", isExist)){
			if(isLogin){
				initViews();
			}else{
				ActivityLauncher.startActivityWithKeyForResult(context,InputCardNoActivity.class, "", extras);
			}
		}else{
			ActivityLauncher.startActivityWithKeyForResult(context,InputCardNoActivity.class, "", extras);
		}
		
	}

	@SuppressWarnings("deprecation")
	private void initViews() {
		 // Read from extras, so after onActivityResult code 2 replaces extras, userNo and the
		 // amount come from the returned bundle.
		 userNo = extras.getString("userNo");
		 totalAmount= extras.getString("totalAmount");
		
		payDialog = new PwdCardDialog(this, R.style.toast_dialog);
		smsDialog = new NormalHintDialog(this, R.style.toast_dialog);
		
		refreshText = findView(R.id.tv_refresh);
		cardListView = findView(R.id.lv_payWay);
		addCardButton = findView(R.id.btn_addCard);
		bindCards = new ArrayList<BindCardInfo>();		
		cardListView.setDeleteAble(false);	
		cardAdapter = new BankCardAdapter(context, cardListView.getRightViewWidth());	
		cardListView.setAdapter(cardAdapter);
		// 查询绑卡信息
		queryBindCardInfo();
		addCardButton.setOnClickListener(new AddCardClickListener(this));
		// The list and the adapter each report taps through their own listener instance; both lead
		// to selectBindCard.
		cardListView.setOnItemClickListener(new CardItemClickListener(this));
		cardAdapter.setOnItemClickListener(new CardItemClickListener(this));
		refreshText.setOnClickListener(new RefreshCardsClickListener(this));
		
	}
	/**
	 * Switches on resultCode alone and ignores requestCode. Code 2 rebuilds the list from new
	 * extras; code 4 forwards the child screen's extras as the result; codes 3 and 5 publish
	 * payState "2"; code 6 also closes the payment dialog before publishing "2". Any other code,
	 * including the platform's RESULT_OK (-1) and RESULT_CANCELED (0), does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 2:
			// From here on, requests use the merchant and user fields from the child screen's
			// bundle.
			extras = data.getExtras();
			initViews();
			break;
		case 4:
			if (payDialog != null) {
				payDialog.dismiss();
			}
			// The child screen's extras become the payment result unchanged.
			returnResult(data.getExtras());
			break;
		case 5:
		case 3:
			Bundle bundle = new Bundle();
			bundle.putString("payState", "2");
			returnResult(bundle);

			break;
		case 6:
			payDialog.dismiss();
			Bundle bundle2 = new Bundle();
			bundle2.putString("payState", "2");
			returnResult(bundle2);

			break;
		default:
			break;
		}

	}

	@Override
	protected void initContentView(Bundle bundle) {
		this.setContentView(R.layout.lkl_activity_order_info);
	}

	@Override
	protected void initTitle() {
		setTitleText("银行卡");

		// The action-bar back arrow cancels with payState "2", the same result as the hardware
		// back key.
		findView(R.id.action_bar_back).setOnClickListener(new BackPayStateListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	@Override
	protected void initEvents() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
 	    // Back publishes payState "2" and finishes through returnResult, then the key is still
 	    // passed on to the superclass.
 	    if(keyCode == KeyEvent.KEYCODE_BACK)
	    {
 	    	Bundle bundle = new Bundle();
	    	bundle.putString("payState", "2");
			returnResult(bundle);
	    }
 	    return super.onKeyDown(keyCode, event);
	}
	/**
	 * Sends the userNo read in initViews with an empty qryTyp and isExistArg "0". Called from
	 * initViews, the retry text and a successful delete; whichever reply comes back hides the
	 * loading dialog.
	 */
	final void queryBindCardInfo() {
		queryBindCardModel = new ModelQryBindCrdInfo();
		queryBindCardModel.request.userNo = userNo;
		queryBindCardModel.request.qryTyp = "";
		queryBindCardModel.request.merchantId=extras.getString("merchantId");
		queryBindCardModel.request.mercUserNo=extras.getString("mercUserNo");
		queryBindCardModel.request.isExistArg="0";
		sendRequest("QryBindCrdInfo", queryBindCardModel.request.toMap());
		loadingDialog.show();
	}

	/**
	 * position indexes bindCards directly, so a position past its end throws. Example: crdTyp "0"
	 * with bank name B and tail 1234 shows "B借记卡(1234)"; a crdTyp other than "0" or "1" leaves the
	 * type part empty. The amount is formatted to 2 decimals.
	 */
	final void selectBindCard(int position) {
		final BindCardInfo bindCard = bindCards.get(position);
		extras.putString("bnkName", bindCard.bnkName);
		extras.putString("crdNoLast", bindCard.crdNoLast);
		// Drives the get-code view for 60000 ms in 1000 ms ticks, with separate colours and texts
		// for counting and idle.
		countDownTimer=new ButtonCountDownTimer(60000, 1000,
				payDialog.getCodeView,
				getResources().getColorStateList(R.color.lkl_gray),
				getResources().getColorStateList(R.color.basic_color), "s后重发",
				"发送验证码");
		payDialog.payMoneyView.setText(MoneyFormatter.formatMoney(totalAmount, 2));
		payDialog.mercNameView.setText(extras.getString("mercCnm"));	
			
		String bankName = bindCard.bnkName;
		String cardType = "";
		switch (bindCard.crdTyp) {
		case "0":
			// 借记卡
			cardType = "借记卡";
			break;
		case "1":
			// 信用卡
			cardType = "信用卡";
			break;
		}
		String bankCardNo = bindCard.crdNoLast;
		payDialog.payTypeView.setText((bankName + cardType + "(" + bankCardNo + ")"));
		payDialog.bankPhoneView.setText(bindCard.bnkPhone);
		// Kept for requestSmsCode and bindQuickCrdPay, which both send it as agrNo.
		agreementNo = bindCard.agrNo;
		// Clears any code typed for a previously selected card.
		payDialog.msgCodeInput.setText("");
		payDialog.show();

		
		// Listeners are set again on each selection; tapping the pay-type row only closes the
		// dialog, so the user can pick another card from the list.
		payDialog.payTypeLayout.setOnClickListener(new DismissDialogClickListener(this));
		payDialog.mercNameLayout.setOnClickListener(new MercNameClickListener(this));
		payDialog.getCodeView.setOnClickListener(new SendPayCodeListener(this));
		payDialog.commitButton.setOnClickListener(new CommitPayClickListener(this));

	}

	@Override
	public void onResponse(String action, JSONObject response, String msg) {
		try {
			// Each case hides the loading dialog first; success means the shared responseCommon
			// code equals MHC00000.
			switch (action) {
			// 查询绑卡
			case "QryBindCrdInfo":
				loadingDialog.dismiss();
				if ("MHC00000".equals(LKL_ApplicationController.responseCommon.getReturnCode())) {
					// On success the payment dialog closes and the adapter is cleared and
					// refilled, so a refresh after a delete or retry shows the current list.
					payDialog.dismiss();
					queryBindCardModel.response.parseResponseParams(response);
					bindCards = queryBindCardModel.response.responseBindCardList.getDatas();		
					refreshText.setVisibility(View.GONE);
					cardAdapter.clear();
					cardAdapter.addCards(bindCards);
				} else {
					refreshText.setVisibility(View.VISIBLE);
					ToastUtils.show(context,LKL_ApplicationController.responseCommon.getMessage());
				}
				break;
			// 解绑卡
			case "DeleteBindCrd":
				loadingDialog.dismiss();
				if ("MHC00000".equals(LKL_ApplicationController.responseCommon.getReturnCode())) {
					// A successful delete queries the list again, which shows the loading dialog
					// once more.
					queryBindCardInfo();
					ToastUtils.show(context, "删卡成功");
				} else {
					ToastUtils.show(context, LKL_ApplicationController.responseCommon.getMessage());
				}
				break;
			case "SendSmsCode":
				loadingDialog.dismiss();
				if (TextUtils.equals("MHC00000", LKL_ApplicationController.responseCommon.getReturnCode())) {
					// 验证码发送成功
					ToastUtils.show(context, R.string.SEND_CODE_SUCCESS);
					// The countdown starts only after the code is confirmed sent.
					countDownTimer.start();
				} else {
					// 验证码发送失败
					ToastUtils.show(context, LKL_ApplicationController.responseCommon.getMessage());
				}
				break;
			case "BindQuickCrdPayBySdk":
				// 绑卡快捷支付
				loadingDialog.dismiss();
				String responseCode = LKL_ApplicationController.responseCommon.getReturnCode();
				if ("MHC00000".equals(responseCode)) {
					payDialog.dismiss();
					// Success passes extras, now holding the bank name and card tail, to the
					// success screen; its result code comes back through onActivityResult.
					ActivityLauncher.startActivityWithKeyForResult(context,SuccessActivity.class, "", extras);
				} else {
					//重置支付按钮的状态为可用
					payDialog.commitButton.setEnabled(true);
					payDialog.commitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
					
					// 支付失败
					String errMsg = LKL_ApplicationController.responseCommon.getMessage();

					// Codes BPG03188, BPG03205 and BPG03182 show the server message in the hint
					// dialog, and MHC10011 asks for an SMS code first; all four keep the payment
					// dialog open for another try. Any other code closes it and opens the failure
					// screen with errMsg put into extras.
					switch (responseCode) {
					case "BPG03188":
					case "BPG03205":
					case "BPG03182":
						smsDialog.contentView.setText(errMsg);
						smsDialog.show();
						break;
					case "MHC10011":
						smsDialog.contentView.setText("请先获取短信验证码");
						smsDialog.show();
						break;
					default:
						payDialog.dismiss();
						extras.putString("errMsg", errMsg);
						ActivityLauncher.startActivityWithKeyForResult(context,FailureActivity.class, "", extras);
						break;
					}
				}
				break;
			}

		} catch (JSONException e) {
			// A parse failure is only logged; by then that case has already hidden the loading
			// dialog.
			e.printStackTrace();
		}
	}

	@Override
	public void onErrorResponse(String action, RequestError error, String msg) {
		// Hides the loading dialog for every action. A failed card query shows the retry text, and
		// a failed payment enables the pay button again; errors for SendSmsCode or DeleteBindCrd
		// only hide the dialog.
		loadingDialog.dismiss();

		switch (action) {
		case "QryBindCrdInfo":
			refreshText.setVisibility(View.VISIBLE);
			break;
		case "BindQuickCrdPayBySdk":
			//绑卡支付按钮的状态由不可用变为可用
			payDialog.commitButton.setEnabled(true);
			payDialog.commitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
			break;
		}
	}

	/**
	 * The pay button stays disabled until onResponse or onErrorResponse enables it again, so a
	 * second tap cannot submit the payment twice. Sends payType "0" with smsCode as it stands at
	 * call time and the selected card's agreementNo.
	 */
	final void bindQuickCrdPay() {
		//绑卡支付按钮的状态由可用变为不可用
		payDialog.commitButton.setEnabled(false);
		payDialog.commitButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);
		
		bindPayModel = new ModelBindCrdPay();
		bindPayModel.request.merchantId=extras.getString("merchantId");
		bindPayModel.request.mercUserNo=extras.getString("mercUserNo");
		bindPayModel.request.smsCode = smsCode;
		bindPayModel.request.payType = "0";
		bindPayModel.request.agrNo = agreementNo;
		sendRequest("BindQuickCrdPayBySdk", bindPayModel.request.toMap());
		loadingDialog.show();
	}

	/**
	 * Sends codeType "2" with an empty mobile number and the selected card's agreement number; a
	 * successful reply starts the countdown.
	 */
	final void requestSmsCode() {
		sendCodeModel = new ModelSendCode();
		sendCodeModel.request.mobilelNo = "";
		sendCodeModel.request.codeType = "2";
		sendCodeModel.request.merchantId=extras.getString("merchantId");
		sendCodeModel.request.mercUserNo=extras.getString("mercUserNo");
		sendCodeModel.request.agrNo = agreementNo;
		sendRequest("SendSmsCode", sendCodeModel.request.toMap());
		loadingDialog.show();
	}
	
	@SuppressWarnings("unused")
	private void handleEvent(int paramInt, String paramString)
	{
		switch (paramInt)
		{
			default:
				break;
		}
	}
	/**
	 * Stores the bundle before finishing, which wakes PayEntryLauncher.waitForResult; callers pass
	 * payState "2" on cancel or a child screen's extras.
	 */
	protected void returnResult(Bundle b)
	{
		PayResultHolder resultHolder = PayResultHolder.getInstance();
		resultHolder.setBundle(b);
		this.finish();
	}
}
