/* Stand-in for the Alibaba NLS Android SDK's SpeechTranscriberWithRecorder (not served): records and
 * transcribes speech. There is no microphone or speech service here: start() reports the task
 * failed through the callback, on a thread of its own as the service would. */
package com.alibaba.idst.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechTranscriberWithRecorder {
    /**
     * Status code of the failure start() reports.
     */
    private static final int STATUS_SERVICE_UNAVAILABLE = 503;
    private final SpeechTranscriberWithRecorderCallback callback;
    private String token;
    private String appkey;
    private boolean intermediateResult;
    private boolean punctuationPrediction;
    private boolean inverseTextNormalization;

    SpeechTranscriberWithRecorder(SpeechTranscriberWithRecorderCallback callback) {
        this.callback = callback;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void enableIntermediateResult(boolean enable) {
        intermediateResult = enable;
    }

    public void enablePunctuationPrediction(boolean enable) {
        punctuationPrediction = enable;
    }

    public void enableInverseTextNormalization(boolean enable) {
        inverseTextNormalization = enable;
    }

    public void start() {
        String reason = TextUtils.isEmpty(token) ? "no token" : TextUtils.isEmpty(appkey) ? "no appkey"
                : "no microphone or speech service on this host";
        // The real transcriber records and streams to the service, which reports start, results
        // and completion; here every start ends in onTaskFailed, and of the settings only an empty
        // token or appkey changes its reason.
        new Thread(() -> callback.onTaskFailed(failure(reason), STATUS_SERVICE_UNAVAILABLE), "nls-transcriber").start();
    }

    /**
     * Nothing is recording, so there is nothing to stop.
     */
    public void stop() {
    }

    private static String failure(String reason) {
        try {
            return new JSONObject().put("header", new JSONObject()
                    .put("status", STATUS_SERVICE_UNAVAILABLE).put("status_text", reason)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
