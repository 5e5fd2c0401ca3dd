/*
 * Shows a notification's detail as a web page in a Tencent X5 WebView and links that page to
 * native code. initData reads the messageId extra and the stored token, then loads the message
 * page. After each same-site page finishes loading, it passes both values to window.app.getToken
 * as JSON. Same-site links load in place and other links go to an external app. Page scripts call
 * the "oemp" bridge to open the read detail screen, preview a PDF, show or hide loading, or start
 * a download through the presenter. The Aria callbacks report each download's result back through
 * the JS function name saved by the last downloadFile call.
 */
package com.zalnonex.oemp.message.notification;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.google.gson.JsonObject;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.preview.PdfPreviewActivity;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.util.UrlUtils;
import com.zalnonex.oemp.webview.JsMessage;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 手动创建通知详情页面
 */
public class ManualNotificationDetailActivity extends BaseActivity implements ManualNotificationDetailView {

    /**
     * Payload for the page's getToken call, filled once in initData with messageId and token.
     */
    Map<String, String> paramJson = new HashMap<>();
    ManualNotificationDetailPresenter presenter;
    WebView webView;
    String messageId, token;
    /**
     * Shared by all pending downloads, so each downloadFile call replaces the name that earlier
     * downloads will also report to.
     */
    String downloadDoneMethod;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity so Aria delivers the @Download callbacks below; unRegister in
        // onDestroy pairs with it.
        Aria.download(this).register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }

    @Override
    protected void initPresenter() {
        presenter = new ManualNotificationDetailPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        initStatusBar();
        //设置白色状态栏字体黑色、图标深色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), hence the version check;
            // LAYOUT_FULLSCREEN lets the content draw under the status bar.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("通知详情");
        webView = (WebView) findViewById(R.id.wb_notification_detail_manual);

    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initData() {
        messageId = getIntent().getStringExtra("messageId");
        token = SPUtils.getInstance("personal").getString("token");
        paramJson.put("messageId", messageId);
        paramJson.put("token", token);
        initWebView(webView);
        // Exposes JavaScriptInterface to page scripts as window.oemp.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "oemp");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The token is injected only into pages on the DOMAIN_HTML site; pages from other
                // sites skip the call.
                if (!UrlUtils.isSameSite(URLs.DOMAIN_HTML, s)) {
                    return;
                }
                // The JSON is wrapped in single quotes as a JS string argument, e.g.
                // window.app.getToken('{"messageId":"42","token":"abc"}'); HashMap key order is
                // not fixed.
                ManualNotificationDetailActivity.this.webView.evaluateJavascript("javascript:window.app.getToken('" + GsonUtils.GsonToString(paramJson) + "');", null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                String url = webResourceRequest.getUrl().toString();
                // Same-site URLs are loaded in this WebView by an explicit loadUrl; any other URL
                // goes out as an ACTION_VIEW intent.
                if (UrlUtils.isSameSite(URLs.DOMAIN_HTML, url)) {
                    webView.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // 没有可处理该链接的应用
                    }
                }
                // Returning true in both branches stops the WebView from loading the URL itself.
                return true;
            }
        });
        // Together with LOAD_NO_CACHE and the disabled app cache, this makes each visit fetch the
        // page fresh.
        webView.clearCache(true);
        webView.loadUrl(URLs.DOMAIN_HTML + "/h5/dist/view/message/");

    }

    /**
     * Reads the task's extend field as the page-side index and sends e.g.
     * {"index":"0","state":"RESOLVED"} to window.app.<downloadDoneMethod>.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        String index = task.getExtendField();
        showToast("已保存到 " + task.getDownloadPath());
        Map<String, String> map = new HashMap<>();
        map.put("index", index);
        map.put("state", "RESOLVED");
        webView.evaluateJavascript("javascript:window.app." + downloadDoneMethod + "('" + GsonUtils.GsonToString(map) + "');", null);
    }

    /**
     * Same report as taskComplete, but with state REJECTED after a failure toast.
     */
    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        String index = task.getExtendField();
        showToast("下载失败");
        Map<String, String> map = new HashMap<>();
        map.put("index", index);
        map.put("state", "REJECTED");
        webView.evaluateJavascript("javascript:window.app." + downloadDoneMethod + "('" + GsonUtils.GsonToString(map) + "');", null);
    }

    /**
     * JavaScript must be enabled for both the oemp bridge and the evaluateJavascript calls to
     * work.
     */
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //关闭应用缓存
        webSettings.setAppCacheEnabled(false);
        //关闭webview中缩放按钮
        webSettings.setDisplayZoomControls(false);
        //关闭内置缩放支持
        webSettings.setBuiltInZoomControls(false);
        //设置字体缩放比例
        webSettings.setTextZoom(100);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        // Appends "oemp/" directly after the default user agent, with no separating space.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "oemp/");
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification_detail_manual;
    }

    /**
     * Methods here run on a WebView background thread when page scripts call them, so the ones
     * that touch the UI post their work to webView.
     */
    public class JavaScriptInterface {
        Context context;

        JavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showReadDetail() {
            Intent intent = new Intent(ManualNotificationDetailActivity.this, ReadDetailActivity.class);
            intent.putExtra("messageId", messageId);
            startActivity(intent);

        }

        @JavascriptInterface
        public void downloadFile(String methodName, String message) {
            // Saved before parsing, so the Aria callbacks for this download call the page function
            // it names.
            downloadDoneMethod = methodName;
            JsonObject jsonObject = GsonUtils.GsonToBean(message, JsonObject.class);
            String index;
            String fileUrl;
            // Expects message as a JSON object with index and address keys; if a key is missing,
            // get returns null and getAsString throws a NullPointerException.
            index = jsonObject.get("index").getAsString();
            fileUrl = jsonObject.get("address").getAsString();
            presenter.downloadFile(index, fileUrl);
        }

        @JavascriptInterface
        public void showLoading() {
            // Posted to the UI thread because the dialog cannot be shown from the bridge thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    ManualNotificationDetailActivity.this.showLoading();
                }
            });
        }

        @JavascriptInterface
        public void dismissLoading() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    ManualNotificationDetailActivity.this.dismissLoading();
                }
            });
        }

        @JavascriptInterface
        public void handlePdfPreview(String message) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // The message is parsed on the UI thread, and its url is passed to
                    // PdfPreviewActivity as the originalUrl extra.
                    JsMessage jsMessage = GsonUtils.GsonToBean(message, JsMessage.class);
                    String originalUrl = jsMessage.getUrl();
                    Intent intent = new Intent(context, PdfPreviewActivity.class);
                    intent.putExtra("originalUrl", originalUrl);
                    context.startActivity(intent);
                }
            });

        }


    }

}
