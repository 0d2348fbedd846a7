/*
 * SMS-code login screen that sends two requests, SendSmsCode and BindUserLogin, through
 * sendRequest and handles the replies in onResponse by tag. checkInput checks the phone number and
 * code before requestLogin greys out the login button and sends the login. Each reply or error
 * dismisses the loading dialog and restores the controls. A successful login copies the user
 * fields into dataBundle and finishes with result 2. The back key finishes with result 3 when
 * isExist is "1".
 */
package com.velrorio.pay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrorio.http.RequestError;
import com.velrorio.http.init.LKL_ApplicationController;
import com.velrorio.http.util.ToastUtils;
import com.velrorio.pay.R;
import com.velrorio.pay.httpModel.request.ModelDoLogin;
import com.velrorio.pay.httpModel.request.ModelSendCode;
import com.velrorio.pay.ui.base.CommonBaseActivity;
import com.velrorio.pay.utils.ui.ButtonCountDownTimer;

import org.json.JSONObject;

public class SDK_MsgLoginActivity extends CommonBaseActivity {
	EditText userNameInput;// 用户名
	private EditText msgCodeInput;// 验证码
	private Button loginButton;// 登录按钮
	private TextView getCodeView;// 获取验证码的按钮控件
	/**
	 * Copied from the isExist bundle entry in initData; onKeyDown compares it with "1" to choose
	 * the result code.
	 */
	private String existFlag;
	private ButtonCountDownTimer countDownButton;// 获取验证码的按钮计时器
	private ModelDoLogin loginModel;// 登录请求对象
	private ModelSendCode sendCodeModel;
	/**
	 * Within this class it is set only in checkInput, so requestSendCode sends the value stored by
	 * the last checkInput call.
	 */
	String userId;// 用户输入的手机号
	private String smsCode;// 获取验证码code

	@Override
	protected void initData() {
		existFlag = dataBundle.getString("isExist");
		// 60 * 1000 ms in total with 1000 ms ticks gives a 60-second countdown of 60 one-second
		// steps on getCodeView. initView must already have set getCodeView when this runs.
		countDownButton = new ButtonCountDownTimer(60 * 1000, 1000, getCodeView,
				this.getResources().getColorStateList(R.color.lkl_gray),
				this.getResources().getColorStateList(R.color.basic_color),
				"s后重发", "发送验证码");
	}

	@Override
	protected void initTitleBar() {
		setTitleText("登录");

		findView(R.id.action_bar_back).setOnClickListener(
				new FinishMsgLoginListener(this));
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.lkl_activity_msg_login);
		userNameInput = findView(R.id.et_userName);
		msgCodeInput = findView(R.id.et_msgCode);
		loginButton = findView(R.id.btn_login);
		getCodeView = findView(R.id.tv_getCode);
	}

	@Override
	protected void setListeners() {
		loginButton.setOnClickListener(new LoginClickListener(this));
		getCodeView.setOnClickListener(new SendLoginCodeListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {

	}

	/**
	 * 校验手机号和验证码后发起登录
	 */
	final void checkInput() {
		userId = userNameInput.getText().toString();
		smsCode = msgCodeInput.getText().toString();
		// Only the length is checked. Any 11 characters pass, for example "12345678901", while 10
		// or 12 characters stop here with a toast.
		if (userId.length() != 11) {
			ToastUtils.show(context, "请输入11位手机号码");
			return;
		} else if (TextUtils.isEmpty(smsCode)) {
			ToastUtils.show(context, "请输入正确的验证码");
			return;
		}
		requestLogin();
	}

	private void requestLogin() {
		// The button is disabled and greyed before sending so repeated taps do not send a second
		// login. onResponse or onErrorResponse enables it again.
		loginButton.setEnabled(false);
		loginButton.setBackgroundResource(R.drawable.lkl_bg_corner_btn_gray_more);
		loginModel = new ModelDoLogin();
		loginModel.request.userId = userId;
		loginModel.request.smsCode = smsCode;
		loginModel.request.logTyp = "0";
		loginModel.request.merchantId = dataBundle.getString("merchantId");
		loginModel.request.mercUserNo = dataBundle.getString("mercUserNo");
		// The tag "BindUserLogin" is what onResponse switches on, so it must match the case label
		// there.
		sendRequest("BindUserLogin", loginModel.request.toMap());
		loadingDialog.show();
	}

	/**
	 * 发送验证码请求
	 */
	final void requestSendCode() {
		// Unlike checkInput, this does no input check; mobilelNo takes the userId field as it
		// stands.
		sendCodeModel = new ModelSendCode();
		sendCodeModel.request.mobilelNo = userId;// 手机号
		sendCodeModel.request.codeType = "1";// 验证码类型
		sendCodeModel.request.merchantId = dataBundle.getString("merchantId");
		sendCodeModel.request.mercUserNo = dataBundle.getString("mercUserNo");
		sendCodeModel.request.agrNo = "";// 协议号
		// This tag must match the "SendSmsCode" case in onResponse.
		sendRequest("SendSmsCode", sendCodeModel.request.toMap());
		loadingDialog.show();
	}

	@Override
	public void onErrorResponse(String requestTag, RequestError error,
			String message) {
		// Runs for both request tags, so it restores both the code button and the login button
		// whichever request failed.
		loadingDialog.dismiss();
		getCodeView.setEnabled(true);
		loginButton.setEnabled(true);
		loginButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isSuccess = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When isExist is "1", result code 3 goes back to the caller before finishing. Any
			// other value, including null, finishes without setting a result here.
			if (TextUtils.equals("1", existFlag)) {
				setResult(3);
				finish();
				isSuccess = true;
			}else{
			finish();
			isSuccess = true;
		  }
		}else{
		   // Keys other than back get the default Activity handling.
		   isSuccess = super.onKeyDown(keyCode, event);
		}
		return isSuccess;
	}

	@Override
	public void onResponse(String requestTag, JSONObject response,
			String message) {
		// A switch on a String: a null requestTag would throw NullPointerException, and tags not
		// listed here do nothing.
		switch (requestTag) {
		case "SendSmsCode":

			loadingDialog.dismiss();
			// Success is judged from the shared LKL_ApplicationController.responseCommon return
			// code, not from the response argument, so that object must already hold this reply's
			// result.
			if (TextUtils.equals("MHC00000",
					LKL_ApplicationController.responseCommon.getReturnCode())) {
				// The countdown starts only after a successful send, so a failed send leaves the
				// code button usable at once.
				countDownButton.start();
				ToastUtils.show(context, R.string.SEND_CODE_SUCCESS);
			} else {
				ToastUtils.show(context,
						LKL_ApplicationController.responseCommon.getMessage());
			}
			break;
		case "BindUserLogin":
			loadingDialog.dismiss();
			if (TextUtils.equals("MHC00000",
					LKL_ApplicationController.responseCommon.getReturnCode())) {
				// Parses the reply into loginModel.response.responseLogin before the getters below
				// read it.
				loginModel.response.parseResponseParams(response);
				dataBundle.putString("mobileNo", loginModel.response.responseLogin
						.getMobileNo());
				dataBundle.putString("userName", loginModel.response.responseLogin
						.getUserName());
				dataBundle.putString("authenFlg", loginModel.response.responseLogin
						.getAuthenFlg());
				dataBundle.putString("accLevel", loginModel.response.responseLogin
						.getAccLevel());
				dataBundle.putString("idNo", loginModel.response.responseLogin.getIdNo());
				dataBundle.putString("userNo", loginModel.response.responseLogin.getUserNo());
				// isLogin and the copied user fields go back to the caller through the intent
				// extras.
				dataBundle.putBoolean("isLogin", true);

				Intent userIntent = getIntent();
				userIntent.putExtras(dataBundle);
				// Result 2 marks a successful login; back-key exits use 3 or set no result.
				setResult(2, userIntent);
				finish();
			} else {
				ToastUtils.show(context,
						LKL_ApplicationController.responseCommon.getMessage());
			}
			// Reached after both success and failure, so the login button is always restored once
			// a login reply arrives.
			loginButton.setEnabled(true);
			loginButton.setBackgroundResource(R.drawable.lkl_bg_corner_lkl_blue);
			break;
		}

	}
}
