/*
 * Groups six string fields of an error log record: logid, docid, level, table, type and payload.
 * It does not extend BaseBean, so it has no envelope fields, and payload is kept as raw text and
 * never parsed here.
 */
package com.zalnonex.oemp.bean;

/**
 * 错误日志
 */
public class ErrorLog {

    private String logid;
    private String docid;
    private String level;
    private String table;
    private String type;
    /**
     * Held as a plain string, so any structure inside it is left for the reader to decode.
     */
    private String payload;

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public String getDocid() {
        return docid;
    }

    public void setDocid(String docid) {
        this.docid = docid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
