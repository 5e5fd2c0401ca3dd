/*
 * Hosts the web form for completing personal details in an X5 WebView and bridges it to native
 * code through PerfectWebInteractive, registered under the name "oemp". initData builds the page
 * URL from host settings and the stored user id, applies an optional status bar colour and
 * configures the WebView. It then loads the page and, after each page on the same origin finishes
 * loading, sends the page the token plus any extra intent params. Back presses and resumes are
 * handed to the bridge. Results from the file picker and the image picker come back here and go to
 * the bridge as lists of local paths to upload.
 */
package com.zalnonex.oemp.personal.perfectweb;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.view.filepicker.filter.entity.NormalFile;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 个人补充资料界面 - 完善资料Web
 * File: PerfectWebActivity.java
 */

public class PerfectWebActivity extends BaseActivity {

    View statusBar;
    WebView webView;
    ViewGroup layoutRoot;
    String url;
    boolean destroy;
    PerfectWebInteractive jsInterface;
    /**
     * Holds the stored token plus any entries parsed from the "params" extra; it is sent to the
     * page after every same-origin load.
     */
    Map<String,Object> initParam;
    // 通知Web销毁回调的cb
    String destroyCb;

    // 选取文件请求码
    public int CHOOSE_FILE = 300;

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the page it is visible again by running window.app.onResume().
        jsInterface.putOnResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_web;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        statusBar = findViewById(R.id.view_status_bar);
        webView = findViewById(R.id.wb_common);
        layoutRoot = findViewById(R.id.layout_webview_root);


    }

    @Override
    protected void initData() {

        initParam = new HashMap<>();
        
        // A non-empty CHANGE_HTML replaces DOMAIN_HTML as the base, so the URL is base +
        // PERFECT_WEB_ROUTER + userId from the "personal" preferences. When CHANGE_HTML is empty
        // it becomes DOMAIN_HTML + PERFECT_WEB_ROUTER + userId. The result also serves as the
        // reference origin for isSameOrigin.
        url = (TextUtils.isEmpty(URLs.CHANGE_HTML) ? URLs.DOMAIN_HTML : URLs.CHANGE_HTML) + URLs.PERFECT_WEB_ROUTER + SPUtils.getInstance("personal").getString("userId");

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // 设置状态栏颜色
        if(!TextUtils.isEmpty(intent.getStringExtra("navbarColor"))){

            String statusNavbarColor = intent.getStringExtra("navbarColor");
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on text it cannot parse.
            statusBar.setBackgroundColor(Color.parseColor(statusNavbarColor));
        }

        jsInterface = new PerfectWebInteractive(this,webView);
        destroy = intent.getBooleanExtra("destroy",false);
        destroyCb = intent.getStringExtra("destroyCb");
        initWebView(webView, true);
        webView.loadUrl(url);
        // Page script reaches the bridge's @JavascriptInterface methods through window.oemp.
        webView.addJavascriptInterface(jsInterface,"oemp");
        String token = SPUtils.getInstance("personal").getString("token");
        // The token goes in first, so a "token" key inside the params extra overwrites it when
        // putAll runs below.
        initParam.put("token",token);
        
        // 补充初始化参数
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("params"))) {

            // The params extra must be a JSON object; a null parse result is skipped and leaves
            // only the token.
            Map<String,Object> map = GsonUtils.GsonToBean(
                    getIntent().getStringExtra("params"),
                    new TypeToken<Map<String,Object>>(){}
            );
            if (map != null) {
                initParam.putAll(map);
            }
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The token is pushed only when the finished page's scheme, host and port match
                // url, so pages reached by following a link elsewhere do not receive it.
                if (isSameOrigin(s)) {
                    jsInterface.putToken(initParam);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation stays inside this WebView: the keyboard is hidden, the URL is
                // loaded here, and returning true stops any default handling.
                SoftKeyboardUtil.hideSoftKeyboard(PerfectWebActivity.this);
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
    }

    private boolean isSameOrigin(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        String pageScheme = page.getScheme() == null ? null : page.getScheme().toLowerCase();
        String baseScheme = base.getScheme() == null ? null : base.getScheme().toLowerCase();
        String pageHost = page.getHost() == null ? null : page.getHost().toLowerCase();
        String baseHost = base.getHost() == null ? null : base.getHost().toLowerCase();
        return TextUtils.equals(pageScheme, baseScheme)
                && TextUtils.equals(pageHost, baseHost)
                && page.getPort() == base.getPort();
    }

    private void initWebView(WebView webView, boolean isCache){
        WebSettings webSettings = webView.getSettings();

        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webSettings.setJavaScriptEnabled(true);


        // The only caller passes true, so the no-cache settings are never applied there.
        if (!isCache) {
            webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);//设置缓存模式
            webSettings.setAppCacheEnabled(false);
        }
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        // A fixed text zoom of 100 keeps the page layout independent of the system font size
        // setting.
        webSettings.setTextZoom(100);
        webSettings.setAllowFileAccess(true);
        // Appends "oemp/" to the default user agent string.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "oemp/");
        webSettings.setLoadsImagesAutomatically(true);
        // The X5 extension is null-checked before use because it may be absent.
        if(webView.getX5WebViewExtension()!=null) {
            webView.getX5WebViewExtension().setHorizontalScrollBarEnabled(false);
            webView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }
    }

    @Override
    public void onBackPressed(){

        // super is not called: the bridge decides whether to finish the activity or run a script
        // the page registered.
        jsInterface.handleBackKey();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled image pick is reported to the page before the RESULT_OK check below returns
        // early.
        if (resultCode == RESULT_CANCELED && requestCode == ImagePicker.RC_IMAGE_PICKER) {
           jsInterface.cancelChoosePic();
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CHOOSE_FILE) {
            // The document picker returns its selection under "ResultPickFILE"; only each file's
            // path is forwarded.
            ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
            List<String> pla = new ArrayList<>();
            for (NormalFile f : list) {
                pla.add(f.getPath());
            }
            jsInterface.uploadFile(pla);
        }
        // ImagePicker decides for itself whether this result is from an image pick; matching
        // results are also forwarded as paths.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            List<Image> images = ImagePicker.getImages(data);
            ArrayList<String> pp = new ArrayList<>();
            for (Image i : images) {
                pp.add(i.getPath());
            }
            jsInterface.uploadFile(pp);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
