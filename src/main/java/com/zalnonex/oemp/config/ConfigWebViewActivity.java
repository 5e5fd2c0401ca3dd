/*
 * Hosts a web page in a WebView under a native toolbar and links it to native screens through a
 * ConfigJsInterface that the page sees as "oemp". initData reads the launching Intent for the
 * title, colors, URL, injected params and toolbar options, configures the WebView and its client,
 * and then loads the URL. After each page finish, the initParam map (the token plus any injected
 * params) is pushed to the page. Picker results come back through onActivityResult, which matches
 * the request code and forwards the result, mostly as JSON, through the bridge. Aria download
 * outcomes and soft keyboard closing are reported to the page the same way.
 */
package com.zalnonex.oemp.config;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.base.BaseActivity;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.bean.Holiday;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.SPUtils;
import com.zalnonex.oemp.util.SoftKeyboardUtil;
import com.zalnonex.oemp.util.UrlUtils;
import com.zalnonex.oemp.view.AlertDialog;
import com.zalnonex.oemp.view.FormToolbarMorePopup;
import com.zalnonex.oemp.view.filepicker.filter.entity.NormalFile;
import com.zalnonex.oemp.view.imagepicker.features.ImagePicker;
import com.zalnonex.oemp.view.imagepicker.model.Image;
import com.zalnonex.oemp.webview.JsMessage;
import com.zalnonex.oemp.webview.RouteData;
import com.zalnonex.oemp.webview.SoftKeyboardStateWatcher;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigWebViewActivity extends BaseActivity implements View.OnClickListener {
    Toolbar toolbar;
    ImageView ivToolbarBack;
    TextView tvToolbarTitle;
    View statusBar;
    TextView tvToolbarOperation;
    ImageView ivToolbarMore;
    WebView webView;
    ConfigJsInterface jsInterface;
    /**
     * When destroy is true and destroyCb is non-empty, a back press runs destroyCb in the page
     * instead of finishing the activity.
     */
    boolean destroy;
    String destroyCb;
    /**
     * Created fresh in initData and filled with the token, the Intent's "params" and, for some
     * titles, id/commonId from processUrl; it is sent to the page on every onPageFinished.
     */
    Map<String, Object> initParam;
    /**
     * Created lazily by setToolbarMoreData, so it stays null until an option list arrives from the
     * Intent or the page.
     */
    FormToolbarMorePopup toolbarMorePopup;
    ViewGroup layoutRoot;

    /**
     * onActivityResult tests these codes with independent if statements rather than else-if, so
     * each value must stay distinct or one result would run two branches.
     */
    public int CHOOSE_PICTURE = 200;
    public int CHOOSE_FILE = 300;
    public int CHOOSE_PEOPLE = 400;
    public int CHOOSE_RELEVANCE = 500;
    public int CHOOSE_RELEVANCE_CONTRACT = 600;
    public int CHOOSE_RELEVANCE_APPROVE = 700;
    public int CHOOSE_DEPARTMENT = 800;
    // 选择公司
    public int CHOOSE_COMPANY = 901;
    // 选择职级
    public int CHOOSE_JOB = 902;
    // 选择岗位
    public int CHOOSE_TITLE = 903;
    // 选择表单
    public int CHOOSE_FORM = 1000;
    // 级联
    public int CHOOSE_CASCADER = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes this activity to the Aria callbacks annotated below; the matching unRegister
        // in onDestroy stops delivery once the activity is gone.
        Aria.download(this).register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the page on every resume; this relies on initData having already created
        // jsInterface.
        jsInterface.putOnResume();
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        // Whatever was stored as the task's extend field is echoed back as "index", so the page
        // can tell which of its downloads finished; the bridge receives a JSON object with index
        // and state keys.
        String extendField = task.getExtendField();
        showToast("已保存到 " + task.getDownloadPath());
        Map<String, String> param = new HashMap<>();
        param.put("index", extendField);
        param.put("state", "RESOLVED");
        jsInterface.downloadComplete(GsonUtils.GsonToString(param));
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        // Same report as taskComplete, but with state REJECTED, so the page handles success and
        // failure through a single callback.
        String extendField = task.getExtendField();
        showToast("下载失败");
        Map<String, String> param = new HashMap<>();
        param.put("index", extendField);
        param.put("state", "REJECTED");
        jsInterface.downloadComplete(GsonUtils.GsonToString(param));
    }

    @Override
    protected void initView() {
        initStatusBar();
        // On API 23 and above the layout extends under the status bar with dark icons; the
        // statusBar view in the layout fills that strip and is colored together with the toolbar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        ivToolbarBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        statusBar = findViewById(R.id.view_status_bar);
        tvToolbarOperation = (TextView) findViewById(R.id.tv_toolbar_operation);
        ivToolbarMore = (ImageView) findViewById(R.id.iv_toolbar_more);
        // initData uses every view found here, so initView has to run before initData.
        webView = (WebView) findViewById(R.id.wb_common);
        layoutRoot = (ViewGroup) findViewById(R.id.layout_webview_root);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        ivToolbarMore.setOnClickListener(this);
        initParam = new HashMap<>();
        Intent intent = getIntent();
        // Without an Intent nothing below runs: no URL is loaded and the bridge is not created.
        if (intent == null) return;

        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            String title = intent.getStringExtra("title");
            tvToolbarTitle.setText(title);
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("navbarColor"))) {
            String navbarColor = intent.getStringExtra("navbarColor");
            // parseColor takes strings such as "#3388FF"; the same color is applied to the toolbar
            // and the status bar strip so they look like one bar.
            toolbar.setBackgroundColor(Color.parseColor(navbarColor));
            statusBar.setBackgroundColor(Color.parseColor(navbarColor));
        }
        destroy = intent.getBooleanExtra("destroy", false);
        destroyCb = intent.getStringExtra("destroyCb");
        // processUrl reads the title back from tvToolbarTitle, which is why the title is set above
        // before this call.
        String url = processUrl(intent);
        // The cache choice is made here, before the first load, based on the launch URL.
        initWebView(webView, enableCache(url));
        jsInterface = new ConfigJsInterface(this, webView);

        // Exposes jsInterface to page script under the name "oemp"; it is registered before
        // loadUrl so the first page already has it.
        webView.addJavascriptInterface(jsInterface, "oemp");
        // The token goes in before the injected params, so a "token" key inside the Intent's
        // params JSON overrides the stored token.
        String token = SPUtils.getInstance("personal").getString("token");
        initParam.put("token", token);
        //解析全局注入的params 数据
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("params"))) {
            // Parsed as a generic map, so numbers become Doubles with Gson; for example
            // {"count":2} ends up with count mapped to 2.0.
            Map<String, Object> globParams = GsonUtils.GsonToBean(getIntent().getStringExtra("params"), new TypeToken<Map<String, Object>>() {
            });
            if (globParams != null) {
                initParam.putAll(globParams);
            }
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                boolean isImgList = url.contains("imgList");
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Logger.e(webResourceError.toString());
                dismissLoading();
                // Errors on sub-resources such as images or scripts are only logged. Only a
                // main-frame failure, or a null request, shows the blocking dialog.
                if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) {
                    return;
                }
                AlertDialog dialog = new AlertDialog(ConfigWebViewActivity.this);
                dialog.setTitle("提示");
                dialog.setContent("程序内部错误！");
                // The dialog cannot be dismissed by back or an outside tap, so its positive
                // button, which finishes the activity, is the only way out.
                dialog.setCancelable(false);
                dialog.setPositiveClick(new AlertDialog.onPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }
                });
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                dismissLoading();
                // Runs after every finished load, including same-site navigations loaded below, so
                // each page gets initParam again.
                jsInterface.putToken(initParam);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                SoftKeyboardUtil.hideSoftKeyboard(ConfigWebViewActivity.this);
                // 别的站点不在本页打开（不给桥和令牌），交给系统浏览器
                if (!UrlUtils.isSameSite(url, request.getUrl().toString())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
                    } catch (ActivityNotFoundException e) {
                        // 没有可处理该链接的应用
                    }
                    return true;
                }
                // Same-site links are loaded explicitly in this WebView, so they keep the bridge,
                // and onPageFinished resends initParam.
                webView.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        // Only non-approval pages reach this point; clearCache(true) also removes cached files on
        // disk before the load.
        if (!enableCache(url)) {
            webView.clearCache(true);
        }
        webView.loadUrl(url);
        // If the Intent has no "optionList", setToolbarMoreData is never called and the toolbar
        // stays as the layout defines it.
        ArrayList<RouteData> list = (ArrayList<RouteData>) intent.getSerializableExtra("optionList");
        if (list != null) {
            setToolbarMoreData(list);
        }
        // Watches the root layout. Only closing the keyboard is reported, by calling
        // window.app.handleKeyBoard() in the page; opening is ignored.
        SoftKeyboardStateWatcher watcher = new SoftKeyboardStateWatcher(layoutRoot, this);
        watcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {

            }

            @Override
            public void onSoftKeyboardClosed() {
                jsInterface.callJs("window.app.handleKeyBoard()", null);
            }
        });
    }

    // 仅审批入口页面启用缓存
    private boolean enableCache(String url) {
        if (url.contains("/h5/dist/view/approvalEntrance/")) {
            return true;
        }
        return false;
    }

    /**
     * The branches are chosen by the displayed title text. For "用车" the formId is appended with no
     * separator, so ".../detail?id=" plus "42" becomes ".../detail?id=42". For "收货" and "运费" the
     * URL is left unchanged and formId/uniqueId go into initParam as id and commonId.
     */
    private String processUrl(Intent intent) {
        String url = intent.getStringExtra("url");
        if ("用车".equals(tvToolbarTitle.getText().toString())) {
            String formId = intent.getStringExtra("formId");

            if (!TextUtils.isEmpty(formId)) {
                url = url + formId;
            }
        }
        if ("收货".equals(tvToolbarTitle.getText().toString())) {
            String formId = intent.getStringExtra("formId");
            String uniqueId = intent.getStringExtra("uniqueId");
            initParam.put("id", formId);
            initParam.put("commonId", uniqueId);
        }
        if ("运费".equals(tvToolbarTitle.getText().toString())) {
            String formId = intent.getStringExtra("formId");
            String uniqueId = intent.getStringExtra("uniqueId");
            initParam.put("id", formId);
            initParam.put("commonId", uniqueId);
        }
        Logger.d(url);
        return url;
    }

    private void setToolbarMoreData(List<RouteData> optionList) {
        if (toolbarMorePopup == null) {
            toolbarMorePopup = new FormToolbarMorePopup(this);
        }
        // Clearing first means a repeated call from changeToolbarMore replaces the options instead
        // of appending to them.
        toolbarMorePopup.clear();
        for (final RouteData one : optionList) {
            toolbarMorePopup.addCustomItem(one.getName(), one.getColor(), one.getImage(), one.getIconUrl(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each item runs its own script callback; the final loop variable is captured
                    // per item.
                    jsInterface.callJs(one.getCb(), null);
                }
            });
        }
        changeToolbarMoreStatus();
    }

    /**
     * With exactly one item, it is shown inline as a text or image button that carries that item's
     * click handler. With more than one, only the overflow icon is shown, and with none both are
     * hidden.
     */
    public void changeToolbarMoreStatus() {
        if (toolbarMorePopup.getItemCount() == 1) {
            ivToolbarMore.setVisibility(View.GONE);
            // A zero image means no drawable resource, so the title is shown instead and
            // setBackgroundResource(0) removes any image left over from an earlier option set.
            if (toolbarMorePopup.getFirstItem().getImage() != 0) {
                tvToolbarOperation.setBackgroundResource(toolbarMorePopup.getFirstItem().getImage());
                tvToolbarOperation.setText("");
            } else {
                tvToolbarOperation.setBackgroundResource(0);
                tvToolbarOperation.setText(toolbarMorePopup.getFirstItem().getTitle());
                // The text color changes only when the item defines one; otherwise the previous
                // color stays.
                if (!TextUtils.isEmpty(toolbarMorePopup.getFirstItem().getTitleColor())) {
                    tvToolbarOperation.setTextColor(Color.parseColor(toolbarMorePopup.getFirstItem().getTitleColor()));
                }
            }
            tvToolbarOperation.setOnClickListener(toolbarMorePopup.getFirstItem().getOnClickListener());
            tvToolbarOperation.setVisibility(View.VISIBLE);
        } else if (toolbarMorePopup.getItemCount() > 1) {
            tvToolbarOperation.setVisibility(View.GONE);
            ivToolbarMore.setVisibility(View.VISIBLE);
        } else {
            tvToolbarOperation.setVisibility(View.GONE);
            ivToolbarMore.setVisibility(View.GONE);
        }
    }


    private void initWebView(WebView mWebView, boolean enableCache) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setMixedContentMode(0);
        webSettings.setJavaScriptEnabled(true);//支持js
        if (!enableCache) {
            // 不使用缓存
            webSettings.setCacheMode(2);
            webSettings.setAppCacheEnabled(false);
        }
        webSettings.setDisplayZoomControls(false);//去掉QQ的放大缩小控件
        webSettings.setBuiltInZoomControls(false);
        // Fixing the text zoom at 100 keeps the system font scale from resizing the page's text.
        webSettings.setTextZoom(100);
        webSettings.setAllowFileAccess(true);
        //设置自定义的UA
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "oemp/");
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        //隐藏滚动条
        if (mWebView.getX5WebViewExtension() != null) {
            mWebView.getX5WebViewExtension().setHorizontalScrollBarEnabled(false);
            mWebView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.iv_toolbar_more:
                toolbarMorePopup.showPopupWindow();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In this mode the back key does not finish the activity here; control passes to the
        // page's callback.
        if (destroy && !TextUtils.isEmpty(destroyCb)) {
            jsInterface.callJs(destroyCb, null);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled image pick is reported before the RESULT_OK filter below, which would
        // otherwise return without telling the page.
        if (resultCode == RESULT_CANCELED && requestCode == ImagePicker.RC_IMAGE_PICKER) {
            jsInterface.cancelChoosePic();
        }
        // Every branch below reads data, so only successful results continue.
        if (resultCode != RESULT_OK) return;
        if (requestCode == CHOOSE_FILE) {
            ArrayList<NormalFile> docPaths = data.getParcelableArrayListExtra("ResultPickFILE");
            List<String> pathList = new ArrayList<>();
            for (NormalFile docPath : docPaths) {
                pathList.add(docPath.getPath());
            }
            jsInterface.uploadFile(pathList);
        }
        if (requestCode == CHOOSE_PICTURE) {
            // A camera result without extras still answers the page, with an empty list, so its
            // pending pick is resolved.
            if (data.getExtras() == null) {
                jsInterface.uploadPicture(new ArrayList<String>());
                return;
            }
            ArrayList<String> list = data.getExtras().getStringArrayList("cameraPicList");
            jsInterface.uploadPicture(list);
        }
        // ImagePicker decides from its own request code, so this runs independently of the
        // CHOOSE_PICTURE branch above.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Get a list of picked images
            List<Image> images = ImagePicker.getImages(data);
            ArrayList<String> list = new ArrayList<>();
            for (Image img : images) {
                list.add(img.getPath());
            }
            jsInterface.uploadPicture(list);
        }

        if (requestCode == CHOOSE_PEOPLE) {
            ArrayList list = (ArrayList) data.getSerializableExtra("people");
            jsInterface.uploadPeople(list);
        }
        if (requestCode == CHOOSE_RELEVANCE) {
            // The single item is wrapped in a list so the page receives the same JSON array shape
            // as the contract and approval results.
            Relevance item = (Relevance) data.getSerializableExtra("relevanceItem");
            List<Relevance> items = new ArrayList<>();
            items.add(item);
            jsInterface.uploadRelevance(GsonUtils.GsonToString(items));
        }
        if (requestCode == CHOOSE_RELEVANCE_CONTRACT) {
            ArrayList list = (ArrayList) data.getSerializableExtra("contract");
            jsInterface.uploadRelevance(GsonUtils.GsonToString(list));
        }
        if (requestCode == CHOOSE_RELEVANCE_APPROVE) {
            ArrayList formList = (ArrayList) data.getSerializableExtra("form");
            jsInterface.uploadRelevance(GsonUtils.GsonToString(formList));
        }
        if (requestCode == CHOOSE_DEPARTMENT) {
            List result = (List) data.getSerializableExtra("department");
            jsInterface.uploadDepartment(GsonUtils.GsonToString(result));
        }
        // Post, post level and company selections all return through uploadCompany, each
        // serialized from its own extra.
        if (requestCode == CHOOSE_TITLE) {
            List result = (List) data.getSerializableExtra("post");
            jsInterface.uploadCompany(GsonUtils.GsonToString(result));
        }
        if (requestCode == CHOOSE_JOB) {
            List result = (List) data.getSerializableExtra("postlevel");
            jsInterface.uploadCompany(GsonUtils.GsonToString(result));
        }
        if (requestCode == CHOOSE_COMPANY) {
            List result = (List) data.getSerializableExtra("company");
            jsInterface.uploadCompany(GsonUtils.GsonToString(result));
        }
        if (requestCode == CHOOSE_FORM) {
            List result = (List) data.getSerializableExtra("form");
            jsInterface.uploadForm(GsonUtils.GsonToString(result));
        }

        if (requestCode == CHOOSE_CASCADER) {
            String name = data.getStringExtra("projectName");
            String id = data.getStringExtra("projectId");
            HashMap<String, String> params = new HashMap<>();
            // A missing or empty name is replaced by the label "不关联至项目", while the id is passed
            // through unchanged, even when it is null.
            params.put("name", TextUtils.isEmpty(name) ? "不关联至项目" : name);
            params.put("id", id);
            jsInterface.uploadRelevance(GsonUtils.GsonToString(params));
        }
    }


    /**
     * Lets the page replace the toolbar options at runtime, using the same path as the Intent's
     * optionList.
     */
    public void changeToolbarMore(JsMessage message) {
        List<RouteData> list = message.getOptionList();
        setToolbarMoreData(list);
    }

    public void changeToolBar(String title_text, String title_text_color, String nav_bar_color) {
        // The title is set outside the try, so it is applied even when a color fails to parse. A
        // bad text color skips the nav bar color and shows the toast instead.
        tvToolbarTitle.setText(title_text);
        try {
            if (!TextUtils.isEmpty(title_text_color))
                tvToolbarTitle.setTextColor(Color.parseColor(title_text_color));
            if (!TextUtils.isEmpty(nav_bar_color)) {
                toolbar.setBackgroundColor(Color.parseColor(nav_bar_color));
                statusBar.setBackgroundColor(Color.parseColor(nav_bar_color));
            }
        } catch (Exception e) {
            Toast.makeText(this, "非法的颜色参数", Toast.LENGTH_SHORT).show();
        }
    }

    public void showHolidayList(final List<Holiday> holidayList, final String messageCb) {
        final List<String> leaveList = new ArrayList<>();
        for (Holiday holiday : holidayList) {
            leaveList.add(holiday.getName());
        }
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("请选择请假类型");
        // The list is built in holidayList order, so the tapped index "which" selects the matching
        // Holiday.
        builder.setItems(leaveList.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Holiday holiday = holidayList.get(which);
                // Builds a JS object literal and puts it where the quoted placeholder "@" appears
                // in the callback. For example, pick("@") with id 5 and name 年假 becomes
                // pick({id:"5",name:"年假"}).
                String leaveHoliday = "{id:\"" + escapeJs(holiday.getId()) + "\",name:\"" + escapeJs(holiday.getName()) + "\"}";
                jsInterface.callJs(messageCb.replace("\"@\"", leaveHoliday), null);
            }
        });
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // 转义后放入 JS 字符串字面量
    private static String escapeJs(Object value) {
        // Backslashes are escaped first so that the backslashes added by later replacements are
        // not doubled; for example a"b becomes a\"b. A null value becomes the text "null" through
        // String.valueOf.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * Public entry for other code to run script in this page through the bridge without a
     * callback.
     */
    public void callJs(String js) {
        jsInterface.callJs(js, null);
    }

}
