/*
 * Log-off confirmation dialog. The constructor sets the content and exposes the cancel and confirm
 * text views so the caller can attach handlers, since none are attached here. The dialog is
 * centred, ignores touches outside it, and stretches its window to the display width each time it
 * is shown.
 */
package com.velrorio.pay.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.widget.TextView;

import com.velrorio.pay.R;

@SuppressLint("Instantiatable")
public class LogOffDialog extends Dialog {
    public TextView cancelView;
    public TextView sureView;
    private Activity activity;

    public LogOffDialog(Activity context) {
        super(context);
        this.activity = context;
        initViews(context);
    }



    public LogOffDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
        initViews(context);
    }

    /**
     * Runs from the constructor, so the two views can be used before show.
     */
    private void initViews(Activity activity) {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.lkl_dialog_log_off);
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_sure);
        setOwnerActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    @Override
    public void show() {
        super.show();

        // The width is applied after super.show() on every show, so it follows the current display
        // width.
        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

}
