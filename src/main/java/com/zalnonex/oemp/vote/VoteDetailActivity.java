/*
 * Shows one vote's detail page in a WebView and connects it to native code. initView finds the
 * toolbar button and the WebView. initData reads the token from the "personal" preferences and the
 * id, state and messageId extras, adds the bridge named oemp and loads the voteDetail page. Each
 * finished page on the configured origin gets token, id and state through window.app.getToken.
 * Abandoning, cancelling or leaving the vote call back into the page's window.app functions and
 * post EventBus events so the vote list and the to-do list can refresh.
 */
package com.zalnonex.oemp.vote;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.event.RefreshVoteListEvent;
import com.zalnonex.oemp.bean.event.TodoDoneEvent;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.FillMultipleLinesDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VoteDetailActivity extends BaseActivity implements View.OnClickListener {

    WebView webView;
    TextView tvToolbarAbandon;

    /**
     * Handed to the page after each load; holds token, plus id and state once the intent has been
     * read.
     */
    Map<String, String> initParam = new HashMap<>();

    String token;
    String id;
    String state;
    /**
     * The to-do message this vote was opened from; when null or empty, refreshTodoList posts
     * nothing.
     */
    String messageId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_detail;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Has to run before initData, which uses the tvToolbarAbandon and webView fields found here
     * and would hit null without them.
     */
    @Override
    protected void initView() {
        initStatusBar();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), so older versions skip the
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("投票详情");
        tvToolbarAbandon = (TextView) findViewById(R.id.tv_toolbar_abandon);
        webView = (WebView) findViewById(R.id.wb_vote_detail);
    }

    @Override
    protected void initData() {
        tvToolbarAbandon.setOnClickListener(this);

        // The token goes into the map before the intent check, so the map holds it even when the
        // method returns early.
        token = SPUtils.getInstance("personal").getString("token");
        initParam.put("token", token);

        // Without an intent, no bridge is added and no page is loaded.
        if (getIntent() == null) {
            return;
        }
        id = getIntent().getStringExtra("id");
        state = getIntent().getStringExtra("state");
        messageId = getIntent().getStringExtra("messageId");
        initParam.put("id", id);
        initParam.put("state", state);

        // The abandon button is shown only for this state; for any other state, null included, it
        // stays as the layout set it.
        if ("去投票".equals(state)) {
            tvToolbarAbandon.setVisibility(View.VISIBLE);
        }

        initWebView(webView);
        webView.addJavascriptInterface(new JavaScriptInterface(VoteDetailActivity.this), "oemp");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Only pages whose scheme, host and port match URLs.DOMAIN_HTML receive the
                // parameters, so a page reached on another origin never gets the token.
                if (!isAppPage(url)) {
                    return;
                }
                // The map, turned into a string by GsonUtils.GsonToString, is passed in single
                // quotes to window.app.getToken; this runs on every matching page finish, reloads
                // included.
                VoteDetailActivity.this.webView.evaluateJavascript("javascript:window.app.getToken('" + GsonUtils.GsonToString(initParam) + "');", null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation is loaded into this same WebView and reported as handled, so no
                // link opens outside the app.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        webView.clearCache(true);
        webView.loadUrl(URLs.DOMAIN_HTML + "/h5/dist/view/voteDetail/");
    }

    /**
     * Scheme and host are compared case-insensitively, ports exactly. Uri.getPort gives -1 when no
     * port is written, so a base with an explicit port does not match a page URL that omits it. A
     * null url, or a base lacking scheme or host, gives false.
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
     * JavaScript must be on for the bridge and the window.app calls. Caching and zoom are off,
     * text zoom is fixed at 100 percent, and oemp/ is appended to the user agent with no
     * separator.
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
    public void onClick(View v) {
        // The page's window.app.handleWaiver gets the vote id only after the dialog's positive
        // button; refreshTodoList then reports the message as done.
        if (v.getId() == R.id.tv_toolbar_abandon) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitle("确认");
            confirmDialog.setContent("确定要放弃参与本次投票吗？");
            confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    Map<String, String> m = new HashMap<>();
                    m.put("id", id);
                    webView.evaluateJavascript("javascript:window.app.handleWaiver('" + GsonUtils.GsonToString(m) + "');", null);
                    refreshTodoList();
                }
            });
            confirmDialog.show();
        }
    }

    private void refreshTodoList() {
        if(!TextUtils.isEmpty(messageId)){
            TodoDoneEvent event = new TodoDoneEvent();
            event.setMessageId(messageId);
            EventBus.getDefault().postSticky(event);
        }
    }

    /**
     * Exposed to page scripts as oemp; only the annotated public methods are reachable. Calls are
     * not guaranteed to arrive on the UI thread, so view work is posted there first.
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
                    VoteDetailActivity.this.showLoading();
                }
            });
        }

        @JavascriptInterface
        public void dismissLoading() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    VoteDetailActivity.this.dismissLoading();
                }
            });
        }

        @JavascriptInterface
        public void handleCancel() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FillMultipleLinesDialog rejectDialog = new FillMultipleLinesDialog(context);
                    rejectDialog.setTitle("终止投票");
                    rejectDialog.setHint("请填写终止原因...");
                    // With setNeedFill(true) set below, confirming sends voteId and the typed
                    // reason to window.app.handleCancel, reports the to-do as done and closes the
                    // dialog.
                    rejectDialog.setPositiveClick("确定", new FillMultipleLinesDialog.onPositiveClickListener() {
                        @Override
                        public void onPositiveClick(String result) {
                            Map<String, String> m = new HashMap<>();
                            m.put("voteId", id);
                            m.put("reason", result);
                            webView.evaluateJavascript("javascript:window.app.handleCancel('" + GsonUtils.GsonToString(m) + "');", null);
                            refreshTodoList();
                            rejectDialog.dismiss();
                        }
                    });
                    rejectDialog.setNegativeClick("取消", new FillMultipleLinesDialog.onNegativeClickListener() {
                        @Override
                        public void onNegativeClick(String result) {
                            rejectDialog.dismiss();
                        }
                    });
                    rejectDialog.setNeedFill(true);
                    rejectDialog.show();
                }
            });

        }

        @JavascriptInterface
        public void handleViewPerson() {
            // VotePersonActivity reads only this id extra.
            Intent intent = new Intent(context, VotePersonActivity.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void routeVoteList() {
            // Posted without sticky, so only subscribers registered right now reload, such as a
            // started VoteListActivity. The to-do list is told next, then this screen closes.
            RefreshVoteListEvent event = new RefreshVoteListEvent();
            event.setVoteId(id);
            EventBus.getDefault().post(event);
            VoteDetailActivity.this.refreshTodoList();
            finish();
        }

    }
}
