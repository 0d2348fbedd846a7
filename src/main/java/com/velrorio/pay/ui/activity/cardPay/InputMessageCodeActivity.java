/*
 * SMS-code step of the bind-card payment. initData reads the card type and bank phone from the
 * bundle, shows the phone through getHidePhoneNum, and starts a 60-second countdown on the
 * get-code text. A resend tap calls sendSms, which builds a BindQuickCrdSendSms request from
 * bundle values and adds CVN2 and expiry only for credit cards. A submit tap calls bindCardPay
 * with the typed code. On the pay reply, success opens SuccessActivity, three return codes show an
 * in-page error dialog, and other failures open FailureActivity with the message.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrorio.http.RequestError;
import com.velrorio.http.init.LKL_ApplicationController;
import com.velrorio.http.util.StringUtils;
import com.velrorio.http.util.ToastUtils;
import com.velrorio.pay.R;
import com.velrorio.pay.httpModel.request.ModelBindCrdPay;
import com.velrorio.pay.httpModel.request.ModelBindCrdSendSms;
import com.velrorio.pay.ui.activity.payResult.FailureActivity;
import com.velrorio.pay.ui.activity.payResult.SuccessActivity;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.ui.ActivityLauncher;
import com.velrorio.pay.utils.ui.ButtonCountDownTimer;
import com.velrorio.pay.ui.MsgCodeHintDialog;
import com.velrorio.pay.ui.NormalHintDialog;

import org.json.JSONObject;

/**
 * Function: 短信验证码
 */
public class InputMessageCodeActivity extends CommonBaseActivity {

  /**
   * Shown for the three pay return codes that keep the user on this page.
   */
  private NormalHintDialog errorDialog;

  // 控件
  private TextView getCodeText, // 获取验证码
      unReceiveCodeText,  // 收不到验证码提示
      bankPhoneText; // 银行预留手机号
  /**
   * Package-private so MessageCodeSubmitListener can disable it during a pay request.
   */
  Button sureButton;  // 确定
  EditText msgCodeInput;  // 验证码输入

  // 数据
  private ButtonCountDownTimer countDownTimer;
  /**
   * Package-private so MessageCodeHintListener can show it.
   */
  MsgCodeHintDialog hintDialog;
  private ModelBindCrdSendSms sendSmsModel;
  private ModelBindCrdPay bindPayModel;
  private String crdTyp; // 银行卡类型
  /**
   * MessageCodeSubmitListener writes this just before it calls bindCardPay, which reads it.
   */
  String msgCode; // 短信验证码
  private String bnkPhone; // 银行预留手机号

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only code 4 is forwarded to this activity's caller, and then this activity finishes. Other
    // results leave this page open.
    if(resultCode == 4){
      setResult(4, data);
      finish();
    }
  }

  @Override
  public void onErrorResponse(String tag, RequestError error, String message) {
    // Any failed request restores both the resend text and the submit button so the user can try
    // again.
    loadingDialog.dismiss();
    getCodeText.setEnabled(true);
    sureButton.setEnabled(true);
    sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
  }

  /**
   * 发送短信
   */
  final void sendSms() {
    // A new model is built on each send, so no value from an earlier send carries over. Debit
    // cards send empty CVN2 and expiry. A type other than "0" or "1" leaves both fields as the new
    // model holds them.
    sendSmsModel = new ModelBindCrdSendSms();
    sendSmsModel.request.crdTyp = crdTyp;
    if (TextUtils.equals("0", sendSmsModel.request.crdTyp)) { // 储蓄卡
      sendSmsModel.request.cvn2 = "";
      sendSmsModel.request.crdExpDate = "";
    } else if (TextUtils.equals("1", crdTyp)) { // 信用卡
      sendSmsModel.request.cvn2 = bundle.getString("cvn2");
      sendSmsModel.request.crdExpDate = bundle.getString("crdExpDate");
    }

    sendSmsModel.request.bnkNo = bundle.getString("bnkNo");
    sendSmsModel.request.crdNo = bundle.getString("crdNo");
    sendSmsModel.request.merchantId = bundle.getString("merchantId");
    sendSmsModel.request.mercUserNo = bundle.getString("mercUserNo");
    sendSmsModel.request.bnkPhone = bundle.getString("bnkPhone");
    sendSmsModel.request.idNo = bundle.getString("idNo");
    sendSmsModel.request.usrName = bundle.getString("usrName");
    sendRequest("BindQuickCrdSendSms", sendSmsModel.request.toMap());
    loadingDialog.show();
  }

  /**
   * 绑定并支付
   */
  final void bindCardPay(){
    // Only merchant, user, the typed code, payType "1" and an empty agrNo are set; no card fields
    // go into this request.
    bindPayModel = new ModelBindCrdPay();
    bindPayModel.request.merchantId = bundle.getString("merchantId");
    bindPayModel.request.mercUserNo = bundle.getString("mercUserNo");
    bindPayModel.request.smsCode = msgCode;
    bindPayModel.request.payType = "1";
    bindPayModel.request.agrNo = "";
    sendRequest("BindQuickCrdPayBySdk", bindPayModel.request.toMap());
    loadingDialog.show();
  }

  @Override
  protected void handleMessage(Message msg) {
  }


  @Override
  protected void initData() {

    hintDialog = new MsgCodeHintDialog(this, R.style.toast_dialog);
    errorDialog = new NormalHintDialog(this, R.style.toast_dialog);
    // The timer is built with a 60000 ms span and a 1000 ms step on getCodeText. It is started
    // here and again after each successful resend.
    countDownTimer = new ButtonCountDownTimer(60000L, 1000L, getCodeText,
        getResources().getColorStateList(R.color.lkl_gray),
        getResources().getColorStateList(R.color.basic_color), "s后重发", "发送验证码");
    sendSmsModel =new ModelBindCrdSendSms();
    bindPayModel = new ModelBindCrdPay();
    bnkPhone = bundle.getString("bnkPhone");
    // The full number stays in bnkPhone; only the getHidePhoneNum form is displayed.
    String hidePhoneNum = StringUtils.getHidePhoneNum(bnkPhone);
    bankPhoneText.setText(hidePhoneNum);
    // sendSms branches on this value, so it must be set before any resend.
    crdTyp = bundle.getString("crdTyp");

    countDownTimer.start();

  }

  @Override
  protected void onDestroy() {
    // Cancelling stops the timer from updating getCodeText after the activity is destroyed.
    countDownTimer.cancel();
    super.onDestroy();
  }

  @Override
  protected void initTitle() {
    setTitleText("短信验证码");
    setupActionBar();
  }

  @Override
  protected void initListener() {

    getCodeText.setOnClickListener(new MessageCodeResendListener(this));

    sureButton.setOnClickListener(new MessageCodeSubmitListener(this));

    unReceiveCodeText.setOnClickListener(new MessageCodeHintListener(this));

  }

  @Override
  protected void initView(Bundle savedInstanceState) {

    // Must run before initData and initListener, because the timer and the listeners use these
    // views.
    setContentView(R.layout.lkl_activity_input_message_code);

    getCodeText = findView(R.id.tv_getCode);
    sureButton = findView(R.id.btn_sure);
    msgCodeInput = findView(R.id.et_msgCode);
    bankPhoneText = findView(R.id.tv_bankPhoneNo);
    unReceiveCodeText = findView(R.id.tv_unReceiveCode);
  }

  @Override
  public void onResponse(String tag, JSONObject response, String message) {

    switch (tag) {
      case "BindQuickCrdSendSms":    // 发送短信

        loadingDialog.dismiss();
        // A successful send restarts the countdown and shows the success string. Otherwise the
        // server message is shown as a toast.
        if("MHC00000".equals(LKL_ApplicationController.responseCommon.getReturnCode())) {
          countDownTimer.start();
          ToastUtils.show(context, R.string.SEND_CODE_SUCCESS);
        }else{
          ToastUtils.show(context, LKL_ApplicationController.responseCommon.getMessage());
        }

        break;
      case "BindQuickCrdPayBySdk":

        loadingDialog.dismiss();
        // The submit button is re-enabled for every pay outcome, which undoes
        // MessageCodeSubmitListener's disable.
        sureButton.setEnabled(true);
        sureButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
        if("MHC00000".equals(LKL_ApplicationController.responseCommon.getReturnCode()))
          ActivityLauncher.startActivityWithKeyForResult(context, SuccessActivity.class, "", bundle);
        else{

          String errorMessage = LKL_ApplicationController.responseCommon.getMessage();
          // BPG03188, BPG03205 and BPG03182 keep the user here and show the message in
          // errorDialog. Any other failure code opens FailureActivity with the message stored
          // under errMsg.
          switch(LKL_ApplicationController.responseCommon.getReturnCode()){
            case "BPG03188":
            case "BPG03205":
            case "BPG03182":
              errorDialog.contentView.setText(errorMessage);
              errorDialog.show();
              break;
            default:
              bundle.putString("errMsg", errorMessage);
              ActivityLauncher.startActivityWithKeyForResult(context, FailureActivity.class, "", bundle);
              break;
          }

        }
    
        break;

    }
  }
}
