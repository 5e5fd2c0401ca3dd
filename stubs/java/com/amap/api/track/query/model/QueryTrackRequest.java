/* Stand-in for AMap Track QueryTrackRequest (the track service is not served): a terminal's tracks
 * in a time window, with their points one page at a time. */
package com.amap.api.track.query.model;

/**
 * trackId 0 asks for every track of the terminal. Times are in milliseconds, pages count from 1;
 * withPoints 0 leaves the points out. The stand-in has no road data, so denoise, mapMatch,
 * threshold, mode, recoup and recoupGap are not applied.
 */
public class QueryTrackRequest {
    private final long serviceId;
    private final long terminalId;
    private final long trackId;
    private final long startTime;
    private final long endTime;
    private final int withPoints;
    private final int page;
    private final int pageSize;

    public QueryTrackRequest(long serviceId, long terminalId, long trackId, long startTime, long endTime,
                             int denoise, int mapMatch, int threshold, int mode, int recoup, int recoupGap,
                             int withPoints, int page, int pageSize) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
        this.trackId = trackId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.withPoints = withPoints;
        this.page = page;
        this.pageSize = pageSize;
    }

    public long getServiceId() {
        return serviceId;
    }

    public long getTerminalId() {
        return terminalId;
    }

    public long getTrackId() {
        return trackId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getWithPoints() {
        return withPoints;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
