/*
 * Shows a protocol document in a WebView: initData builds the address from Config.baseUrl,
 * Config.protocolTemplatePath and the bundle's "protocolPage", and initTitle uses the bundle's
 * "protocolName" as the title. loadProtocolPage configures the WebView and loads the page, then
 * attaches a chrome client that raises the app-cache quota. Load errors replace the page with an
 * inline message, and SSL errors cancel the load. The network callbacks from the base activity are
 * left empty.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrorio.http.RequestError;
import com.velrorio.pay.R;
import com.velrorio.pay.config.Config;
import com.velrorio.pay.ui.base.CommonBaseActivity;

import org.json.JSONObject;

@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
public class HtmlProtocolActivity extends CommonBaseActivity {

    private WebView webView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.lkl_activity_register_protocol);
        webView = findView(R.id.mWebView);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        String protocolPage = bundle.getString("protocolPage");
        // The page path from the bundle is appended directly to the base URL and template path.
        loadProtocolPage(Config.baseUrl + Config.protocolTemplatePath + protocolPage);
    }

    @Override
    protected void initTitle() {
        setTitleText(bundle.getString("protocolName"));
        showBackButton();
    }

    @Override
    protected void handleMessage(Message msg) {
    }

    @Override
    public void onResponse(String action, JSONObject returnedObject, String message) {

    }

    @Override
    public void onErrorResponse(String action, RequestError error, String message) {
    }

    private void loadProtocolPage(String url) {

        WebSettings setting = webView.getSettings();
        // Pages that declare no charset are decoded as GBK.
        setting.setDefaultTextEncodingName("gbk");
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setBuiltInZoomControls(false);
        setting.setPluginState(WebSettings.PluginState.ON);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        setting.setEnableSmoothTransition(true);
        // The app cache sits in a private app directory, capped at 5 MB (1024 * 1024 * 5 =
        // 5,242,880 bytes), while LOAD_NO_CACHE makes normal loads fetch from the network.
        String cacheDirPath = context.getDir("netCache", Context.MODE_PRIVATE).getAbsolutePath();
        setting.setAppCacheEnabled(true);
        setting.setAppCachePath(cacheDirPath);
        setting.setAppCacheMaxSize(1024 * 1024 * 5);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Database and DOM storage are enabled, with databases kept under the app's private
        // "databases" directory.
        setting.setDatabaseEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE).getPath());

        webView.setWebViewClient(new ProtocolWebViewClient());

        webView.loadUrl(url);
        webView.setWebChromeClient(new AppCacheChromeClient());
    }

    // When the app cache reaches its limit, the new quota is twice the storage the page asked for;
    // e.g. a 3 MB request becomes a 6 MB quota.
    private class AppCacheChromeClient extends WebChromeClient {
        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            quotaUpdater.updateQuota(requiredStorage * 2);
        }
    }

    private class ProtocolWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any certificate error instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Each step is wrapped in its own try block, so a failure to stop or clear the page
            // does not prevent the fallback message from loading.
            try {
                webView.stopLoading();
            } catch (Exception e) {
            }
            try {
                webView.clearView();
            } catch (Exception e) {
            }
            // Goes back if there is history, then replaces the view's content with an inline
            // network-error text rendered as HTML.
            if (webView.canGoBack()) {
                webView.goBack();
            }
            view.loadDataWithBaseURL(null, "网络异常,请稍后再试", "text/html", "utf-8", null);
        }
    }

}
