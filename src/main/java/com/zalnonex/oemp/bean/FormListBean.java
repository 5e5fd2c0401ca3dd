/*
 * Carries a list of form rows under the BaseBean envelope, with each row a flat Data object of
 * thirteen strings. Alongside the application fields, code, requester, dates, currentApprover,
 * hurry and sketch, each row also has licenseNumber and materialsName in the same flat shape, so
 * any field may be null for a given row. No field is parsed or validated, and dates and states
 * stay as text.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 表单列表
 */
public class FormListBean extends BaseBean {

    /**
     * Null until setData is called; an empty list and a null list are distinct states, and callers
     * must handle both.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {

        /**
         * id and applicationId are separate values, and nothing here ties one to the other.
         */
        private String id;
        private String applicationId;
        private String applicationName;
        private String applicationState;
        private String code;
        /**
         * Kept as one string, unlike the approval detail beans, which hold requesterUserId.
         */
        private String requester;
        /**
         * requestDate and createAt are both unparsed strings, so their format is whatever the code
         * that fills them supplies.
         */
        private String requestDate;
        private String createAt;
        /**
         * A single string rather than a User or a Workflow list.
         */
        private String currentApprover;
        /**
         * Text here too, as in the approval detail beans.
         */
        private String hurry;
        private String sketch;
        private String licenseNumber;
        private String materialsName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApplicationId() {
            return applicationId;
        }

        public void setApplicationId(String applicationId) {
            this.applicationId = applicationId;
        }

        public String getApplicationName() {
            return applicationName;
        }

        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }

        public String getApplicationState() {
            return applicationState;
        }

        public void setApplicationState(String applicationState) {
            this.applicationState = applicationState;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getRequester() {
            return requester;
        }

        public void setRequester(String requester) {
            this.requester = requester;
        }

        public String getRequestDate() {
            return requestDate;
        }

        public void setRequestDate(String requestDate) {
            this.requestDate = requestDate;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public String getCurrentApprover() {
            return currentApprover;
        }

        public void setCurrentApprover(String currentApprover) {
            this.currentApprover = currentApprover;
        }

        public String getHurry() {
            return hurry;
        }

        public void setHurry(String hurry) {
            this.hurry = hurry;
        }

        public String getSketch() {
            return sketch;
        }

        public void setSketch(String sketch) {
            this.sketch = sketch;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public String getMaterialsName() {
            return materialsName;
        }

        public void setMaterialsName(String materialsName) {
            this.materialsName = materialsName;
        }
    }
}
