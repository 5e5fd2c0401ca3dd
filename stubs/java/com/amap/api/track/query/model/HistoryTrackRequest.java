/* Stand-in for AMap Track HistoryTrackRequest (the track service is not served): a terminal's points
 * in a time window, one page at a time. */
package com.amap.api.track.query.model;

/**
 * Times are in milliseconds, pages count from 1. Order 1 lists the newest point first, any other
 * value the oldest. The stand-in has no road data, so correction and recoup (filling gaps longer
 * than recoupGap metres) are not applied; ext is not used.
 */
public class HistoryTrackRequest {
    private final long serviceId;
    private final long terminalId;
    private final long startTime;
    private final long endTime;
    private final int order;
    private final int page;
    private final int pageSize;

    public HistoryTrackRequest(long serviceId, long terminalId, long startTime, long endTime, int correction,
                               int recoup, int recoupGap, int order, int page, int pageSize, String ext) {
        this.serviceId = serviceId;
        this.terminalId = terminalId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.order = order;
        this.page = page;
        this.pageSize = pageSize;
    }

    public long getServiceId() {
        return serviceId;
    }

    public long getTerminalId() {
        return terminalId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getOrder() {
        return order;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
