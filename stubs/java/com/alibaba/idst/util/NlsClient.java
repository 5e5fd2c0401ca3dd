/* Stand-in for the Alibaba NLS Android SDK's NlsClient (not served): makes transcribers. */
package com.alibaba.idst.util;

import java.util.ArrayList;
import java.util.List;

public class NlsClient {
    private final List<SpeechTranscriberWithRecorder> transcribers = new ArrayList<>();

    public SpeechTranscriberWithRecorder createTranscriberWithRecorder(SpeechTranscriberWithRecorderCallback callback) {
        SpeechTranscriberWithRecorder transcriber = new SpeechTranscriberWithRecorder(callback);
        transcribers.add(transcriber);
        return transcriber;
    }

    /**
     * Stops every transcriber made by this client.
     */
    public void release() {
        for (SpeechTranscriberWithRecorder transcriber : transcribers) {
            transcriber.stop();
        }
        transcribers.clear();
    }
}
