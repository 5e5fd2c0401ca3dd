/*
 * Event posted on the EventBus by CarManageService: create is true with terminal and track ids
 * once gathering starts, or false with a message made of the error text and its source.
 */
package com.zalnonex.oemp.carmanage.eye;

public class CarMangeEyeInfo {
    private String message;
    private boolean create;
    private long terminalId;
    private long trackId;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isCreate() {
        return create;
    }

    public void setCreate(boolean create) {
        this.create = create;
    }

    public long getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(long terminalId) {
        this.terminalId = terminalId;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }
}
