/*
 * Sends the app's HTTP requests through one lazily created OkHttp client. Each public verb method
 * rebases the URL onto the configured root, adds eid and bearer-token headers and hands the
 * request to sendRequest. The post variants first serialize the body and encrypt it with settings
 * read from the serviceConfig preferences and cached in static fields. sendRequest runs the call
 * asynchronously, decrypts the response when its envelope says it is encrypted, and posts every
 * callback to the main thread, mapping HTTP and body codes to onSuccess or onFailure and ending
 * with onFinish except on the forced-logout path.
 */
package com.zalnonex.oemp.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zalnonex.oemp.base.BaseApplication;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.bean.ErrorBean;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.encrypt.EncryptBean;
import com.zalnonex.oemp.encrypt.EncryptHelper;
import com.zalnonex.oemp.login.LoginActivity;
import com.zalnonex.oemp.main.MainPresenter;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetClient {
    //单例模式
    private static NetClient netClient;
    /**
     * Built once in the constructor with 60-second timeouts and reused by every request.
     */
    private final OkHttpClient client;
    /**
     * Bound to the main looper; OkHttp callbacks arrive on a background thread, so all
     * DataCallback calls and UI work are posted through this handler.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    //加密标识
    private static boolean isEncrypt;
    /**
     * These encryption settings are static: the constructor fills them and getEncryptInfo
     * refreshes them before each encryption, so a changed serviceConfig takes effect on the next
     * post; sendRequest also reads envCert for decryption and to decide whether to reload remote
     * config.
     */
    private static String envCert;
    private static String rsaKey;


    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static NetClient getNetClient() {
        if (netClient == null) {
            netClient = new NetClient();
        }
        return netClient;
    }

    private NetClient() {
        client = initOkHttpClient();
        // Reads the initial encryption flag, environment identifier and key; the flag defaults to
        // false when unset.
        isEncrypt = SPUtils.getInstance("serviceConfig").getBoolean("interfaceEncryption", false);
        envCert = SPUtils.getInstance("serviceConfig").getString("envIdentifier");
        rsaKey = SPUtils.getInstance("serviceConfig").getString("key");

    }

    /**
     * 初始化OkHttpClient
     *
     * @return OkHttpClient
     */
    private OkHttpClient initOkHttpClient() {
        return new OkHttpClient.Builder()
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * get 请求
     *
     * @param url              请求的地址
     * @param params           请求参数
     * @param dataCallback     请求回调
     */

    public void get(String url, Map<String, Object> params, DataCallback dataCallback) {
        // Rebase the URL onto the current root so the api path can later be cut from it in
        // sendRequest.
        url = compareUrl(url);

        // Builds the query string by appending key=value& for each entry whose key and value are
        // both non-null, with values URL-encoded as UTF-8.
        StringBuilder sb = new StringBuilder(url);
        sb.append("?");

        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                //判断参数的合法性
                if (entry.getKey() != null && entry.getValue() != null) {
                    sb.append(entry.getKey().toString());
                    sb.append("=");
                    sb.append(encodeParam(entry.getValue().toString()));
                    sb.append("&");
                }
            }
        }
        // Dropping the last character removes the trailing & or, with no usable params, the lone
        // ?; e.g. {a=1, b="x y"} gives url?a=1&b=x+y, and null params give the URL unchanged.
        String urlFinal = sb.substring(0, sb.length() - 1);
        // The token is read from the personal preferences on every request, so a new login is
        // picked up without rebuilding the client.
        Request request = new Request.Builder()
                .url(urlFinal)
                .addHeader("Content-Type", "application/json")
                .addHeader("eid", getEid())
                .addHeader("Authorization", "Bearer " + SPUtils.getInstance("personal").getString("token"))
                .get()
                .build();
        sendRequest(request, dataCallback);
    }

    /**
     * post 请求
     *
     * @param url              请求的地址
     * @param params           请求参数,json
     * @param dataCallback     请求回调
     */
    public void post(String url, Map<String, Object> params, DataCallback dataCallback) {
        // Rebase first: the split below takes element 1 of the URL split on the root, so the URL
        // must contain the root.
        url = compareUrl(url);
        // The eid is computed once and reused for both encryption and the header, because each
        // getEid call can return a new timestamp-based value.
        String eid = getEid();
        //截取api头部、用于加密
        String api = url.split(URLs.ROOT)[1];

        FormBody.Builder builder = new FormBody.Builder();
        RequestBody requestBody;
        //拼接body
        String requestData = "";
        // Null params leave requestData empty, which skips encryption and sends an empty body.
        if (params != null) {
            requestData = GsonUtils.GsonToString(params);
        }

        //加密
        String data = "";
        // The timer brackets only getEncryptInfo and doEncrypt, and its result appears only in the
        // debug log.
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(requestData.trim())) {
            // Refresh the flag, identifier and key before encrypting; the flag is passed to
            // doEncrypt along with the data.
            getEncryptInfo();
            data = EncryptHelper.doEncrypt(requestData, envCert, api, eid, rsaKey, isEncrypt);
        }

        long endTime = System.currentTimeMillis();
        // With encryption on, the log shows api, eid, identifier and the body before and after
        // encryption; otherwise only the plain parameters.
        String s = "\n\napi:  " + api +
                "\n\neid： " + eid +
                "\n\n标识符:  " + envCert +
                "\n\n加密前参数内容： " + requestData +
                "\n\n加密后参数内容： " + data;
        Logger.d("当前为请求信息！"
                + "\n\n当前请求方式： post"
                + "\n\n\n\n所属接口： " + url
                + "\n\n是否加密： " + isEncrypt
                + (isEncrypt ? s :  ("\n\n参数内容： " + requestData))
                + "\n\n加密用时(ms)：  " + (endTime - startTime)
        );

        // The body is data, not requestData, so the output of doEncrypt is what is sent.
        requestBody = RequestBody.create(MediaType.parse("application/json"), data);

        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("eid", eid)
                .addHeader("Authorization", "Bearer " + SPUtils.getInstance("personal")
                        .getString("token"))
                .post(requestBody)
                .build();

        sendRequest(request, dataCallback);
    }

    /**
     * Same flow as the Map overload but takes ready-made JSON; a null or empty string skips
     * encryption and sends an empty body, while whitespace-only text is still encrypted because it
     * is not trimmed here.
     */
    public void post(String url, String json, DataCallback dataCallback) {
        url = compareUrl(url);
        String eid = getEid();
        //截取api头部、用于加密
        String api = url.split(URLs.ROOT)[1];

        String data = "";
        //加密
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(json)) {
            getEncryptInfo();
            data = EncryptHelper.doEncrypt(json, envCert, api, eid, rsaKey, isEncrypt);
        }

        long endTime = System.currentTimeMillis();
        String s = "\n\napi:  " + api +
                "\n\neid： " + eid +
                "\n\n标识符:  " + envCert +
                "\n\n加密前参数内容： " + json +
                "\n\n加密后参数内容： " + data;
        Logger.d("当前为请求信息！"
                + "\n\n当前请求方式： post"
                + "\n\n所属接口： " + url
                + "\n\n是否加密： " + isEncrypt
                + (isEncrypt ? s :  ("\n\n参数内容： " + json))
                + "\n\n加密用时(ms)：  " + (endTime - startTime)
        );

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("eid", eid)
                .addHeader("Authorization", "Bearer " + SPUtils.getInstance("personal").getString("token"))
                .post(requestBody)
                .build();
        sendRequest(request, dataCallback);


    }

    /**
     * put 请求
     *
     * @param url              请求的地址
     * @param params           请求参数
     * @param dataCallback     请求回调
     */
    public void put(String url, Map<String, Object> params, DataCallback dataCallback) {
        url = compareUrl(url);


        // Each entry with a non-null key and value becomes a form field through toString, so
        // nested objects are sent as their string form; this body is not encrypted.
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                //判断参数的合法性
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey().toString(), entry.getValue().toString());
                }
            }
        }
        FormBody body = builder.build();

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("eid", getEid())
                .addHeader("Authorization", "Bearer " + SPUtils.getInstance("personal").getString("token"))
                .put(body)
                .build();
        sendRequest(request, dataCallback);
    }

    /**
     * Sends the JSON string as it is, without encryption; getEid is called inline because no
     * encryption step has to share its value.
     */
    public void put(String url, String json, DataCallback dataCallback) {
        url = compareUrl(url);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("eid", getEid())
                .addHeader("Authorization", "Bearer " + SPUtils.getInstance("personal").getString("token"))
                .put(body)
                .build();

        sendRequest(request, dataCallback);
    }

    /**
     * PATCH with the same unencrypted JSON body and headers as the String put.
     */
    public void patch(String url, String json, DataCallback dataCallback) {
        url = compareUrl(url);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json")
                .addHeader("eid", getEid())
                .addHeader("Authorization", "Bearer " + SPUtils.getInstance("personal").getString("token"))
                .patch(body)
                .build();

        sendRequest(request, dataCallback);
    }

    /**
     * delete 请求
     *
     * @param url              请求的地址
     * @param params           请求参数
     * @param dataCallback     请求回调
     */

    public void delete(String url, Map<String, Object> params, DataCallback dataCallback) {
        // The query string is built exactly as in get: null entries skipped, values UTF-8 encoded,
        // trailing separator dropped.
        url = compareUrl(url);

        StringBuilder sb = new StringBuilder(url);
        sb.append("?");

        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                //判断参数的合法性
                if (entry.getKey() != null && entry.getValue() != null) {
                    sb.append(entry.getKey().toString());
                    sb.append("=");
                    sb.append(encodeParam(entry.getValue().toString()));
                    sb.append("&");
                }
            }
        }
        String urlFinal = sb.substring(0, sb.length() - 1);
        Request request = new Request.Builder()
                .url(urlFinal)
                .addHeader("Content-Type", "application/json")
                .addHeader("eid", getEid())
                .addHeader("Authorization", "Bearer " + SPUtils.getInstance("personal").getString("token"))
                .delete()
                .build();
        sendRequest(request, dataCallback);
    }

    /**
     * Concatenates the current time in milliseconds with the push registration ID, so calls made
     * in different milliseconds return different values.
     */
    private String getEid() {
        return System.currentTimeMillis() + JPushInterface.getRegistrationID(BaseApplication.getInstance());
    }

    /**
     * URLEncoder turns spaces into + and reserved characters into %XX; if UTF-8 were unsupported,
     * the raw value would be returned.
     */
    private String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Re-reads the three encryption settings from serviceConfig, overwriting the static fields.
     */
    private void getEncryptInfo() {
        isEncrypt = SPUtils.getInstance("serviceConfig").getBoolean("interfaceEncryption", false);
        envCert = SPUtils.getInstance("serviceConfig").getString("envIdentifier");
        rsaKey = SPUtils.getInstance("serviceConfig").getString("key");
    }

    // 确保请求与地址的一致性
    private String compareUrl(String url) {
        //截取路径部分，拼接到当前的URLs.ROOT上  eg：完整地址 --> /api/v1/system/config/client/filing
       if(url.contains(URLs.ROOT.trim())){
           // A URL that already contains the trimmed root is kept as it is.
           return url;
       }else {
           String domin = url.split("//")[1].split("/", 2)[1];
           url = URLs.ROOT.trim() + "/" + domin;
           return url;

       }

    }

    private void sendRequest(Request request, final DataCallback callback) {
        //截取api头部、用于加密
        String api = request.url().toString().split(URLs.ROOT.trim())[1];

        // The api path, taken from the request URL after the root, decides which responses skip
        // decryption and is passed to doDecrypt.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(final Call call, final IOException e) {
                // Transport failures such as no connection or a timeout report code 0 with a
                // generic message, then the exception, then onFinish, in that order on the main
                // thread.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(0, "网络错误");
                        callback.onError(e);
                        callback.onFinish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread; the body can be read only once, so it is
                // captured here as a string, and the response's eid header is kept for decryption.
                final int code = response.code();
                String message = response.message();
                String originBody = response.body().string();
                String eid = response.header("eid");

                // A non-JSON body, such as an HTML error page, ends the call with a toast and
                // onFinish only; neither onSuccess nor onFailure is called.
                if (!GsonUtils.isJson(originBody)) {
                    String s = originBody;
                    Logger.e(s);
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BaseApplication.getInstance(), "后台接口异常", Toast.LENGTH_SHORT).show();
                            callback.onFinish();
                        }
                    });
                    return;
                }
                //不需要做解密的接口列表
                if (!api.contains("/api/v1/system/config")) {
                    // Reached only for api paths outside /api/v1/system/config; those config
                    // responses are used as received and never decrypted.
                    long startTime = System.currentTimeMillis();
                    EncryptBean encryptBean = null;
                    String rawBody = originBody;
                    //1001不管加密解密统一返回的解析
                    if (!originBody.contains("\"code\":1001")) {
                        //进行非1001返回的加密解析
                        try {
                            // A body containing the literal "code":1001 skips this parse and is
                            // used as is; otherwise the body is read as an EncryptBean, and a
                            // parse exception is swallowed, leaving encryptBean null and the body
                            // unchanged.
                            encryptBean = GsonUtils.GsonToBean(originBody, EncryptBean.class);
                        } catch (Exception e) {
                            // 解析失败时按未加密内容处理
                        }
                        // Only when the envelope reports encryption is its data decrypted, using
                        // the stored identifier, this api path and the eid header from the
                        // response.
                        if (null != encryptBean && encryptBean.isInterfaceEncryption()) {
                            originBody = EncryptHelper.doDecrypt(encryptBean.getData(), envCert, api, eid);
                        }
                    }

                    long endTime = System.currentTimeMillis();
                    String s = "\n\n是否取到eid： " + eid +
                            "\n\n环境标示： " + envCert + "\n\napi： " + api +
                            "\n\n解密前内容： " + rawBody +
                            "\n\n解密后内容： " + originBody +
                            "\n\n解密用时(ms):  " + (endTime - startTime);
                    String finalOriginBody = originBody;
                    // The logged encryption flag shows whether the envelope parsed, not whether
                    // decryption ran.
                    Logger.d("当前为响应信息!"
                            + "\n\n所属接口:  " + request.url()
                            + "\n\n是否加密： " + (encryptBean != null)
                            + (encryptBean != null ? s : ("\n\n响应信息： " + finalOriginBody))
                            + "\n\ncode:  " + code);
                }
                //针对于获取配置信息接口不加密

                if (TextUtils.isEmpty(originBody)) {
                    // An empty body, for example one left empty after decryption, triggers a
                    // remote config reload and onFinish only when an environment identifier is
                    // stored; with none stored, no callback runs at all.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(!TextUtils.isEmpty(envCert)){
                                new MainPresenter().getRemoteConfig();
                                callback.onFinish();

                            }
                        }
                    });
                    return;
                }
                // Logs the final body through the logging library's JSON formatter.
                Logger.json(originBody);

                // Copied to a final local so the main-thread runnable can use it.
                final String body = originBody;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Branches on the HTTP status: 404, 405, 406, 500 and 509 become failures
                        // or special cases, and every other status, including 401 or 403, is
                        // passed to onSuccess with the body.
                        if (404 == code) {
                            callback.onFailure(code, "错误404，请联系管理员或稍后重试");
                        } else if (500 == code) {
                            // A 500 carries a CommonBean whose own code picks the action; inner
                            // codes other than 401, 1001, 405, 503 and 504 get neither onSuccess
                            // nor onFailure, only the onFinish below.
                            CommonBean commonBean = GsonUtils.GsonToBean(body, CommonBean.class);
                            if (401 == commonBean.getCode()) {
                                // Inner code 401 forces a logout: the personal and system
                                // preferences are wiped, the IM session is logged out,
                                // LoginActivity starts in a new task with a notice, and every
                                // other activity on the stack is finished.
                                SPUtils.getInstance("personal").clear();
                                SPUtils.getInstance("system").clear();
                                RongIM.getInstance().logout();
                                Intent intent = new Intent(BaseApplication.getInstance(), LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("onePointLogin", true);
                                intent.putExtra("onePointDesc", "您的帐号已退出登录");
                                BaseApplication.getInstance().startActivity(intent);
                                for (Activity activity : BaseApplication.getInstance().activityStack) {
                                    if (!(activity instanceof LoginActivity)) {
                                        activity.finish();
                                    }
                                }
                                // Returning here skips onFinish, so the caller gets no callback on
                                // this path.
                                return;
                            } else if (1001 == commonBean.getCode()) {
                                callback.onFailure(code, "加密问题，请求非法");
                            } else if (405 == commonBean.getCode()) {
                                callback.onFailure(code, body);
                            } else if (503 == commonBean.getCode()) {
                                callback.onFailure(code, body);
                            } else if (504 == commonBean.getCode()) {
                                callback.onFailure(code, body);
                            }
                        } else if (406 == code) {
                            // A 406 body is an ErrorBean whose data string is handed to onFailure.
                            ErrorBean errorBean = GsonUtils.GsonToBean(body, ErrorBean.class);
                            callback.onFailure(code, errorBean.getData());
                        } else if (509 == code) {
                            // For 509, inner codes 502, 500 and 405 report the server msg; any
                            // other inner code reports the raw body.
                            CommonBean commonBean = GsonUtils.GsonToBean(body, CommonBean.class);
                            if (502 == commonBean.getCode()) {
                                callback.onFailure(code, commonBean.getMsg());
                            } else if (500 == commonBean.getCode()) {
                                callback.onFailure(code, commonBean.getMsg());
                            } else if (405 == commonBean.getCode()) {
                                callback.onFailure(code, commonBean.getMsg());
                            } else {
                                callback.onFailure(code, body);
                            }
                        } else if (405 == code) {
                            callback.onFailure(code, body);
                        } else {
                            callback.onSuccess(body);
                        }
                        // Reached after every branch except the forced logout.
                        callback.onFinish();
                    }
                });
            }
        });
    }
}
