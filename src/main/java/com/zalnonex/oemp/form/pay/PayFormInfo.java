/*
 * Holds the fields of a payment form as one mutable object. Every field is a plain getter and
 * setter pair except attachments. Its setter takes upload-file objects and turns each one into an
 * Attachment from its name, size and storage path. PayFormPresenter fills applicationId, photos
 * and attachments just before it sends the form, so all three reflect the latest upload state.
 */
package com.zalnonex.oemp.form.pay;

import com.zalnonex.oemp.bean.Attachment;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.form.FormUploadFile;

import java.util.ArrayList;
import java.util.List;

public class PayFormInfo {
    private String remark;
    /**
     * Supplier, project and task each hold a single Relevance, while contracts and approvals,
     * declared together on the next line, hold lists.
     */
    private Relevance supplier;
    private Relevance relevanceProject;
    private Relevance relevanceTask;
    private List<Relevance> relevanceContract,relevanceApproval;
    private String payDate;
    private String fundType;
    /**
     * Fund type, expense company and expense department each keep a display name and an id in
     * separate fields. Nothing here keeps a pair in step, so callers must set both.
     */
    private String fundTypeId;
    /**
     * The amount is kept as text; no parsing or range check happens in this class.
     */
    private String paySum;
    private String payType;
    private String expenseCompany;
    private String expenseCompanyId;
    private String expenseDepartment;
    private String fundUseContent;
    private String expenseDepartmentId;
    private String gatheringCompany;
    private String openingBank;
    private String cardNumber;
    /**
     * Exposed through isIsComplete and setIsComplete, not isComplete, so any code that looks up
     * accessors by name must use those names.
     */
    private boolean isComplete;
    /**
     * Filled by the presenter with storage object keys, one per picture that has been uploaded or
     * already had a key.
     */
    private List<String> photos;
    private List<String> carbonCopy;
    private List<Attachment> attachments;
    /**
     * Set by the presenter from the id returned by the last successful save or load; it stays null
     * for a form the server has not stored yet.
     */
    private String applicationId;
    private String sketch;

    public String getSketch() {
        return sketch;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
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

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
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

    public Relevance getSupplier() {
        return supplier;
    }

    public void setSupplier(Relevance supplier) {
        this.supplier = supplier;
    }

    public Relevance getRelevanceProject() {
        return relevanceProject;
    }

    public void setRelevanceProject(Relevance relevanceProject) {
        this.relevanceProject = relevanceProject;
    }

    public Relevance getRelevanceTask() {
        return relevanceTask;
    }

    public void setRelevanceTask(Relevance relevanceTask) {
        this.relevanceTask = relevanceTask;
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

    public boolean isIsComplete() {
        return isComplete;
    }

    public void setIsComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }

    public List<Relevance> getRelevanceContract() {
        return relevanceContract;
    }

    public void setRelevanceContract(List<Relevance> relevanceContract) {
        this.relevanceContract = relevanceContract;
    }

    public List<Relevance> getRelevanceApproval() {
        return relevanceApproval;
    }

    public void setRelevanceApproval(List<Relevance> relevanceApproval) {
        this.relevanceApproval = relevanceApproval;
    }

    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Stores the given list itself, not a copy, so later changes made by the caller to that list
     * are visible through getPhotos.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    /**
     * Returns Attachment objects, while the matching setter takes FormUploadFile objects, so a
     * value read here cannot be passed back to setAttachments.
     */
    public List<Attachment> getAttachments() {
        return attachments;
    }

    public List<String> getCarbonCopy() {
        return carbonCopy;
    }

    public void setCarbonCopy(List<String> carbonCopy) {
        this.carbonCopy = carbonCopy;
    }

    /**
     * Each call builds a new list that replaces the previous one. An empty input gives an empty
     * list, and a null input throws when the loop starts.
     */
    public void setAttachments(List<FormUploadFile> files) {
        List<Attachment> data =new ArrayList<>();
        for (FormUploadFile file : files) {
            Attachment attachment = new Attachment();
            attachment.setName(file.getFileName());
            attachment.setSize(file.getFileSize());
            // Copies the file's storage key. For a file that has not been uploaded yet, this is
            // whatever getOssPath returns at this point.
            attachment.setFile(file.getOssPath());
            data.add(attachment);
        }
        this.attachments = data;
    }
}
