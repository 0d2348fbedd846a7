/*
 * Card-entry step of a bind-card payment. It shows the merchant name and amount from the incoming
 * bundle and queries the typed card number with the QryCrdInfo request. onResponse dispatches on
 * the request tag. A supported debit ('0') or credit ('1') card has its details added to the
 * bundle, and BindCardActivity is started for a result. Result codes 2 and 4 from child screens
 * are passed up to this activity's caller. Logged-in users get a logout link that asks for
 * confirmation in a dialog, and a successful UserLogOutFromSdk returns result 6. The package's
 * listener classes drive it through its package-private members.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrorio.http.RequestError;
import com.velrorio.http.init.LKL_ApplicationController;
import com.velrorio.http.util.ToastUtils;
import com.velrorio.pay.R;
import com.velrorio.pay.format.MoneyFormatter;
import com.velrorio.pay.httpModel.request.ModelLogoff;
import com.velrorio.pay.httpModel.request.ModelQryCrdInfo;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.ui.ActivityLauncher;
import com.velrorio.pay.ui.LogOffDialog;
import com.velrorio.pay.ui.NormalHintDialog;

import org.json.JSONObject;

/**
 * Function: 绑卡付款，输入卡号
 */
public class InputCardNoActivity extends CommonBaseActivity {

  // 控件
  private TextView hintText,
      mercNameText, // 商户名称
      payMoneyText; // 付款金额
  private RelativeLayout mercNameLayout;
  /**
   * Package-private so CardNoTextWatcher and CardNoSubmitListener can read it.
   */
  EditText cardNoInput; // 卡号输入
  /**
   * Package-private so the watcher can enable or disable it as the field changes.
   */
  Button nextButton; // 下一步
  private TextView loginText;
  private LinearLayout loginLayout;

  // 数据
  private String totalAmount, // 付款金额
      cardNo; // 银行卡号
  private TextView rightTitleText;
  /**
   * Read from the bundle in initData. It decides whether back returns result 5 and whether the
   * logout link appears.
   */
  boolean isLogin;
  /**
   * Created in initData. queryCardInfo writes the card number into its request, and onResponse
   * parses the reply into its response.
   */
  private ModelQryCrdInfo qryCrdInfoModel;
  /**
   * Package-private so the dismiss and confirm listeners can close it.
   */
  LogOffDialog confirmDialog; // 注销确认框
  private NormalHintDialog unsupportedDialog; // 不支持的银行卡支持
  private ModelLogoff logoffModel;

  // onActivityResult回传
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only result codes 2 and 4 are forwarded: the same code and data become this activity's
    // result and it finishes. Any other code leaves the user on this page.
    super.onActivityResult(requestCode, resultCode, data);
    switch (resultCode) {
      case 2:
        setResult(2, data);
        finish();
        break;
      case 4:
        setResult(4, data);
        finish();
        break;
    }
  }

  /**
   * 请求失败
   */
  @Override
  public void onErrorResponse(String tag, RequestError error, String message) {
    // Any failed request, including logoff, closes the loading dialog and restores the blue,
    // enabled next button.
    loadingDialog.dismiss();
    nextButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
    nextButton.setEnabled(true);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The hardware back key behaves like InputCardNoBackListener: logged-in users leave with no
    // explicit result and others leave with result 5. Returning true consumes the key so that
    // default back handling does not also run.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if(isLogin){
        finish();
      }else{
        setResult(5);
        finish();
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void handleMessage(Message msg) {
  }


  /**
   * 卡号查询
   */
  final void queryCardInfo() {
    // The button is disabled so that a second tap cannot send a duplicate query; both response
    // callbacks enable it again. cardNo keeps the queried number so the success path stores that
    // exact value.
    loadingDialog.show();
    nextButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_little);
    nextButton.setEnabled(false);
    cardNo = cardNoInput.getText().toString();
    qryCrdInfoModel.request.crdNo = cardNo;
    sendRequest("QryCrdInfo", qryCrdInfoModel.request.toMap());
    loadingDialog.show();
  }


  @Override
  protected void initView(Bundle savedInstanceState) {

    // Must run before initData and initListener, which both use the views bound here.
    setContentView(R.layout.lkl_activity_input_card_no);

    hintText = findView(R.id.tv_hint);
    mercNameText = findView(R.id.tv_mercCnm);
    payMoneyText = findView(R.id.tv_payMoney);
    mercNameLayout = findView(R.id.rly_mercCnm);
    cardNoInput = findView(R.id.et_cardNo);
    nextButton = findView(R.id.btn_next);
    loginText = findView(R.id.tv_toLogin);
    loginLayout = this.findView(R.id.lly_login);
    rightTitleText = this.findView(R.id.title_right);
    confirmDialog = new LogOffDialog(this, R.style.toast_dialog);
    unsupportedDialog = new NormalHintDialog(this, R.style.toast_dialog);
    // The unsupported-card dialog gets its fixed text once here, so onResponse only has to show
    // it.
    unsupportedDialog.contentView.setText("暂不支持该银行卡支付，请使用其他卡");

    // Html.fromHtml renders the font tag, so the phrase about merchant name and amount shows in
    // blue.
    hintText.
        setText(Html.fromHtml("正在使用支付平台服务，请仔细核对" +
            "<font color='#009aed'>" +
            "付款商户名称及付款金额" +
            "</font>" +
            "，以确保您的资金安全"));

  }

  @Override
  protected void initData() {

    // mercCnm, totalAmount and isLogin come from the bundle supplied by the caller; the amount
    // passes through MoneyFormatter before display.
    mercNameText.setText(bundle.getString("mercCnm"));
    totalAmount = bundle.getString("totalAmount");
    payMoneyText.setText(MoneyFormatter.formatMoney(totalAmount, 2));
    isLogin = bundle.getBoolean("isLogin");
    this.findView(R.id.action_bar_back).setOnClickListener(new InputCardNoBackListener(this));

    // For logged-in users the login prompt is hidden and a logout link appears in the title's
    // right slot.
    if(isLogin){
      loginLayout.setVisibility(View.GONE);
      rightTitleText.setText("注销");
      rightTitleText.setVisibility(View.VISIBLE);
      rightTitleText.setOnClickListener(new InputCardNoLogoutListener(this));
    }

    // It must exist before any query, because queryCardInfo writes straight into its request.
    qryCrdInfoModel = new ModelQryCrdInfo();

  }

  /**
   * 注销确认框
   */
  final void showLogoutDialog(){
    // The listeners are set again on each show. Cancel only closes the dialog, while sure closes
    // it and calls logoff.
    confirmDialog.cancelView.setOnClickListener(new InputCardNoDismissListener(this));
    confirmDialog.sureView.setOnClickListener(new InputCardNoLogoffConfirmListener(this));
    confirmDialog.show();
  }


  @Override
  protected void initTitle() {
    setTitleText("示例支付");
  }

  @Override
  protected void initListener() {
    // The button starts disabled, and CardNoTextWatcher enables it once the field has text.
    nextButton.setEnabled(false);
    mercNameLayout.setOnClickListener(new InputCardNoMercNameListener(this));
    cardNoInput.addTextChangedListener(new CardNoTextWatcher(this));
    nextButton.setOnClickListener(new CardNoSubmitListener(this));
    loginText.setOnClickListener(new InputCardNoLoginListener(this));
  }


  /**
   * 用户注销
   */
  final void logoff() {

    // A new model is made for each logoff, filled with the merchant and user ids from the bundle.
    logoffModel = new ModelLogoff();
    logoffModel.request.merchantId = bundle.getString("merchantId");
    logoffModel.request.mercUserNo = bundle.getString("mercUserNo");
    sendRequest("UserLogOutFromSdk", logoffModel.request.toMap());
    loadingDialog.show();
  }


  @Override
  public void onResponse(String tag, JSONObject response, String message) {

    // The switch dispatches on the tag given to sendRequest. The return code and message are read
    // from LKL_ApplicationController.responseCommon, not from the response argument.
    switch (tag) {
      case "QryCrdInfo":  // 银行卡查询
        loadingDialog.dismiss();
        // MHC00000 is treated as success. Any other code shows the server message as a toast.
        if("MHC00000".equals(LKL_ApplicationController.responseCommon.getReturnCode())) {
          qryCrdInfoModel.response.parseResponseParams(response);
          // 判断是否支持当前银行卡
          if (TextUtils.equals("0", qryCrdInfoModel.response.responseCardInfo.getIsSupport())) {
            // Only isSupport equal to "0" is rejected; any other value, including null, counts as
            // supported.
            unsupportedDialog.show();
          } else { // 支持
            // These keys are added to the bundle that BindCardActivity receives. crdNo is the
            // number captured when the query was sent.
            bundle.putString("crdNo", cardNo);
            bundle.putString("bnkNo", qryCrdInfoModel.response.responseCardInfo.getBnkNo());
            bundle.putString("bnkName", qryCrdInfoModel.response.responseCardInfo.getBnkName());
            bundle.putString("crdTyp", qryCrdInfoModel.response.responseCardInfo.getCrdTyp());
            bundle.putString("crdNoLast", qryCrdInfoModel.response.responseCardInfo.getCrdNoLast());

            // Debit ('0') and credit ('1') cards both open BindCardActivity with the same bundle.
            // Any other type, including null, only shows a toast.
            String crdTyp = qryCrdInfoModel.response.responseCardInfo.getCrdTyp();
            // 储蓄卡
            if (TextUtils.equals("0", crdTyp)) {
              // 进入银行卡绑定页
              ActivityLauncher.startActivityWithKeyForResult(context,
                  BindCardActivity.class, "", bundle);
            }
            // 信用卡
            else if (TextUtils.equals("1", crdTyp)) {
              // 进入银行卡绑定页
              ActivityLauncher.startActivityWithKeyForResult(context,
                  BindCardActivity.class, "", bundle);
            } else {
              ToastUtils.show(context, "暂不支持该类型的银行卡");
            }
          }
        }else{
          ToastUtils.show(context, LKL_ApplicationController.responseCommon.getMessage());
        }
        // The button is re-enabled after every QryCrdInfo reply, so the user can query again after
        // an unsupported card or an error.
        nextButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
        nextButton.setEnabled(true);
        break;
      case "UserLogOutFromSdk":

        loadingDialog.dismiss();
        // On success, result 6 goes to the caller and the page finishes. On failure the user stays
        // here and sees a toast.
        if("MHC00000".equals(LKL_ApplicationController.responseCommon.getReturnCode()))
        {
          setResult(6);
          finish();
        }else{
          ToastUtils.show(context, LKL_ApplicationController.responseCommon.getMessage());
        }
        break;
    }
  }

}
