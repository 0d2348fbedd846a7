/*
 * Bottom-anchored payment confirmation dialog. The constructor inflates its layout and exposes
 * views so the caller can fill in the merchant name, amount, payment type and bank phone number,
 * read the typed code, and handle the get-code and commit controls. Only the dismiss icon gets a
 * listener here, and a fixed hint asks the payer to check the merchant name and amount. onCreate
 * stretches the window to the display width and places it at the bottom of the screen.
 */
package com.velrorio.pay.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrorio.pay.R;

public class PwdCardDialog extends Dialog {
    public TextView mercNameView;
    public TextView payMoneyView;
    public TextView payTypeView;

    public TextView bankPhoneView;
    public EditText msgCodeInput;
    public TextView getCodeView;
    private ImageView dismissView;
    public Button commitButton;

    public RelativeLayout payTypeLayout;

    private TextView hintView;

    private Activity activity;

    public RelativeLayout mercNameLayout;

    public PwdCardDialog(Activity context) {
        super(context);
        this.activity = context;
        initViews();
    }

    public PwdCardDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
        initViews();
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        setCanceledOnTouchOutside(false);
        // Inflated with no parent, so the layout root's own layout attributes are dropped; the
        // views below are looked up on this view at once.
        View view = LayoutInflater.from(activity).inflate(R.layout.lkl_dialog_pwd_card, null);
        setContentView(view);
        commitButton = view.findViewById(R.id.btn_commit_pay);
        hintView = view.findViewById(R.id.tv_hint);
        mercNameView = view.findViewById(R.id.tv_mercCnm);
        payMoneyView = view.findViewById(R.id.tv_payMoney);
        payTypeView = view.findViewById(R.id.tv_payType);
        bankPhoneView = view.findViewById(R.id.tv_bankPhoneNo);
        msgCodeInput = view.findViewById(R.id.et_msgCode);
        getCodeView = view.findViewById(R.id.tv_getCode);
        payTypeLayout = view.findViewById(R.id.rly_payType);
        mercNameLayout = view.findViewById(R.id.rly_mercCnm);
        dismissView = view.findViewById(R.id.iv_dismiss);
        dismissView.setOnClickListener(new PwdDialogDismissListener(this));
        // Html.fromHtml renders the font tag, which colours the phrase about the merchant name and
        // amount.
        hintView.setText(Html.fromHtml("正在使用支付平台服务，请仔细核对<font color='#009aed'>付款商户名称及付款金额</font>，以确保您的资金安全"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width and bottom gravity are set once, when the dialog is first created, rather than on
        // every show.
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;

    }
}
