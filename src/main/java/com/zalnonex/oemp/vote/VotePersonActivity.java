/*
 * Shows the people taking part in one vote in a WebView. initData reads the stored token and the
 * id extra into initParam, sets up the page and loads votePerson. When a page from the configured
 * origin finishes, the token and id go to window.app.getToken. Through the oemp bridge the page
 * can only show and hide the loading indicator.
 */
package com.zalnonex.oemp.vote;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class VotePersonActivity extends BaseActivity{

    WebView webView;

    /**
     * Filled in initData with token and id; read each time a matching page finishes.
     */
    Map<String, String> initParam = new HashMap<>();

    String token;
    String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_person;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Has to run before initData, which uses the webView found here.
     */
    @Override
    protected void initView() {
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("投票人员");
        webView = (WebView) findViewById(R.id.wb_vote_person);
    }

    @Override
    protected void initData() {
        token = SPUtils.getInstance("personal").getString("token");
        initParam.put("token", token);

        // Without an intent the WebView is never set up or loaded.
        if (getIntent() == null) {
            return;
        }
        // Supplied by the detail screen's handleViewPerson; a missing extra leaves id null in the
        // map.
        id = getIntent().getStringExtra("id");
        initParam.put("id", id);

        initWebView(webView);
        webView.addJavascriptInterface(new JavaScriptInterface(VotePersonActivity.this), "oemp");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Keeps the token and id from pages on any other origin.
                if (!isAppPage(url)) {
                    return;
                }
                VotePersonActivity.this.webView.evaluateJavascript("javascript:window.app.getToken('" + GsonUtils.GsonToString(initParam) + "');", null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Navigations stay in this WebView, which then reaches onPageFinished above for
                // each of them.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        webView.clearCache(true);
        webView.loadUrl(URLs.DOMAIN_HTML + "/h5/dist/view/votePerson/");
    }

    /**
     * Same origin test as in the other vote screens: matching scheme and host ignoring case, and
     * equal ports, with -1 for no port.
     */
    private boolean isAppPage(String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(URLs.DOMAIN_HTML);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    /**
     * Also turns on file access and appends oemp/ directly to the existing user agent.
     */
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setTextZoom(100);
        webSettings.setAllowFileAccess(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "oemp/");
        webSettings.setLoadsImagesAutomatically(true);
    }

    /**
     * Posting to the WebView moves the loading calls onto the UI thread, because script calls may
     * come from another thread.
     */
    public class JavaScriptInterface {

        Context context;

        JavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showLoading() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    VotePersonActivity.this.showLoading();
                }
            });
        }

        @JavascriptInterface
        public void dismissLoading() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    VotePersonActivity.this.dismissLoading();
                }
            });
        }

    }
}
