/*
 * Shows a web page inside a native toolbar screen and connects it to native pickers, downloads and
 * dialogs through a JsInterface that page scripts reach as oemp. initData relies on the views that
 * initView finds. It reads the launching Intent (title, colors, url, params, option list), sets up
 * the WebView and loads the page. After each page finishes loading, initParam (the stored token
 * plus the Intent params) is pushed to the page. Picker results come back through
 * onActivityResult, keyed by the CHOOSE_* request codes, and are handed to jsInterface, mostly as
 * JSON. Aria download outcomes are reported back as index/state JSON.
 */
package com.zalnonex.oemp.webview;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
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

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    Toolbar toolbar;
    ImageView ivToolbarBack;
    TextView tvToolbarTitle;
    View statusBar;
    TextView tvToolbarOperation;
    ImageView ivToolbarMore;
    WebView webView;
    /**
     * Holds the values sent to every loaded page: the token, the Intent params, and the
     * id/commonId that processUrl adds for some titles.
     */
    Map<String, Object> initParam;
    FormToolbarMorePopup toolbarMorePopup;
    ViewGroup layoutRoot;
    /**
     * When destroy is true and destroyCb is non-empty, back presses run this JS callback instead
     * of finishing the activity.
     */
    boolean destroy;
    String destroyCb;
    JsInterface jsInterface;
    /**
     * onActivityResult tests each of these codes in its own if. A code equal to another picker's
     * request code, including ImagePicker's, would therefore trigger two branches for one result.
     */
    public int CHOOSE_PICTURE = 200;
    public int CHOOSE_FILE = 300;
    public int CHOOSE_PEOPLE = 400;
    public int CHOOSE_RELEVANCE = 500;
    public int CHOOSE_RELEVANCE_CONTRACT = 600;
    public int CHOOSE_RELEVANCE_APPROVE = 700;
    public int CHOOSE_DEPARTMENT = 800;
    public int CHOOSE_COMPANY = 901;
    public int CHOOSE_JOB = 902;
    public int CHOOSE_TITLE = 903;
    public int CHOOSE_FORM = 1000;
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
        // Registering lets Aria deliver events to the @Download-annotated methods below. The
        // matching unRegister in onDestroy ends that delivery.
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
        // Tells the page the screen is visible again. jsInterface is only created in initData,
        // which must have run first.
        jsInterface.putOnResume();
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        String extendField = task.getExtendField(); //获取设置的扩展字段的数据
        // The extend field set when the download was started is echoed back as index. For extend
        // field "3" the page receives a JSON object with index "3" and state RESOLVED.
        showToast("已保存到 " + task.getDownloadPath());
        Map<String, String> map = new HashMap<>();
        map.put("index", extendField);
        map.put("state", "RESOLVED");
        jsInterface.downloadComplete(GsonUtils.GsonToString(map));
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        // Uses the same JSON shape as taskComplete but with state REJECTED, so the page handles
        // both outcomes through downloadComplete.
        String extendField = task.getExtendField(); //获取设置的扩展字段的数据
        showToast("下载失败");
        Map<String, String> map = new HashMap<>();
        map.put("index", extendField);
        map.put("state", "REJECTED");
        jsInterface.downloadComplete(GsonUtils.GsonToString(map));
    }

    @Override
    protected void initView() {
        initStatusBar();
        // On API 23+ the content is drawn under the status bar with dark icons. The statusBar
        // view, colored in initData, fills that strip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        ivToolbarBack = (ImageView) findViewById(R.id.iv_toolbar_back);
        tvToolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        statusBar = findViewById(R.id.view_status_bar);
        tvToolbarOperation = (TextView) findViewById(R.id.tv_toolbar_operation);
        ivToolbarMore = (ImageView) findViewById(R.id.iv_toolbar_more);
        webView = (WebView) findViewById(R.id.wb_common);
        layoutRoot = (ViewGroup) findViewById(R.id.layout_webview_root);
    }

    @Override
    protected void initData() {
        ivToolbarBack.setOnClickListener(this);
        ivToolbarMore.setOnClickListener(this);
        initParam = new HashMap<>();
        Intent intent = getIntent();
        // Without an Intent, initData stops here: no bridge is created and no page is loaded.
        if (intent == null) return;
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            String msgTitle = intent.getStringExtra("title");
            tvToolbarTitle.setText(msgTitle);
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("navbarColor"))) {
            String navbarColor = intent.getStringExtra("navbarColor");
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB. The same color goes on
            // the toolbar and the status bar strip so they match.
            toolbar.setBackgroundColor(Color.parseColor(navbarColor));
            statusBar.setBackgroundColor(Color.parseColor(navbarColor));
        }
        destroy = intent.getBooleanExtra("destroy", false);
        destroyCb = intent.getStringExtra("destroyCb");
        // processUrl compares against the title text set just above and writes into initParam, so
        // it must run after both of them.
        String url = processUrl(intent);
        initWebView(webView, enableCache(url));

        jsInterface = new JsInterface(this, webView);
        webView.addJavascriptInterface(jsInterface, "oemp");
        String token = SPUtils.getInstance("personal").getString("token");
        initParam.put("token", token);
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("params"))) {
            // Gson parses params as a generic map, so JSON numbers arrive as Double. putAll
            // overrides earlier keys: params {"id":"7"} replaces the id that processUrl stored.
            Map<String, Object> myMap = GsonUtils.GsonToBean(getIntent().getStringExtra("params"), new TypeToken<Map<String, Object>>() {
            });
            if (myMap != null) {
                initParam.putAll(myMap);
            }
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // Tests the url captured when the activity started, not the url now loading. The
                // choice is fixed for the whole session.
                if (!url.contains("imgList")) {//图片预览时不显示加载框
                    showLoading();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Logger.e(webResourceError.getDescription().toString());
                dismissLoading();
                // 忽略加载失败 使其访问不通时依然显示网页
                if (webResourceError.getErrorCode() == -15) {
                    return;
                }
                // Failures of subresources are ignored. Only main-frame errors, or a null request,
                // reach the blocking dialog, which finishes the activity when confirmed.
                if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) {
                    return;
                }
                AlertDialog dialog = new AlertDialog(WebViewActivity.this);
                dialog.setTitle("提示");
                dialog.setContent("程序内部错误！");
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
                // Runs after every finished load, including same-site links loaded below, so each
                // new page receives the token and params again.
                jsInterface.putToken(initParam);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // The soft keyboard is hidden before either branch, so it closes whether the link
                // opens here or externally.
                SoftKeyboardUtil.hideSoftKeyboard(WebViewActivity.this);
                // 别的站点不在本页打开（不给桥和令牌），交给系统浏览器
                if (!UrlUtils.isSameSite(url, webResourceRequest.getUrl().toString())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, webResourceRequest.getUrl()));
                    } catch (ActivityNotFoundException e) {
                        // 没有可处理该链接的应用
                    }
                    return true;
                }
                // Same-site links are loaded into this WebView by hand. Returning true stops the
                // default handling from loading them a second time.
                webView.loadUrl(webResourceRequest.getUrl().toString());
                return true;
            }
        });
        if (!enableCache(url)) {
            webView.clearCache(true);
        }
        webView.loadUrl(url);
        // If the Intent has no option list, toolbarMorePopup stays null until the page calls
        // changeToolbarMore.
        ArrayList<RouteData> list = (ArrayList<RouteData>) intent.getSerializableExtra("optionList");
        if (list != null)
            setToolbarMoreData(list);
        SoftKeyboardStateWatcher softKeyboardStateWatcher = new SoftKeyboardStateWatcher(layoutRoot, WebViewActivity.this);
        // 注册一个监听器
        softKeyboardStateWatcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Only the closing event is forwarded, letting page script react through
                // window.app.handleKeyBoard. Opening is ignored.
                jsInterface.callJs("window.app.handleKeyBoard()", null);
            }
        });
    }

    private boolean enableCache(String url) {
        if (url.contains("/h5/dist/view/approvalEntrance/")) {
            return true;//开启表单缓存
        }
        return true;
    }

    /**
     * Picks the URL and extra params by the toolbar title. For "用车" a formId of "42" turns a url
     * ending in "?id=" into one ending in "?id=42". For "收货" and "运费" the url is unchanged, and
     * formId/uniqueId go into initParam as id/commonId, reaching the page through putToken.
     */
    private String processUrl(Intent intent) {
        String url = intent.getStringExtra("url");
        if ("用车".equals(tvToolbarTitle.getText().toString())) {
            String formId = intent.getStringExtra("formId");
            if (!TextUtils.isEmpty(formId)) {
                url += formId;
            }
        }
        if ("收货".equals(tvToolbarTitle.getText().toString())) {
            String formId = intent.getStringExtra("formId");
            String uniqueId = intent.getStringExtra("uniqueId");
            initParam.put("id", formId);//收货的formId等同于id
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

    /**
     * The popup is created once and cleared on each call, so a new option list replaces the old
     * one rather than adding to it. Each item's click runs its cb string as JavaScript.
     */
    private void setToolbarMoreData(List<RouteData> optionList) {
        if (toolbarMorePopup == null)
            toolbarMorePopup = new FormToolbarMorePopup(this);
        toolbarMorePopup.clear();
        for (RouteData one : optionList) {
            toolbarMorePopup.addCustomItem(one.getName(), one.getColor(), one.getImage(), one.getIconUrl(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jsInterface.callJs(one.getCb(), null);
                }
            });
        }
        changeToolbarMoreStatus();
    }


    /**
     * With exactly one item, that item is shown inline as tvToolbarOperation (its image if the
     * resource is non-zero, otherwise its title) and the more icon is hidden. With several items
     * only the more icon shows, and it opens the popup. With none, both are hidden.
     * toolbarMorePopup must already exist.
     */
    public void changeToolbarMoreStatus() {
        if (toolbarMorePopup.getItemCount() == 1) {
            ivToolbarMore.setVisibility(View.GONE);
            if (toolbarMorePopup.getFirstItem().getImage() != 0) {
                tvToolbarOperation.setBackgroundResource(toolbarMorePopup.getFirstItem().getImage());
                // Clearing the text keeps an earlier title from being drawn over the image.
                tvToolbarOperation.setText("");
            } else {
                // Resetting the background removes an image left by a previous single item.
                tvToolbarOperation.setBackgroundResource(0);
                tvToolbarOperation.setText(toolbarMorePopup.getFirstItem().getTitle());
                if (!TextUtils.isEmpty(toolbarMorePopup.getFirstItem().getTitleColor())) {
                    tvToolbarOperation.setTextColor(Color.parseColor(toolbarMorePopup.getFirstItem().getTitleColor()));
                }
            }
            // The inline button reuses the item's own listener, so it runs the same cb as the
            // popup entry would.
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

    private void initWebView(WebView webView, boolean openCache) {
        WebSettings webSettings = webView.getSettings();
        // 0: 始终允许混合内容
        webSettings.setMixedContentMode(0);
        // 设置允许运行js脚本
        webSettings.setJavaScriptEnabled(true);
        if (!openCache) {
            // 2: 不使用缓存
            webSettings.setCacheMode(2);
            webSettings.setAppCacheEnabled(false);
        }
        //WebView缩放 设置
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);

        //WebView缩放 设置按页面正常比例显示
        webSettings.setTextZoom(100);

        //设置文件访问：允许webview从当前webview的源中访问文件系统。
        webSettings.setAllowFileAccess(true);

        String ua = webSettings.getUserAgentString();
        // The marker is appended straight after the existing user agent, with no separating space.
        webSettings.setUserAgentString(ua + "oemp/");
        webSettings.setLoadsImagesAutomatically(true);
        // Guarded because the extension object can be null, in which case the scrollbar settings
        // are skipped.
        if (webView.getX5WebViewExtension() != null) {
            webView.getX5WebViewExtension().setHorizontalScrollBarEnabled(false);
            webView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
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
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // The page's callback then decides whether and how to close, so this branch does not
        // finish the activity itself.
        if (destroy && !TextUtils.isEmpty(destroyCb)) {
            jsInterface.callJs(destroyCb, null);
        } else {
            finish();
        }
    }

    /**
     * activity回掉 获取图片
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an image picker cancel is reported to the page. A cancel from any other picker gets
        // no reply.
        if (RESULT_CANCELED == resultCode && requestCode == ImagePicker.RC_IMAGE_PICKER) {
            jsInterface.cancelChoosePic();
        }
        // 仅处理 RESULT_OK (-1) 的结果
        if (resultCode != RESULT_OK) {
            return;
        }
        // These checks are independent ifs. For a given code only the branches whose condition
        // matches run.
        if (requestCode == CHOOSE_FILE) {
            // The file picker returns NormalFile entries under "ResultPickFILE", and only their
            // paths are forwarded.
            ArrayList<NormalFile> list = data.getParcelableArrayListExtra("ResultPickFILE");
            List<String> filePathList = new ArrayList<>();
            for (NormalFile normalFile : list) {
                filePathList.add(normalFile.getPath());
            }
            jsInterface.uploadFile(filePathList);
        }
        if (requestCode == CHOOSE_PICTURE) {
            // A result with no extras still answers the page, with an empty list.
            if (data.getExtras() == null) {
                jsInterface.uploadPicture(new ArrayList<>());
                return;
            }
            ArrayList<String> list = data.getExtras().getStringArrayList("cameraPicList");
            jsInterface.uploadPicture(list);
        }
        // ImagePicker decides from its own request code whether this result is its own. Picked
        // images are forwarded as file paths.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // Get a list of picked images
            List<Image> images = ImagePicker.getImages(data);
            ArrayList<String> pathList = new ArrayList<>();
            // do stuffs with the images
            for (Image image : images) {
                pathList.add(image.getPath());
            }
            jsInterface.uploadPicture(pathList);
        }
        if (requestCode == CHOOSE_PEOPLE) {
            // The people list is passed on as deserialized, without conversion to JSON.
            ArrayList list = (ArrayList) data.getSerializableExtra("people");
            jsInterface.uploadPeople(list);
        }
        if (requestCode == CHOOSE_RELEVANCE) {
            // A single Relevance is wrapped in a list so the page receives the same array shape as
            // the contract and approve results.
            Relevance relevance = (Relevance) data.getSerializableExtra("relevanceItem");
            List<Relevance> relevanceList = new ArrayList<>();
            relevanceList.add(relevance);
            jsInterface.uploadRelevance(GsonUtils.GsonToString(relevanceList));
        }
        if (requestCode == CHOOSE_RELEVANCE_CONTRACT) {
            ArrayList relevanceList = (ArrayList) data.getSerializableExtra("contract");
            jsInterface.uploadRelevance(GsonUtils.GsonToString(relevanceList));
        }
        if (requestCode == CHOOSE_RELEVANCE_APPROVE) {
            ArrayList relevanceList = (ArrayList) data.getSerializableExtra("form");
            jsInterface.uploadRelevance(GsonUtils.GsonToString(relevanceList));
        }
        if (requestCode == CHOOSE_DEPARTMENT) {
            List relevanceList = (List) data.getSerializableExtra("department");
            jsInterface.uploadDepartment(GsonUtils.GsonToString(relevanceList));
        }
        // Title, job and company results all go through uploadCompany and differ only in their
        // extra key: "post", "postlevel" or "company".
        if (requestCode == CHOOSE_TITLE) {
            List relevanceList = (List) data.getSerializableExtra("post");
            jsInterface.uploadCompany(GsonUtils.GsonToString(relevanceList));
        }
        if (requestCode == CHOOSE_JOB) {
            List relevanceList = (List) data.getSerializableExtra("postlevel");
            jsInterface.uploadCompany(GsonUtils.GsonToString(relevanceList));
        }
        if (requestCode == CHOOSE_COMPANY) {
            List relevanceList = (List) data.getSerializableExtra("company");
            jsInterface.uploadCompany(GsonUtils.GsonToString(relevanceList));
        }
        if (requestCode == CHOOSE_FORM) {
            List relevanceList = (List) data.getSerializableExtra("form");
            jsInterface.uploadForm(GsonUtils.GsonToString(relevanceList));
        }
        if (requestCode == CHOOSE_CASCADER) {
            String projectName = data.getStringExtra("projectName");
            String projectId = data.getStringExtra("projectId");
            Map<String, String> map = new HashMap<>();
            // When no project was picked, the name falls back to "不关联至项目" while id carries
            // whatever projectId was returned.
            map.put("name", TextUtils.isEmpty(projectName) ? "不关联至项目" : projectName);
            map.put("id", projectId);
            jsInterface.uploadRelevance(GsonUtils.GsonToString(map));
        }
    }


    /**
     * Called with a message from the page to replace the toolbar actions at runtime.
     */
    public void changeToolbarMore(JsMessage data) {
        setToolbarMoreData(data.getOptionList());
    }

    /**
     * The title is always applied. Both colors share one try, so if the text color fails to parse,
     * the navbar color is skipped too and only a toast appears.
     */
    public void changeToolBar(String title, String color, String navbarColor) {
        tvToolbarTitle.setText(title);
        try {
            if (!TextUtils.isEmpty(color)) {
                tvToolbarTitle.setTextColor(Color.parseColor(color));
            }
            if (!TextUtils.isEmpty(navbarColor)) {
                toolbar.setBackgroundColor(Color.parseColor(navbarColor));
                statusBar.setBackgroundColor(Color.parseColor(navbarColor));
            }
        } catch (Exception e) {
            Toast.makeText(this, "非法的颜色参数", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the holiday names as a list dialog. Item positions match holidayList order, so the
     * tapped index picks the holiday directly.
     */
    public void showHolidayList(List<Holiday> holidayList, String messageCb) {
        List<String> stringListString = new ArrayList<>();
        for (Holiday holiday : holidayList) {
            stringListString.add(holiday.getName());
        }
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("请选择请假类型");
        String[] strings = new String [stringListString.size()];
        builder.setItems(stringListString.toArray(strings), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Holiday holiday = holidayList.get(which);
                // 用 Gson 生成对象字面量，转义名称中的引号等字符
                Map<String, String> item = new HashMap<>();
                item.put("id", String.valueOf(holiday.getId()));
                item.put("name", String.valueOf(holiday.getName()));
                String json = GsonUtils.GsonToString(item);
                // messageCb carries a quoted "@" placeholder that is replaced by a JSON object. A
                // cb of app.pick("@") with holiday id 5 named Annual becomes app.pick followed by
                // an object with id "5" and name "Annual". The id is sent as a string.
                jsInterface.callJs(messageCb.replace("\"@\"", json), null);
            }
        });
        builder.create().show();
    }

    /**
     * Runs the script through the bridge with a null second argument, passing no result callback.
     */
    public void callJs(String jsStr) {
        jsInterface.callJs(jsStr, null);
    }
}
