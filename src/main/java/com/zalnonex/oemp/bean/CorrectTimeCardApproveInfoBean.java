/*
 * Gson fills data with one punch-correction approval. It holds the identifiers and state, the date
 * and arrangement to correct, the request text, the attachment arrays, the approval steps and step
 * log, and the copy recipients. Values come as the server sends them, and nothing here checks how
 * the two attachment arrays relate.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 补卡审批详情
 */
public class CorrectTimeCardApproveInfoBean extends BaseBean {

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
         * A string like state, so its values are compared as text.
         */
        private String hurry;
        private String requesterUserId;
        /**
         * Text as sent; this class does not parse the date.
         */
        private String repairDate;
        /**
         * repairArrange is a string, while arrange below is a NoCardTime object. Both come from
         * the same reply, and neither is derived from the other here.
         */
        private String repairArrange;
        private NoCardTime arrange;
        private String requestContent;
        /**
         * Plain arrays rather than lists, so Gson sizes them from the reply and they cannot grow;
         * a missing field leaves them null.
         */
        private String[] attachments;
        /**
         * A separate array; nothing here ties its length to that of attachments.
         */
        private String[] attachmentsFileName;
        private List<Workflow> workflow;
        /**
         * Nested like the other approval beans: a list of Workflow groups, so readers iterate the
         * outer list and then each group.
         */
        private List<List<Workflow>> workflowLog;
        /**
         * The copy recipients as User objects; this is null when the reply has no such field.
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

        public String getRepairDate() {
            return repairDate;
        }

        public void setRepairDate(String repairDate) {
            this.repairDate = repairDate;
        }

        public String getRepairArrange() {
            return repairArrange;
        }

        public void setRepairArrange(String repairArrange) {
            this.repairArrange = repairArrange;
        }

        public NoCardTime getArrange() {
            return arrange;
        }

        public void setArrange(NoCardTime arrange) {
            this.arrange = arrange;
        }

        public String getRequestContent() {
            return requestContent;
        }

        public void setRequestContent(String requestContent) {
            this.requestContent = requestContent;
        }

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
