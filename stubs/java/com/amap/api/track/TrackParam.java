/* Stand-in for AMap Track TrackParam (the track service is not served): which service, terminal
 * and track the gathered points go to. */
package com.amap.api.track;

public class TrackParam {
    final long serviceId;
    final long terminalId;
    long trackId;

    public TrackParam(long serviceId, long terminalId) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
    }

    /**
     * 0, the default, keeps the points under the terminal without a track.
     */
    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }
}
