/* Stand-in for AMap Track QueryTerminalResponse (the track service is not served). */
package com.amap.api.track.query.model;

public class QueryTerminalResponse extends BaseResponse {
    private final long tid;

    public QueryTerminalResponse(int errorCode, String errorMsg, long tid) {
        super(errorCode, errorMsg, "");
        this.tid = tid;
    }

    /**
     * The terminal's id, 0 when the service has no terminal of that name.
     */
    public long getTid() {
        return tid;
    }
}
