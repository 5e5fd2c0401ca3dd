/* Stand-in for AMap Track OnTrackLifecycleListener (the track service is not served): results of
 * starting and stopping a track and its gathering, on the main thread. The codes are
 * AMapTrackClient's constants. */
package com.amap.api.track;

public interface OnTrackLifecycleListener {
    /**
     * The in-process service needs no binding; the stand-in does not call it.
     */
    void onBindServiceCallback(int status, String message);

    void onStartTrackCallback(int status, String message);

    void onStopTrackCallback(int status, String message);

    void onStartGatherCallback(int status, String message);

    void onStopGatherCallback(int status, String message);
}
