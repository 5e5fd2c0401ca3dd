/* Stand-in for AMap Track QueryTerminalRequest (the track service is not served): find a terminal by
 * name. */
package com.amap.api.track.query.model;

public class QueryTerminalRequest {
    private final long serviceId;
    private final String terminalName;

    public QueryTerminalRequest(long serviceId, String terminalName) {
        this.serviceId = serviceId;
        this.terminalName = terminalName;
    }

    public long getServiceId() {
        return serviceId;
    }

    public String getTerminalName() {
        return terminalName;
    }
}
