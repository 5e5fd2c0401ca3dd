/* Stand-in for AMap Track's response base (the track service is not served): success or the error. */
package com.amap.api.track.query.model;

public class BaseResponse {
    /**
     * Error code of a successful answer.
     */
    public static final int SUCCESS = 0;
    private final int errorCode;
    private final String errorMsg;
    private final String errorDetail;

    public BaseResponse(int errorCode, String errorMsg, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.errorDetail = errorDetail;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
