/*
 * Base for the SDK's screens. onCreate fills the shared parameter bundles and builds the loading
 * dialog, then runs eight empty hooks in a fixed order that subclasses override as needed. The
 * activity is also the request listener, so sendRequest routes each server answer back to the
 * subclass's onResponse or onErrorResponse. The title helpers look up R.id.tv_title and
 * R.id.action_bar_back, so they work only after a layout that contains those views has been set.
 */
package com.velrorio.pay.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.velrorio.http.util.HttpUtils;
import com.velrorio.http.util.IRequestListener;
import com.velrorio.pay.R;
import com.velrorio.pay.config.Config;
import com.velrorio.pay.ui.LoadingDialog;

import java.util.Map;

/**
 * SDK 页面基类：依次调用 内容、标题、数据、监听 的初始化，并向服务器发请求
 */
public abstract class CommonBaseActivity extends Activity implements IRequestListener {
    public Context context;
    protected LoadingDialog loadingDialog;
    /**
     * 上一页面传入的参数（同一个 Bundle，子类以这三个名字读取）
     */
    public Bundle bundle;
    public Bundle extras;
    public Bundle dataBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself, kept as a field for subclasses and inner callbacks that need a
        // Context.
        context = this;
        Bundle params = getIntent().getExtras();
        // An activity started without extras gets an empty Bundle, so subclasses can read any of
        // the three fields without a null check. All three point at one object, so a value put
        // through one of them can be read through the others.
        bundle = extras = dataBundle = params == null ? new Bundle() : params;
        // Created before the hooks run, so any hook can show it.
        loadingDialog = new LoadingDialog(this, R.style.loading_dialog);

        // The hooks run in a fixed order, so a later hook can rely on the views or data an earlier
        // one set up.
        initView(savedInstanceState);
        initContentView(savedInstanceState);
        initTitle();
        initTitleBar();
        initData();
        initListener();
        initEvents();
        setListeners();
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initContentView(Bundle savedInstanceState) {
    }

    protected void initTitle() {
    }

    protected void initTitleBar() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void initEvents() {
    }

    protected void setListeners() {
    }

    /**
     * Abstract, so every concrete screen must implement it.
     */
    protected abstract void handleMessage(Message msg);

    /**
     * Generic return type, so callers get the view type inferred without a cast; a wrong target
     * type fails with ClassCastException at the assignment.
     */
    protected <T extends View> T findView(int id) {
        return findViewById(id);
    }

    protected void setTitleText(String title) {
        TextView titleView = findView(R.id.tv_title);
        titleView.setText(title);
    }

    /**
     * Resolves the resource and goes through setTitleText, so it needs the same tv_title view.
     */
    protected void setTitleRes(int resId) {
        setTitleText(getString(resId));
    }

    /**
     * 标题栏返回键关闭本页
     */
    protected void showBackButton() {
        View back = findView(R.id.action_bar_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only shows the back button; a subclass can override it to add more.
     */
    protected void setupActionBar() {
        showBackButton();
    }

    protected void sendRequest(String action, Map<String, String> params) {
        // action is passed as the request's action argument and also forms the path between
        // Config.baseUrl and Config.actionSuffix. This activity is the listener, and its simple
        // class name goes as the last argument.
        HttpUtils.request(this, action, this, params, Config.baseUrl + action + Config.actionSuffix,
                getClass().getSimpleName());
    }
}
