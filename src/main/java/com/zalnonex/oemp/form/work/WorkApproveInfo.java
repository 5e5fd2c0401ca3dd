/*
 * Holds one overtime application as separate fields with plain accessors and no logic. All scalar
 * values, including the times, the state and the overtime amount, stay as strings, and the lists
 * are kept by reference.
 */
package com.zalnonex.oemp.form.work;

import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;

import java.util.List;

/**
 * An overtime application as the server returns it: its ids and state, the overtime period and
 * reason, the people working overtime, the copy list and the approval workflow.
 */
public class WorkApproveInfo {

    private String id;
    private String commonId;
    private String code;
    /**
     * state and hurry are free text here and no set of allowed values is enforced, so callers
     * comparing them must match the server's exact strings.
     */
    private String state;
    private String requesterUserId;
    private String hurry;
    /**
     * startTime and endTime are not parsed or checked against each other, so an end before the
     * start is stored unchanged.
     */
    private String startTime;
    private String endTime;
    /**
     * overtimes is a String, not a number, so any arithmetic on it needs parsing by the caller.
     */
    private String overtimes;
    private String reason;
    /**
     * allUsersList and carbonCopyList are both User lists held by reference. The setter does not
     * copy, so a caller's later edits show through.
     */
    private List<User> allUsersList;
    private List<User> carbonCopyList;
    /**
     * workflow is one flat list of steps, while workflowLog nests one inner list per group of
     * Workflow entries. Either stays null if it was never set.
     */
    private List<Workflow> workflow;
    private List<List<Workflow>> workflowLog;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRequesterUserId() {
        return requesterUserId;
    }

    public void setRequesterUserId(String requesterUserId) {
        this.requesterUserId = requesterUserId;
    }

    public String getHurry() {
        return hurry;
    }

    public void setHurry(String hurry) {
        this.hurry = hurry;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOvertimes() {
        return overtimes;
    }

    public void setOvertimes(String overtimes) {
        this.overtimes = overtimes;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<User> getAllUsersList() {
        return allUsersList;
    }

    public void setAllUsersList(List<User> allUsersList) {
        this.allUsersList = allUsersList;
    }

    public List<User> getCarbonCopyList() {
        return carbonCopyList;
    }

    public void setCarbonCopyList(List<User> carbonCopyList) {
        this.carbonCopyList = carbonCopyList;
    }

    public List<Workflow> getWorkflow() {
        return workflow;
    }

    public void setWorkflow(List<Workflow> workflow) {
        this.workflow = workflow;
    }

    public List<List<Workflow>> getWorkflowLog() {
        return workflowLog;
    }

    public void setWorkflowLog(List<List<Workflow>> workflowLog) {
        this.workflowLog = workflowLog;
    }
}
