/*
 * Holds the detail of one field-work approval: the BaseBean envelope wraps a single Data object
 * rather than a list. Data mixes request facts (field date, start and end time, hour, a car flag,
 * request content) with a flat workflow list, a nested workflowLog and a carbon-copy user list.
 * Setters store each value as given and getters return that same reference, so a caller that edits
 * a returned list edits the bean.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 外勤审批详情
 */
public class FieldApproveInfoBean extends BaseBean {

    /**
     * A single object, not a list; it is null until setData is called.
     */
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
         * A string rather than a boolean, so its allowed values are not fixed here.
         */
        private String hurry;
        private String requesterUserId;
        private String fieldDate;
        private String startTime;
        private String endTime;
        /**
         * Kept as text, not a number, so callers parse it themselves and must handle null or
         * non-numeric values.
         */
        private String hour;
        /**
         * A primitive boolean, so it reads false unless set, and an unset value cannot be told
         * apart from an explicit false.
         */
        private boolean theCar;
        private String requestContent;
        /**
         * A flat list of Workflow items, while workflowLog below nests one more level.
         */
        private List<Workflow> workflow;
        /**
         * A list of lists of Workflow, with each inner list forming one group; either level may be
         * null or empty, so iteration needs a check at both.
         */
        private List<List<Workflow>> workflowLog;
        /**
         * Null until set, and the getter hands back this same list.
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

        public String getFieldDate() {
            return fieldDate;
        }

        public void setFieldDate(String fieldDate) {
            this.fieldDate = fieldDate;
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

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public boolean isTheCar() {
            return theCar;
        }

        public void setTheCar(boolean theCar) {
            this.theCar = theCar;
        }

        public String getRequestContent() {
            return requestContent;
        }

        public void setRequestContent(String requestContent) {
            this.requestContent = requestContent;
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
