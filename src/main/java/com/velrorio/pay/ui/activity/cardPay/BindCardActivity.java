/*
 * Collects and checks cardholder details for binding a bank card, encrypts them, and asks the
 * server to send a binding SMS. initData reads card and user data from the bundle, adapts the form
 * to the card type and starts a protocol-name query. onResponse then fills the protocol links or,
 * after the SMS request succeeds, opens InputMessageCodeActivity with the bundle. validateInput
 * must run before sendBindSms because it stores the trimmed form values in the fields that
 * sendBindSms encrypts. Encrypted values are written back into the shared bundle for the next
 * screen, and a result code 4 from a child screen is passed up and closes this one.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrorio.http.init.LKL_ApplicationController;
import com.velrorio.http.util.ToastUtils;
import com.velrorio.http.RequestError;
import com.velrorio.pay.R;
import com.velrorio.pay.httpModel.request.ModelBindCrdSendSms;
import com.velrorio.pay.httpModel.request.ModelQryProtocol;
import com.velrorio.pay.security.IdNoEncoder;
import com.velrorio.pay.ui.NormalHintDialog;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.ui.ActivityLauncher;

import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Uses bundle, context, loadingDialog, findView and sendRequest from CommonBaseActivity; the
 * action string given to sendRequest is the one matched in onResponse.
 */
@SuppressLint("DefaultLocale")
public class BindCardActivity extends CommonBaseActivity {
    /**
     * 商户编号
     */
    private String merchantId;
    /**
     * 商户用户号
     */
    private String mercUserNo;


    /**
     * 银行名称
     */
    private String bankName;
    /**
     * 银行编号
     */
    private String bankNo;
    /**
     * 持卡人姓名
     */
    private String holderName;
    /**
     * 证件号码
     */
    private String idNo;
    /**
     * 银行预留手机号码
     */
    private String phone;
    /**
     * cvn
     */
    private String cvn2;
    /**
     * 过期时间
     */
    private String expDate;
    /**
     * 卡号(后四位)
     */
    private String cardNoLast;
    /**
     * Card type from the bundle: "0" is labelled a debit card and "1" a credit card, and only "1"
     * adds the expiry date and cvn2 fields.
     */
    private String cardType;
    /**
     * Plain card number from the bundle; sendBindSms encrypts it and replaces the bundle's "crdNo"
     * entry with the encrypted form.
     */
    private String cardNo;

    /**
     * 检测用户是否有登录过
     */

    private boolean isLogin;
    /**
     * Bundle flag compared with "1"; together with isLogin it decides whether the name is
     * prefilled and locked and whether the typed ID must match savedIdNo.
     */
    private String isExist;
    /**
     * Encoded ID number from the bundle, compared with IdNoEncoder.encode of the typed ID; set
     * only when isLogin is true or isExist is "1".
     */
    private String savedIdNo;

    private EditText masterNameEdit;
    private EditText masterIdEdit;
    private EditText masterTelEdit;
    private EditText cvn2Edit;
    private EditText expDateEdit;

    Button submitButton;
    private TextView bankNameView;
    private LinearLayout creditLayout;
    private TextView cardTypeView;
    private TextView lklProtocolView;
    private TextView bankProtocolView;

    CheckBox agreeCheckBox;


    /**
     * Built anew on each sendBindSms call, so no request field from an earlier attempt carries
     * over.
     */
    private ModelBindCrdSendSms bindRequest;

    /**
     * Protocol names and page paths filled from the GetProtocolTemplateName response;
     * bankProtocolPage is set only when a bank protocol name is returned.
     */
    String lklProtocolName;
    String lklProtocolPage;
    String bankProtocolName;
    String bankProtocolPage;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_bind_card);

        bankNameView = findView(R.id.tv_bankName);
        masterNameEdit = findView(R.id.edt_masterName);
        masterIdEdit = findView(R.id.edt_masterID);
        masterTelEdit = findView(R.id.edt_masterTel);
        cvn2Edit = findView(R.id.et_cvn2);
        expDateEdit = findView(R.id.et_card_expdate);
        submitButton = findView(R.id.btn_submit);
        agreeCheckBox = findView(R.id.cb_agree);
        lklProtocolView = findView(R.id.tv_lklProtocol);
        bankProtocolView = findView(R.id.tv_bankProtocol);
        creditLayout = findView(R.id.ll_credit);
        cardTypeView = findView(R.id.tv_card_type);
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(new BindCardSubmitListener(this));
        lklProtocolView.setOnClickListener(new BindCardProtocolListener(this));
        bankProtocolView.setOnClickListener(new BindCardSecondProtocolListener(this));
    }

    @Override
    protected void initData() {
        //从上一个页面获取信息
        merchantId = bundle.getString("merchantId");

        mercUserNo = bundle.getString("mercUserNo");


        bankName = bundle.getString("bnkName");

        bankNo = bundle.getString("bnkNo");
        // At this point "crdNo" holds the plain card number; sendBindSms later overwrites the same
        // key with its encrypted form.
        cardNo = bundle.getString("crdNo");

        cardType = bundle.getString("crdTyp");
        cardNoLast = bundle.getString("crdNoLast");

        isLogin = bundle.getBoolean("isLogin");
        isExist = bundle.getString("isExist");

        // Only "0" and "1" change the form: debit hides the credit-only expiry and cvn2 block and
        // credit shows it, while any other value leaves the layout as inflated.
        if (TextUtils.equals("0", cardType)) {
            creditLayout.setVisibility(View.GONE);
            cardTypeView.setText("借记卡");
        } else if (TextUtils.equals("1", cardType)) {
            creditLayout.setVisibility(View.VISIBLE);
            cardTypeView.setText("信用卡");
        }

        // Shows the bank name followed by the last digits in brackets, e.g. "(1234)" for
        // cardNoLast "1234"; validateInput later reads bankName back from this text.
        bankNameView.setText(bankName + "(" + cardNoLast + ")");

        // Known users get their name prefilled and locked, and the bundle's "idNo", which here
        // holds the stored encoded ID, is kept for the match in validateInput.
        if (isLogin || TextUtils.equals(isExist, "1")) {
            savedIdNo = bundle.getString("idNo");
            masterNameEdit.setText(bundle.getString("userName"));
            masterNameEdit.setEnabled(false);
        }

        // Created before queryProtocol so that onResponse and validateInput can use it for server
        // messages and ID mismatches.
        dialog = new NormalHintDialog(this, R.style.toast_dialog);


        // Runs on every initData with the bank number and shows the loading dialog until a
        // response or error arrives.
        queryProtocol();

    }


    @Override
    protected void initTitle() {
        setTitleRes(R.string.title_add_bank);
        showBackButton();

    }

    private NormalHintDialog dialog;

    @Override
    public void onResponse(String action, JSONObject returnedObject, String message) {
        // Every response, for any action, restores the submit button's blue background and
        // re-enables it, undoing any disabled state set while the request ran.
        submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
        submitButton.setEnabled(true);
        switch (action) {
            case "BindQuickCrdSendSms":
                loadingDialog.dismiss();
                // The branch is chosen by the shared responseCommon return code, not by
                // returnedObject; on "MHC00000" the bundle, now holding the encrypted fields from
                // sendBindSms, goes to InputMessageCodeActivity for a result.
                if ("MHC00000".equals(LKL_ApplicationController.responseCommon.getReturnCode())) {
                    ActivityLauncher.startActivityWithKeyForResult(context, InputMessageCodeActivity.class, "", bundle);
                } else {
                    // Any other code shows the server's message in the hint dialog and keeps the
                    // user on this form.
                    dialog.contentView.setText(LKL_ApplicationController.responseCommon.getMessage());
                    dialog.show();
                }
                break;
            case "GetProtocolTemplateName":
                loadingDialog.dismiss();
                if ("MHC00000".equals(LKL_ApplicationController.responseCommon.getReturnCode())) {
                    // The reply is parsed into the model created by queryProtocol, so this branch
                    // depends on that call having run first.
                    qryProtocolModel.response.parseResponseParams(returnedObject);

                    lklProtocolName = qryProtocolModel.response.responseQryProtocol.getLklProtocolName();
                    lklProtocolView.setText("《" + lklProtocolName + "》");
                    lklProtocolPage = qryProtocolModel.response.responseQryProtocol.getLklProtocolPage();

                    bankProtocolName = qryProtocolModel.response.responseQryProtocol.getBankProtocolName();
                    // An empty bank protocol name hides its link, leaving only the first protocol
                    // shown.
                    if (TextUtils.isEmpty(bankProtocolName)) {
                        bankProtocolView.setVisibility(View.GONE);
                    } else {
                        bankProtocolView.setText("《" + bankProtocolName + "》");
                        bankProtocolPage = qryProtocolModel.response.responseQryProtocol.getBankProtocolPage();
                        bankProtocolView.setVisibility(View.VISIBLE);
                    }

                } else {
                    // On any other code only a toast appears; the protocol links keep their layout
                    // text.
                    ToastUtils.show(this, LKL_ApplicationController.responseCommon.getMessage());
                }
        }
    }

    @Override
    public void onErrorResponse(String action, RequestError error, String message) {
        // Errors from either request dismiss the loading dialog and re-enable submit without
        // showing a message here.
        loadingDialog.dismiss();
        submitButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
        submitButton.setEnabled(true);
    }

    @Override
    protected void handleMessage(Message msg) {
    }


    private boolean isChineseName(String name) {
        boolean res = true;
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        for (int i = 0; i < name.length(); i++) {
            if (!p.matcher(name.substring(i, i + 1)).matches()) {
                res = false;
                break;
            }
        }
        return res;
    }

    /**
     * Reads and trims the form, checks fields in screen order and returns false at the first
     * failure after showing a toast or the hint dialog; on success the trimmed values stay in the
     * fields that sendBindSms encrypts.
     */
    final boolean validateInput() {
        boolean canSubmit = false;

        // bankName is re-read from the label set in initData, so it holds the bank name plus the
        // bracketed card suffix.
        bankName = bankNameView.getText().toString();
        holderName = masterNameEdit.getText().toString().trim();
        idNo = masterIdEdit.getText().toString().trim();
        phone = masterTelEdit.getText().toString().trim();

        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.show(context, "请选择发卡行");
            return canSubmit;
        }

        if (TextUtils.isEmpty(holderName)) {
            ToastUtils.show(context, "持卡人姓名不能为空");
            return canSubmit;
        }
        // Names longer than 18 characters are rejected.
        if (holderName.length() < 1 || holderName.length() > 18) {
            ToastUtils.show(context, "请输入真实的姓名");
            return canSubmit;
        }

        if (!isChineseName(holderName)) {
            ToastUtils.show(context, "请输入中文姓名");
            return canSubmit;
        }

        if (TextUtils.isEmpty(idNo)) {
            ToastUtils.show(context, "身份证号不能为空");
            return canSubmit;
        }

        // Only IDs of 15 or 18 characters pass; the check counts characters and does not require
        // digits.
        if (idNo.length() != 18 && idNo.length() != 15) {
            ToastUtils.show(context, "身份证号输入不合法");
            return canSubmit;
        } else {

            // A lowercase trailing x is uppercased before matching and sending; replace acts on
            // every x in the string.
            if (idNo.endsWith("x")) {
                idNo = idNo.replace("x", "X");
            }

            // For known users the typed ID must encode to savedIdNo; an ID ending in X is tried
            // with both an x and an X ending, so a stored value encoded from either case still
            // matches.
            if (isLogin || TextUtils.equals(isExist, "1")) {
                if (!idNo.endsWith("x") && !idNo.endsWith("X")) {
                    if (!TextUtils.equals(savedIdNo, IdNoEncoder.encode(idNo))) {
                        dialog.contentView.setText("请输入" + holderName + "本人的身份证号");
                        dialog.show();
                        return canSubmit;
                    }
                } else {
                    String old = idNo.substring(0, idNo.length() - 1) + "x";
                    String old1 = idNo.substring(0, idNo.length() - 1) + "X";
                    if (!TextUtils.equals(savedIdNo, IdNoEncoder.encode(old)) && !TextUtils.equals(savedIdNo, IdNoEncoder.encode(old1))) {
                        dialog.contentView.setText("请输入" + holderName + "本人的身份证号");
                        dialog.show();
                        return canSubmit;
                    }
                }
            }


        }

        // Expiry date and cvn2 are read and checked only for credit cards; debit cards skip these
        // checks and sendBindSms sends both empty.
        if (TextUtils.equals("1", cardType)) {
            expDate = expDateEdit.getText().toString().trim();
            cvn2 = cvn2Edit.getText().toString().trim();

            if (TextUtils.isEmpty(expDate)) {
                ToastUtils.show(context, "有效期不能为空");
                return canSubmit;
            }

            // Exactly 4 characters are required for the expiry and 3 for cvn2; the content is not
            // checked to be digits.
            if (expDate.length() != 4) {
                ToastUtils.show(context, "请输入4位有效期");
                return canSubmit;
            }

            if (TextUtils.isEmpty(cvn2)) {
                ToastUtils.show(context, "cvn2不能为空");
                return canSubmit;
            }
            if (cvn2.length() != 3) {
                ToastUtils.show(context, "请输入3位cvn2");
                return canSubmit;
            }

        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(context, "手机号不能为空");
            return canSubmit;
        }
        // The phone must be 11 characters and start with "1"; an 11-character value starting with
        // "2" fails.
        if (phone.length() != 11 || !phone.startsWith("1")) {
            ToastUtils.show(context, "请输入真实的手机号");
            return canSubmit;
        }


        canSubmit = true;
        return canSubmit;

    }

    /**
     * 发送绑卡短信
     */
    final void sendBindSms() {
        // Each sensitive field goes through encryptCardField, and an empty result from any of them
        // returns without sending; bundle entries written earlier in the same call stay changed.
        bindRequest = new ModelBindCrdSendSms();
        String encryptStr = "";
        bindRequest.request.crdTyp = cardType;
        // Debit cards send empty cvn2 and expiry; credit cards send them encrypted and also store
        // them in the bundle for the next screen.
        if (TextUtils.equals("0", cardType)) {
            bindRequest.request.cvn2 = "";
            bindRequest.request.crdExpDate = "";
        } else if (TextUtils.equals("1", cardType)) {
            encryptStr = encryptCardField(cvn2);
            if (TextUtils.isEmpty(encryptStr)) return;
            bundle.putString("cvn2", encryptStr);
            bindRequest.request.cvn2 = encryptStr;

            encryptStr = encryptCardField(expDate);
            if (TextUtils.isEmpty(encryptStr)) return;
            bundle.putString("crdExpDate", encryptStr);
            bindRequest.request.crdExpDate = encryptStr;

        }
        encryptStr = encryptCardField(cardNo);
        if (TextUtils.isEmpty(encryptStr)) return;
        bundle.putString("crdNo", encryptStr);
        bindRequest.request.crdNo = encryptStr;

        encryptStr = encryptCardField(phone);
        if (TextUtils.isEmpty(encryptStr)) return;
        bundle.putString("bnkPhone", encryptStr);
        bindRequest.request.bnkPhone = encryptStr;

        encryptStr = encryptCardField(idNo);
        if (TextUtils.isEmpty(encryptStr)) return;
        bundle.putString("idNo", encryptStr);
        bindRequest.request.idNo = encryptStr;

        // The holder name and bank number are sent without encryption.
        bundle.putString("usrName", holderName);
        bindRequest.request.usrName = holderName;
        bindRequest.request.bnkNo = bankNo;


        bindRequest.request.merchantId = merchantId;
        bindRequest.request.mercUserNo = mercUserNo;

        // The loading dialog shown here is dismissed in onResponse or onErrorResponse.
        sendRequest("BindQuickCrdSendSms", bindRequest.request.toMap());
        loadingDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 4 is forwarded: the same code and data go back to this activity's
        // caller and this screen closes, so the chain of screens unwinds through it.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 4:
                setResult(4, data);
                finish();
                break;
            default:
                break;
        }
    }

    private ModelQryProtocol qryProtocolModel;

    private void queryProtocol() {
        // Kept in a field because onResponse parses the GetProtocolTemplateName reply into this
        // same model.
        qryProtocolModel = new ModelQryProtocol();
        qryProtocolModel.request.bnkNo = bankNo;
        //取得查询协议模板信息的json串
        sendRequest("GetProtocolTemplateName", qryProtocolModel.request.toMap());
        loadingDialog.show();
    }

    /**
     * Encrypts one value with AES in CBC mode with PKCS5 padding, keyed by the last 16 characters
     * of the bundle's "token" and an IV built from a constant string, then Base64-encodes it
     * without line breaks; returns an empty string on failure, which callers treat as a reason to
     * stop.
     */
    private String encryptCardField(String content) {
        String enStr = "";
        String strToken = bundle.getString("token");
        // A token shorter than 16 characters cannot supply the key, so a toast asks the user to
        // place the order again; a 20-character token uses characters 4 to 19 as the key.
        if (strToken.length() >= 16) {
            String hKey = strToken.substring(strToken.length() - 16);
            try {
                IvParameterSpec zeroIv = new IvParameterSpec(
                        "1111111111111111".getBytes());
                SecretKeySpec key = new SecretKeySpec(hKey.getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
                // String.getBytes uses the platform default charset for both the key and the
                // content.
                byte[] encryptedData = cipher.doFinal(content.getBytes());
                enStr = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(context, "订单数据异常,请重新下单");
            return enStr;
        }
        return enStr;
    }


}
