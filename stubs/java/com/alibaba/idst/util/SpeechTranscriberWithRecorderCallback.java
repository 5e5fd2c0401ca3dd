/* Stand-in for the Alibaba NLS Android SDK's SpeechTranscriberWithRecorderCallback (not served):
 * events of a transcription. Text events carry the service's JSON message and a status code. */
package com.alibaba.idst.util;

public interface SpeechTranscriberWithRecorderCallback {
    void onTranscriptionStarted(String msg, int code);

    void onTranscriptionResultChanged(String msg, int code);

    void onSentenceBegin(String msg, int code);

    void onSentenceEnd(String msg, int code);

    void onTranscriptionCompleted(String msg, int code);

    void onChannelClosed(String msg, int code);

    void onTaskFailed(String msg, int code);

    void onVoiceData(byte[] data, int length);

    void onVoiceVolume(int volume);
}
