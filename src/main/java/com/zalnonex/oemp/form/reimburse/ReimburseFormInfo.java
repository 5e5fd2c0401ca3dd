/*
 * Holds the reimbursement form as it is sent to the server: summary and organisation fields,
 * linked records, carbon-copy entries, photo keys, attachments and cost lines. The presenter fills
 * applicationId, photo and attachments just before submitting. ReimburseFormCommitModel then
 * serializes the whole object as the request body.
 */
package com.zalnonex.oemp.form.reimburse;

import com.zalnonex.oemp.bean.Attachment;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.form.FormUploadFile;

import java.util.ArrayList;
import java.util.List;

public class ReimburseFormInfo {


    /**
     * sketch: 摘要
     * expenseCompany: 报销公司id
     * expenseDepartment: 报销部门
     */
    private String sketch;
    private String expenseCompany;
    private String expenseDepartment;
    private BorMoneyObjBean borMoneyObj;
    private Relevance supplier;//关联供应商
    private Relevance relevanceProject;//关联项目
    private Relevance relevanceTask;//关联任务
    private List<Relevance> relevanceContract;//关联合同
    private List<Relevance> relevanceApproval;//关联审批
    /**
     * Carbon-copy recipients as strings. They are read and written through getCarborCopy and
     * setCarborCopy, not through accessors named after the field.
     */
    private List<String> carbonCopy;
    private List<Attachment> attachments;
    /**
     * Object-storage keys of the uploaded pictures. The presenter fills this from its upload
     * results, not from local file paths.
     */
    private List<String> photo;

    public String getSketch() {
        return sketch;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }

    /**
     * Server id of the application. It stays null until a first save or load; the commit model
     * uses exactly that to tell a new form from an existing one.
     */
    private String applicationId;

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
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

    public BorMoneyObjBean getBorMoneyObj() {
        return borMoneyObj;
    }

    public void setBorMoneyObj(BorMoneyObjBean borMoneyObj) {
        this.borMoneyObj = borMoneyObj;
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

    public List<CostDetailInfo> getCostDetail() {
        return costDetail;
    }

    public void setCostDetail(List<CostDetailInfo> costDetail) {
        this.costDetail = costDetail;
    }

    private List<CostDetailInfo> costDetail;// 费用明细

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

    /**
     * Returns the carbonCopy field despite the accessor's spelling.
     */
    public List<String> getCarborCopy() {
        return carbonCopy;
    }

    public void setCarborCopy(List<String> carborCopy) {
        this.carbonCopy = carborCopy;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    /**
     * Takes upload descriptors rather than Attachment objects and converts each one, copying its
     * name, size and storage path. The old list is replaced, not appended to. Each file's storage
     * path must already be set, which the presenter's uploadFile does on success. An empty input
     * list yields an empty attachment list.
     */
    public void setAttachments(List<FormUploadFile> files) {
        List<Attachment> fileList = new ArrayList<>();
        for(FormUploadFile file : files){
            Attachment attachment = new Attachment();
            attachment.setName(file.getFileName());
            attachment.setSize(file.getFileSize());
            attachment.setFile(file.getOssPath());
            fileList.add(attachment);
        }
        this.attachments = fileList;
    }

    public List<String> getPhoto() {
        return photo;
    }

    /**
     * Stores the given list object itself. The presenter passes its own key list here.
     */
    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }
}
