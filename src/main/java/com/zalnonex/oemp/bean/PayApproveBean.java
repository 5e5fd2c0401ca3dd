/*
 * Holds the detail of one payment approval: the BaseBean envelope wraps a single DataBean.
 * DataBean groups the requester, the expense company and department, the fund type with its id and
 * use content, and the amount, payment type, date and time. It also carries gatheringCompany,
 * openingBank and cardNumber, remark and sketch, photos and attachments, linked Relevance values,
 * a carbon-copy list, three flags, and the workflow with its nested log. Every accessor stores or
 * returns the given reference with no copying, parsing or checks.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 付款审批详情
 */
public class PayApproveBean extends BaseBean {

    /**
     * A single object, not a list; it is null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Unlike the field and holiday approval beans, this DataBean has no id field, only
         * commonId.
         */
        private String commonId;
        private String code;
        private String state;
        private String hurry;
        private String requesterUserId;
        /**
         * expenseCompany and expenseDepartment are plain strings here, not the ExpenceCompanyBean
         * or Department types.
         */
        private String expenseCompany;
        private String expenseDepartment;
        /**
         * fundType and fundTypeId are stored separately, and nothing keeps the name in step with
         * the id.
         */
        private String fundType;
        private String fundTypeId;
        private String fundUseContent;
        /**
         * Kept as text, so no rounding or number parsing happens here; a caller summing amounts
         * must parse each value and handle null or a non-numeric string.
         */
        private String paySum;
        /**
         * payType, payDate, payTime and remitType are independent strings, and nothing checks that
         * payDate and payTime agree.
         */
        private String payType;
        private String payDate;
        private String gatheringCompany;
        private String openingBank;
        /**
         * Stored and returned as given, with no masking or format check.
         */
        private String cardNumber;
        /**
         * remark and sketch are separate free-text strings, and neither is derived from the other.
         */
        private String remark;
        private String sketch;
        /**
         * photos and photosFileName are parallel lists of strings. Nothing makes their sizes
         * equal, so pairing them by index must stop at the shorter size: for example, 4 photos and
         * 3 names give 3 pairs.
         */
        private List<String> photos;
        private List<String> photosFileName;
        /**
         * A list of Attachment objects, not strings as in HolidayApproveInfoBean.
         */
        private List<Attachment> attachments;
        /**
         * Typed as a list of Attachment, the same element type as attachments, rather than String.
         */
        private List<Attachment> attachmentsFileName;
        /**
         * relevanceProject, supplier and relevanceTask each hold one Relevance, while
         * relevanceApproval and relevanceContract hold lists of them; any of these may be null.
         */
        private Relevance relevanceProject;
        private Relevance supplier;
        private List<Relevance> relevanceApproval;
        private List<Relevance> relevanceContract;
        /**
         * Null until set, and the getter returns this same list.
         */
        private List<User> carbonCopyList;
        private Relevance relevanceTask;
        private String payTime;
        private String remitType;
        /**
         * audit, replenish and replenishBack are primitives that read false until set, so an
         * absent value cannot be told apart from an explicit false.
         */
        private boolean audit;
        private boolean replenish;
        private boolean replenishBack;
        /**
         * A flat Workflow list, while workflowLog below nests one more level.
         */
        private List<Workflow> workflow;
        /**
         * A list of lists, so both the outer list and each inner list need a null or empty check
         * before iterating.
         */
        private List<List<Workflow>> workflowLog;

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

        public String getExpenseCompany() {
            return expenseCompany;
        }

        public void setExpenseCompany(String expenseCompany) {
            this.expenseCompany = expenseCompany;
        }

        public String getExpenseDepartment() {
            return expenseDepartment;
        }

        public void setExpenseDepartment(String expenseDepartment) {
            this.expenseDepartment = expenseDepartment;
        }

        public String getFundType() {
            return fundType;
        }

        public void setFundType(String fundType) {
            this.fundType = fundType;
        }

        public String getFundTypeId() {
            return fundTypeId;
        }

        public void setFundTypeId(String fundTypeId) {
            this.fundTypeId = fundTypeId;
        }

        public String getFundUseContent() {
            return fundUseContent;
        }

        public void setFundUseContent(String fundUseContent) {
            this.fundUseContent = fundUseContent;
        }

        public String getPaySum() {
            return paySum;
        }

        public void setPaySum(String paySum) {
            this.paySum = paySum;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public String getGatheringCompany() {
            return gatheringCompany;
        }

        public void setGatheringCompany(String gatheringCompany) {
            this.gatheringCompany = gatheringCompany;
        }

        public String getOpeningBank() {
            return openingBank;
        }

        public void setOpeningBank(String openingBank) {
            this.openingBank = openingBank;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public void setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSketch() {
            return sketch;
        }

        public void setSketch(String sketch) {
            this.sketch = sketch;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public void setPhotos(List<String> photos) {
            this.photos = photos;
        }

        public List<String> getPhotosFileName() {
            return photosFileName;
        }

        public void setPhotosFileName(List<String> photosFileName) {
            this.photosFileName = photosFileName;
        }

        /**
         * Returns the stored list itself, so adding to it changes the bean.
         */
        public List<Attachment> getAttachments() {
            return attachments;
        }

        public void setAttachments(List<Attachment> attachments) {
            this.attachments = attachments;
        }

        public List<Attachment> getAttachmentsFileName() {
            return attachmentsFileName;
        }

        public void setAttachmentsFileName(List<Attachment> attachmentsFileName) {
            this.attachmentsFileName = attachmentsFileName;
        }

        public Relevance getRelevanceProject() {
            return relevanceProject;
        }

        public void setRelevanceProject(Relevance relevanceProject) {
            this.relevanceProject = relevanceProject;
        }

        public Relevance getSupplier() {
            return supplier;
        }

        public void setSupplier(Relevance supplier) {
            this.supplier = supplier;
        }

        public List<Relevance> getRelevanceApproval() {
            return relevanceApproval;
        }

        public void setRelevanceApproval(List<Relevance> relevanceApproval) {
            this.relevanceApproval = relevanceApproval;
        }

        public List<Relevance> getRelevanceContract() {
            return relevanceContract;
        }

        public void setRelevanceContract(List<Relevance> relevanceContract) {
            this.relevanceContract = relevanceContract;
        }

        public List<User> getCarbonCopyList() {
            return carbonCopyList;
        }

        public void setCarbonCopyList(List<User> carbonCopyList) {
            this.carbonCopyList = carbonCopyList;
        }

        public Relevance getRelevanceTask() {
            return relevanceTask;
        }

        public void setRelevanceTask(Relevance relevanceTask) {
            this.relevanceTask = relevanceTask;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getRemitType() {
            return remitType;
        }

        public void setRemitType(String remitType) {
            this.remitType = remitType;
        }

        public boolean isAudit() {
            return audit;
        }

        public void setAudit(boolean audit) {
            this.audit = audit;
        }

        /**
         * These boolean accessors are named getReplenish and getReplenishBack, while audit uses
         * isAudit, so callers must use the names as they stand.
         */
        public boolean getReplenish() {
            return replenish;
        }

        public void setReplenish(boolean replenish) {
            this.replenish = replenish;
        }

        public boolean getReplenishBack() {
            return replenishBack;
        }

        public void setReplenishBack(boolean replenishBack) {
            this.replenishBack = replenishBack;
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
}
