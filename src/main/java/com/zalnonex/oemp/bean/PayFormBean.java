/*
 * Holds one payment form as a response wrapper: the outer class extends BaseBean and carries a
 * single DataBean that groups every field of the form. Each value is a plain field with a matching
 * getter and setter, and nothing is computed, validated or copied, so a getter returns exactly the
 * reference its setter stored. Amounts, dates and ids are all kept as text, so any arithmetic or
 * date handling is left to the caller. Linked records are held as Relevance objects, either singly
 * or in lists, and the people to copy are held as User objects.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 付款单
 */
public class PayFormBean extends BaseBean {

    /**
     * This is the form carried by the wrapper. It stays null until setData is called, so check it
     * before reading any form field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Represents one form. A new instance has null in every String, List and Relevance field and
     * false in its one boolean.
     */
    public static class DataBean {

        private String id;
        private String commonId;
        private String expenseCompanyId;
        private String expenseDepartmentId;
        /**
         * Defaults to false when never set, so a form whose reply left this out reads as not
         * complete.
         */
        private boolean isComplete;
        private String expenseCompany;
        private String expenseDepartment;
        private String fundType;
        private String fundTypeId;
        private String fundUseContent;
        /**
         * Stored as a String rather than a number, so it keeps whatever digits and formatting it
         * was given. Parse it before adding or comparing amounts.
         */
        private String paySum;
        private String payType;
        /**
         * Stored as text and never parsed here, so its format is whatever the setter received.
         */
        private String payDate;
        private String gatheringCompany;
        private String openingBank;
        private String cardNumber;
        private String remark;
        private String sketch;
        /**
         * Photos and their file names are held in two separate lists. Nothing in this class keeps
         * their lengths or order in step.
         */
        private List<String> photos;
        private List<String> photosFileName;
        /**
         * Attachments are held as Attachment objects, apart from the photo lists above.
         */
        private List<Attachment> attachments;
        private List<Attachment> attachmentsFileName;
        /**
         * Holds one linked record, unlike the approval and contract links below, which are lists.
         * Relevance is Serializable on its own, but DataBean itself does not implement
         * Serializable.
         */
        private Relevance relevanceProject;
        private Relevance supplier;
        private List<Relevance> relevanceApproval;
        private List<Relevance> relevanceContract;
        /**
         * Lists the people to copy. User equality compares userId only, so contains or remove on
         * this list treats two objects with the same userId as the same person.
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

        public String getExpenseCompanyId() {
            return expenseCompanyId;
        }

        public void setExpenseCompanyId(String expenseCompanyId) {
            this.expenseCompanyId = expenseCompanyId;
        }

        public String getExpenseDepartmentId() {
            return expenseDepartmentId;
        }

        public void setExpenseDepartmentId(String expenseDepartmentId) {
            this.expenseDepartmentId = expenseDepartmentId;
        }

        /**
         * Named isIsComplete because the field itself starts with "is". The getter reads the field
         * directly.
         */
        public boolean isIsComplete() {
            return isComplete;
        }

        public void setIsComplete(boolean isComplete) {
            this.isComplete = isComplete;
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

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up for every
         * holder of this DataBean. It is null until setPhotos is called.
         */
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
    }
}
