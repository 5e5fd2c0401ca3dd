/*
 * Holds one node of an approval flow: who approves, that person's display details, their comment,
 * the node's state and a time, all as plain strings.
 */
package com.zalnonex.oemp.bean;

/**
 * 审批流程节点
 */
public class Workflow {

    /**
     * approver and approverName are separate strings; nothing here keeps them consistent.
     */
    private String approver;
    private String approverName;
    private String approverTitle;
    private String approverAvatarUrl;
    /**
     * Null or empty when no comment has been set.
     */
    private String approverComment;
    /**
     * state and stateText are stored independently, and nothing here checks that one matches the
     * other.
     */
    private String state;
    private String stateText;
    /**
     * Kept as text exactly as set; this class never parses or formats it.
     */
    private String time;

    public String getApprover() {
        return approver;
    }

    public void setApprover(String approver) {
        this.approver = approver;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getApproverTitle() {
        return approverTitle;
    }

    public void setApproverTitle(String approverTitle) {
        this.approverTitle = approverTitle;
    }

    public String getApproverAvatarUrl() {
        return approverAvatarUrl;
    }

    public void setApproverAvatarUrl(String approverAvatarUrl) {
        this.approverAvatarUrl = approverAvatarUrl;
    }

    public String getApproverComment() {
        return approverComment;
    }

    public void setApproverComment(String approverComment) {
        this.approverComment = approverComment;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateText() {
        return stateText;
    }

    public void setStateText(String stateText) {
        this.stateText = stateText;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
