/*
 * Shows the vote list page in a WebView and opens native screens when the page asks. initData puts
 * the stored token into initParam, adds the bridge named oemp and loads the vote page. On each
 * finished page from the configured origin, the token is passed to window.app.getToken. While the
 * activity is started it listens for RefreshVoteListEvent and reloads the page, which sends the
 * token again once loading finishes.
 */
package com.zalnonex.oemp.vote;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.event.RefreshVoteListEvent;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoteListActivity extends BaseActivity{

    WebView webView;

    /**
     * Carries only the token; the page gets no ids from here.
     */
    Map<String, String> initParam = new HashMap<>();

    String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_list;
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
        initStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("投票");
        webView = (WebView) findViewById(R.id.wb_vote_list);
    }

    @Override
    protected void initData() {
        // Read from the "personal" preferences on each initData; the page receives whatever is
        // stored at that moment.
        token = SPUtils.getInstance("personal").getString("token");
        initParam.put("token", token);

        initWebView(webView);
        webView.addJavascriptInterface(new JavaScriptInterface(VoteListActivity.this), "oemp");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Pages on other origins, reached through links loaded in this view, never receive
                // the token.
                if (!isAppPage(url)) {
                    return;
                }
                VoteListActivity.this.webView.evaluateJavascript("javascript:window.app.getToken('" + GsonUtils.GsonToString(initParam) + "');", null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Keeps every navigation inside this WebView by loading it here and returning
                // true.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        webView.clearCache(true);
        webView.loadUrl(URLs.DOMAIN_HTML + "/h5/dist/view/vote/");
    }

    /**
     * Scheme and host must match URLs.DOMAIN_HTML ignoring case, and ports must be equal, where -1
     * stands for a port not written in the URL.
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
     * JavaScript is needed for the bridge; with LOAD_NO_CACHE and the clearCache call above, the
     * page is fetched fresh each time.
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

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events arrive only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, as reload has to touch the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshVoteListEvent event) {
        webView.reload();
    }

    /**
     * Target for the JSON that the page passes to routeDetail; the fields id and state become the
     * detail screen's extras.
     */
    public class RouteDetailData{
        private String id;
        private String state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * Page scripts reach these annotated methods through the name oemp.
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
                    VoteListActivity.this.showLoading();
                }
            });
        }

        @JavascriptInterface
        public void dismissLoading() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    VoteListActivity.this.dismissLoading();
                }
            });
        }

        @JavascriptInterface
        public void routeCreate() {
            Intent intent = new Intent(context, VoteAddActivity.class);
            context.startActivity(intent);
        }

        /**
         * No messageId extra is added, so refreshTodoList in a detail screen opened from here
         * posts nothing.
         */
        @JavascriptInterface
        public void routeDetail(String data) {
            RouteDetailData rdd = GsonUtils.GsonToBean(data, RouteDetailData.class);

            Intent intent = new Intent(context,VoteDetailActivity.class);
            intent.putExtra("id",rdd.getId());
            intent.putExtra("state",rdd.getState());
            context.startActivity(intent);
        }

    }
}
