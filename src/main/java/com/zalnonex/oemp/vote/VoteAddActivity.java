/*
 * Hosts a web page for creating a vote and bridges it to native screens. initData fetches the page
 * fresh, gives it the saved token after each load finishes, and exposes a JavaScriptInterface
 * under the name "oemp". The page calls that interface to show loading, pick people, pick a time,
 * confirm an alert or close the screen. People picks go out through startActivityForResult and
 * come back through onActivityResult, which hands the chosen users to the page's matching
 * window.app handler. Each native-to-page reply is a JSON string placed inside single quotes in a
 * javascript call.
 */
package com.zalnonex.oemp.vote;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.event.RefreshVoteListEvent;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.form.choose.people.MultipleChoosePeopleActivity;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.util.UrlUtils;
import com.zalnonex.oemp.view.ConfirmDialog;
import com.zalnonex.oemp.view.FormPickDateTimePopup;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 发起投票
 */
public class VoteAddActivity extends BaseActivity {
    /**
     * The one WebView shared by the client callbacks, onActivityResult and the bridge. It is
     * assigned in initView, and initData uses it.
     */
    WebView webView;
    /**
     * Holds only the token entry. It is serialized as {"token": ...} and sent to the page again
     * after every finished load.
     */
    Map<String, String> initParam = new HashMap<String, String>();
    String token;

    /**
     * Request codes for the people picker: 100 marks the copy list and 200 the participant list,
     * and onActivityResult routes on them.
     */
    int COPY_LIST = 100;
    int VOTE_LIST = 200;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_add;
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
        // On API 23 and up, content draws behind the status bar and the bar shows dark icons for a
        // light background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setToolbarTitle("发起投票");
        webView = findViewById(R.id.wb_vote_add);
    }

    @Override
    protected void initData() {
        token = SPUtils.getInstance("personal").getString("token");
        initParam.put("token", token);
        initWebView(webView);
        webView.addJavascriptInterface(new JavaScriptInterface(this), "oemp");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every finished load, including same-host navigations, so each page shown
                // here receives the token.
                webView.evaluateJavascript("javascript:window.app.getToken('" + GsonUtils.GsonToString(initParam) + "');", null);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Pages on another host than URLs.DOMAIN_HTML go to the system browser, without
                // the token or the bridge.
                if (!UrlUtils.isSameSite(URLs.DOMAIN_HTML, request.getUrl().toString())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    } catch (ActivityNotFoundException e) {
                        // 没有可处理该链接的应用
                    }
                    // The link counts as handled even when no app could open it, so the WebView
                    // stays on the current page.
                    return true;
                }
                // Same-host links load in this WebView, where the bridge stays attached and
                // onPageFinished sends the token again. Returning true in both branches means the
                // WebView never navigates by itself.
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        // Together with LOAD_NO_CACHE and the disabled app cache, clearing the cache first makes
        // each opening fetch the page from the server.
        webView.clearCache(true);
        webView.loadUrl(URLs.DOMAIN_HTML + "/h5/dist/view/voteAdd/");
    }

    private void initWebView(WebView webView) {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setAppCacheEnabled(false);
        setting.setDisplayZoomControls(false);
        setting.setBuiltInZoomControls(false);
        // Fixed at 100 so the system font scale does not resize the page text.
        setting.setTextZoom(100);
        setting.setAllowFileAccess(true);
        String agent = setting.getUserAgentString();
        // Appends "oemp/" directly to the default agent, with no space before it.
        setting.setUserAgentString(agent + "oemp/");
        setting.setLoadsImagesAutomatically(true);
    }

    /**
     * 选中人员回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns here without calling the page or super.onActivityResult.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == COPY_LIST) {
            // The picked users travel as the data field of a CommonBean, the same wrapper the page
            // sends to handleCopyList, so both directions share one shape.
            CommonBean commonBean = new CommonBean();
            List<User> users = (ArrayList) data.getSerializableExtra("people");
            commonBean.setData(GsonUtils.gson.toJsonTree(users));
            webView.evaluateJavascript("javascript:window.app.handleCopyList('" + GsonUtils.GsonToString(commonBean) + "');", null);
        } else if (requestCode == VOTE_LIST) {
            CommonBean commonBean = new CommonBean();
            List<User> users = (ArrayList) data.getSerializableExtra("people");
            commonBean.setData(GsonUtils.gson.toJsonTree(users));
            // Same as the copy branch, but the answer goes to handlePartList for the participant
            // list.
            webView.evaluateJavascript("javascript:window.app.handlePartList('" + GsonUtils.GsonToString(commonBean) + "');", null);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public class JavaScriptInterface {
        /**
         * The activity itself, passed in from initData. handleCopyList and handlePartList cast it
         * to Activity to start the picker.
         */
        Context context;

        JavaScriptInterface(Context c) {
            this.context = c;
        }

        @JavascriptInterface
        public void showLoading() {
            // Posting to the WebView's queue moves the call onto the main thread, where
            // showLoading can touch views.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    VoteAddActivity.this.showLoading();
                }
            });
        }

        @JavascriptInterface
        public void dismissLoading() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    VoteAddActivity.this.dismissLoading();
                }
            });
        }

        @JavascriptInterface
        public void handleCopyList(String params) {
            // params must be CommonBean JSON whose data holds a user array. It is decoded in two
            // steps: first the wrapper, then data as List<User>.
            CommonBean bean = GsonUtils.GsonToBean(params, CommonBean.class);
            List<User> users = GsonUtils.GsonToBean(bean.getData(), new TypeToken<List<User>>() {
            });
            Intent intent = new Intent(context, MultipleChoosePeopleActivity.class);
            // Sends an empty defaultPeople list and the page's current users as choosePeople.
            // Copying into a new ArrayList makes the extra a Serializable list.
            intent.putExtra("defaultPeople", new ArrayList<>());
            intent.putExtra("choosePeople", new ArrayList<>(users));
            ((Activity) context).startActivityForResult(intent, COPY_LIST);
        }

        @JavascriptInterface
        public void handlePartList(String params) {
            // Identical to handleCopyList except for the request code VOTE_LIST, which makes
            // onActivityResult answer through handlePartList.
            CommonBean bean = GsonUtils.GsonToBean(params, CommonBean.class);
            List<User> users = GsonUtils.GsonToBean(bean.getData(), new TypeToken<List<User>>() {
            });
            Intent intent = new Intent(context, MultipleChoosePeopleActivity.class);
            intent.putExtra("defaultPeople", new ArrayList<>());
            intent.putExtra("choosePeople", new ArrayList<>(users));
            ((Activity) context).startActivityForResult(intent, VOTE_LIST);
        }

        @JavascriptInterface
        public void loadSelectTime() {
            // The popup is built and shown on the UI thread because this bridge call arrives on
            // another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FormPickDateTimePopup popup = new FormPickDateTimePopup(context, new FormPickDateTimePopup.OnPickListener() {
                        @Override
                        public void onCommit(String yearStr, String monthStr, String dayStr, String hourStr, String minuteStr) {
                            Map<String, String> map = new HashMap<>();
                            // The picked parts are joined as year-month-day hour:minute and sent
                            // to window.app.loadSelectTime as {"time": ...}.
                            map.put("time", yearStr + "-" + monthStr + "-" + dayStr + " " + hourStr + ":" + minuteStr);
                            webView.evaluateJavascript("javascript:window.app.loadSelectTime('" + GsonUtils.GsonToString(map) + "');", null);
                        }
                    });
                    popup.showPopupWindow();
                }
            });
        }

        @JavascriptInterface
        public void routeVoteList(){
            // Subscribers to RefreshVoteListEvent receive the event before this screen closes, so
            // the vote list can reload.
            EventBus.getDefault().post(new RefreshVoteListEvent());
            finish();
        }

        @JavascriptInterface
        public void handleAlertConfirm(String data){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // data is JSON with title, content and cb fields, which Gson maps onto
                    // MessageData.
                    MessageData messageData = GsonUtils.GsonToBean(data,MessageData.class);
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.setTitle(messageData.getTitle());
                    confirmDialog.setContent(messageData.getContent());
                    confirmDialog.setPositiveClickListener(new ConfirmDialog.onPositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            // The page's cb text runs as script only when the positive button is
                            // pressed. No handler is set here for any other way of dismissing the
                            // dialog.
                            webView.evaluateJavascript(messageData.getCb(), null);
                        }
                    });
                    confirmDialog.show();
                }
            });
        }

        private Date getDate(int year, int month, int day, int hour, int minute) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTime();
        }

    }

    /**
     * Gson target for handleAlertConfirm. cb carries the script text that is evaluated after the
     * user confirms.
     */
    public class MessageData {
        private String title;

        private String content;

        private String cb;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCb() {
            return cb;
        }

        public void setCb(String cb) {
            this.cb = cb;
        }
    }
}
