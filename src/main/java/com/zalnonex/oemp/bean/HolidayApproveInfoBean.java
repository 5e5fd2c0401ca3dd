/*
 * Holds the detail of one leave approval: the BaseBean envelope wraps a single Data object. Data
 * combines the chosen Holiday with a separate type name, a start and an end each split into date,
 * noon and time strings, a duration, request content, an AgentUser, two attachment arrays, a flat
 * workflow list, a nested workflow log and a carbon-copy list. Values are stored and returned by
 * reference with no copying or checks, so edits through a getter change the bean itself.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 请假审批详情
 */
public class HolidayApproveInfoBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String id;
        private String commonId;
        private String code;
        private String state;
        /**
         * Text, as in the other approval beans.
         */
        private String hurry;
        private String requesterUserId;
        /**
         * Holds the Holiday object, while holidayTypeName below is a separate string; this class
         * does not keep the two in step.
         */
        private Holiday holiday;
        private String holidayTypeName;
        /**
         * Start and end are each spread over three strings (date, noon, time), and nothing here
         * combines them or checks that start comes before end.
         */
        private String startAtDate;
        private String startAtNoon;
        private String startAtTime;
        private String endAtDate;
        private String endAtNoon;
        private String endAtTime;
        /**
         * Kept as text, so callers must parse it and allow for null.
         */
        private String durationTimes;
        private String requestContent;
        /**
         * A single AgentUser, which is null until set.
         */
        private AgentUser agentUser;
        /**
         * attachments and attachmentsFileName are separate arrays rather than Lists, so each needs
         * a null check before its length is read. Nothing makes the lengths equal, so a loop that
         * pairs them by index must stop at the shorter one: for example, 3 attachments and 2 names
         * give only 2 pairs.
         */
        private String[] attachments;
        private String[] attachmentsFileName;
        /**
         * A flat Workflow list, while workflowLog nests one level deeper as a list of lists.
         */
        private List<Workflow> workflow;
        /**
         * The outer list or any inner list may be null or empty, so iteration needs a check at
         * both levels.
         */
        private List<List<Workflow>> workflowLog;
        /**
         * Null until set, and the getter returns this same list.
         */
        private List<User> carbonCopyList;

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

        public String getHurry() {
            return hurry;
        }

        public void setHurry(String hurry) {
            this.hurry = hurry;
        }

        public String getRequesterUserId() {
            return requesterUserId;
        }

        public void setRequesterUserId(String requesterUserId) {
            this.requesterUserId = requesterUserId;
        }

        public Holiday getHoliday() {
            return holiday;
        }

        public void setHoliday(Holiday holiday) {
            this.holiday = holiday;
        }

        public String getHolidayTypeName() {
            return holidayTypeName;
        }

        public void setHolidayTypeName(String holidayTypeName) {
            this.holidayTypeName = holidayTypeName;
        }

        public String getStartAtDate() {
            return startAtDate;
        }

        public void setStartAtDate(String startAtDate) {
            this.startAtDate = startAtDate;
        }

        public String getStartAtNoon() {
            return startAtNoon;
        }

        public void setStartAtNoon(String startAtNoon) {
            this.startAtNoon = startAtNoon;
        }

        public String getStartAtTime() {
            return startAtTime;
        }

        public void setStartAtTime(String startAtTime) {
            this.startAtTime = startAtTime;
        }

        public String getEndAtDate() {
            return endAtDate;
        }

        public void setEndAtDate(String endAtDate) {
            this.endAtDate = endAtDate;
        }

        public String getEndAtNoon() {
            return endAtNoon;
        }

        public void setEndAtNoon(String endAtNoon) {
            this.endAtNoon = endAtNoon;
        }

        public String getEndAtTime() {
            return endAtTime;
        }

        public void setEndAtTime(String endAtTime) {
            this.endAtTime = endAtTime;
        }

        public String getDurationTimes() {
            return durationTimes;
        }

        public void setDurationTimes(String durationTimes) {
            this.durationTimes = durationTimes;
        }

        public String getRequestContent() {
            return requestContent;
        }

        public void setRequestContent(String requestContent) {
            this.requestContent = requestContent;
        }

        public AgentUser getAgentUser() {
            return agentUser;
        }

        public void setAgentUser(AgentUser agentUser) {
            this.agentUser = agentUser;
        }

        /**
         * Returns the stored array itself, so writing to an element changes the bean.
         */
        public String[] getAttachments() {
            return attachments;
        }

        public void setAttachments(String[] attachments) {
            this.attachments = attachments;
        }

        public String[] getAttachmentsFileName() {
            return attachmentsFileName;
        }

        public void setAttachmentsFileName(String[] attachmentsFileName) {
            this.attachmentsFileName = attachmentsFileName;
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

        public List<User> getCarbonCopyList() {
            return carbonCopyList;
        }

        public void setCarbonCopyList(List<User> carbonCopyList) {
            this.carbonCopyList = carbonCopyList;
        }
    }
}
