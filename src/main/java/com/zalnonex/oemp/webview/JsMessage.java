/*
 * Collects every argument any bridge call may carry into one flat class. Each call fills only the
 * fields it uses, and the rest keep their defaults: null for objects, false for booleans and 0 for
 * ints. params and printData keep Gson JsonElement trees whose shape the handler must inspect. The
 * nested lists reuse RouteData for toolbar options and DownloadFile for downloads.
 */
package com.zalnonex.oemp.webview;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * Argument of a call from the web page to the "oemp" bridge, parsed from its JSON. cb is the
 * script to run with the result; data, defaultData, branch and messageModel come as JSON text,
 * params and printData as JSON values.
 */
public class JsMessage {

    private String cb;
    private String type;
    private String title;
    private String content;
    private String placeholder;
    /**
     * A primitive boolean, so an absent value reads as false and a call cannot tell "not sent"
     * from false.
     */
    private boolean require;
    /**
     * data, defaultData and branch are strings, not objects, so a handler must parse each one
     * again and deal with null or malformed text itself.
     */
    private String data;
    private String defaultData;
    private String branch;
    private String style;
    private String id;
    private String key;
    private String applicationId;
    private String url;
    private String path;
    private String navbarColor;
    private String tintColor;
    /**
     * Typed as RouteData rather than Option, so the items parsed here are already the type handed
     * on with a route.
     */
    private List<RouteData> optionList;
    /**
     * params and printData stay generic: a handler may receive an object, an array, a primitive or
     * null, and must check which before reading.
     */
    private JsonElement params;
    private boolean destroy;
    private String destroyCb;
    /**
     * Like destroy, falls back to false when a call leaves it out, as every primitive boolean here
     * does.
     */
    private boolean stopOnFirstNative;
    /**
     * fileList and urlList stay null, not empty, when a call omits them, so a handler must check
     * for null before iterating.
     */
    private List<DownloadFile> fileList;
    private List<String> urlList;
    /**
     * select and number are ints, so a missing value reads as 0, the same as an explicit 0. A JSON
     * number with a fraction such as 1.5 cannot be read into them and makes parsing fail.
     */
    private int select;
    private int number;
    /**
     * hour and min are Strings while select and number are ints, so a time arrives as text that
     * the handler must parse and range-check itself.
     */
    private String hour;
    private String min;
    private String messageModel;
    private String iconpath;
    private String webpath;
    private String viewModel;
    private String tip;
    /**
     * Kept as a JsonElement, like params; this class does not convert it into PrintItem or any
     * other typed form.
     */
    private JsonElement printData;

    public String getCb() {
        return cb;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isRequire() {
        return require;
    }

    public void setRequire(boolean require) {
        this.require = require;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDefaultData() {
        return defaultData;
    }

    public void setDefaultData(String defaultData) {
        this.defaultData = defaultData;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getNavbarColor() {
        return navbarColor;
    }

    public void setNavbarColor(String navbarColor) {
        this.navbarColor = navbarColor;
    }

    public String getTintColor() {
        return tintColor;
    }

    public void setTintColor(String tintColor) {
        this.tintColor = tintColor;
    }

    public List<RouteData> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<RouteData> optionList) {
        this.optionList = optionList;
    }

    public JsonElement getParams() {
        return params;
    }

    public void setParams(JsonElement params) {
        this.params = params;
    }

    public boolean isDestroy() {
        return destroy;
    }

    public void setDestroy(boolean destroy) {
        this.destroy = destroy;
    }

    public String getDestroyCb() {
        return destroyCb;
    }

    public void setDestroyCb(String destroyCb) {
        this.destroyCb = destroyCb;
    }

    public boolean isStopOnFirstNative() {
        return stopOnFirstNative;
    }

    public void setStopOnFirstNative(boolean stopOnFirstNative) {
        this.stopOnFirstNative = stopOnFirstNative;
    }

    public List<DownloadFile> getFileList() {
        return fileList;
    }

    public void setFileList(List<DownloadFile> fileList) {
        this.fileList = fileList;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMessageModel() {
        return messageModel;
    }

    public void setMessageModel(String messageModel) {
        this.messageModel = messageModel;
    }

    public String getIconpath() {
        return iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public String getWebpath() {
        return webpath;
    }

    public void setWebpath(String webpath) {
        this.webpath = webpath;
    }

    public String getViewModel() {
        return viewModel;
    }

    public void setViewModel(String viewModel) {
        this.viewModel = viewModel;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public JsonElement getPrintData() {
        return printData;
    }

    public void setPrintData(JsonElement printData) {
        this.printData = printData;
    }
}
