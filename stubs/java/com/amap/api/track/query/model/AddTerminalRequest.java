/* Stand-in for AMap Track AddTerminalRequest (the track service is not served): create a terminal. */
package com.amap.api.track.query.model;

public class AddTerminalRequest {
    private final String terminalName;
    private final long serviceId;

    public AddTerminalRequest(String terminalName, long serviceId) {
        this.terminalName = terminalName;
        this.serviceId = serviceId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public long getServiceId() {
        return serviceId;
    }
}
