/*
 * Response model for one reimbursement form, read by ReimburseApprovePresenter. The outer part
 * carries a status code and a message; the presenter checks the code through BaseBean first and
 * parses this class only when it is 200. DataBean holds the form itself, and its fields steer the
 * screen. state picks between the approve, finance and reapply paths, workflow gives the pending
 * approver, end switches approval to the finance step, and workflowLog feeds the log tab.
 */
package com.zalnonex.oemp.form.reimburse;

import com.zalnonex.oemp.bean.Attachment;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;

import java.util.List;

public class ReimburseApproveBean {
    private int code;
    private String msg;
    private String ts;
    /**
     * Null when the response has no data object. The presenter reads it only after a 200 code and
     * then uses it without a null check.
     */
    private DataBean data;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Fields are filled by name from the response JSON. Absent keys leave objects and lists null,
     * booleans false and ints 0.
     */
    public static class DataBean {
        /**
         * Primitive, so a missing key reads as false.
         */
        private boolean audit;
        private String sketch;
        private String id;
        private String requester;
        /**
         * Compared with the userId stored in the "personal" preferences to decide whether the
         * current user may reapply. It is also passed to showState.
         */
        private String requesterUserId;
        private String hurry;
        private String commonId;
        private String department;
        private String title;
        private String code;
        /**
         * An int, so a missing key reads as 0 rather than null.
         */
        private int codeOrderNumber;
        private String requestDate;
        private Relevance supplier;
        private Relevance relevanceProject;
        private Relevance relevanceTask;
        private String expenseCompanyId;
        private String expenseDepartmentId;
        private String expenseCompany;
        private String expenseDepartment;
        /**
         * Passed unchanged, together with borMoneyObj, to showFinanceView when end is set.
         */
        private String costDetailSum;
        private String costDetailSumBig;
        private BorMoneyObjBean borMoneyObj;
        private String payTime;
        private String remitType;
        /**
         * Matched as text by the presenter. "审批中" triggers the workflow scan, and "已撤销" or "已驳回"
         * offer reapply to the requester. Any other value only shows the info and state.
         */
        private String state;
        /**
         * When true and the current user owns the first "未审批" node, the presenter shows the
         * finance view instead of the approve action.
         */
        private boolean end;
        private List<Relevance> relevanceContract;
        private List<Relevance> relevanceApproval;
        /**
         * Cost lines with category, reason and sum; secondAgree sends back a list of this same
         * type.
         */
        private List<CostDetailInfo> costDetail;
        /**
         * photos and photosFileName are separate lists; nothing here keeps them the same length or
         * order.
         */
        private List<String> photos;
        private List<String> photosFileName;
        private List<Attachment> attachments;
        private List<Attachment> attachmentsFileName;
        /**
         * Ordered approval nodes. The presenter walks them in order and iterates without a null
         * check, so this must be present whenever state is "审批中".
         */
        private List<Workflow> workflow;
        /**
         * Each inner list is one group of nodes, and ReimburseApproveLogFragment draws each group
         * as a separate card.
         */
        private List<List<Workflow>> workflowLog;
        private List<User> carbonCopyList;

        public boolean isAudit() {
            return audit;
        }

        public void setAudit(boolean audit) {
            this.audit = audit;
        }

        public String getSketch() {
            return sketch;
        }

        public void setSketch(String sketch) {
            this.sketch = sketch;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRequester() {
            return requester;
        }

        public void setRequester(String requester) {
            this.requester = requester;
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

        public String getCommonId() {
            return commonId;
        }

        public void setCommonId(String commonId) {
            this.commonId = commonId;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getCodeOrderNumber() {
            return codeOrderNumber;
        }

        public void setCodeOrderNumber(int codeOrderNumber) {
            this.codeOrderNumber = codeOrderNumber;
        }

        public String getRequestDate() {
            return requestDate;
        }

        public void setRequestDate(String requestDate) {
            this.requestDate = requestDate;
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

        public String getCostDetailSum() {
            return costDetailSum;
        }

        public void setCostDetailSum(String costDetailSum) {
            this.costDetailSum = costDetailSum;
        }

        public String getCostDetailSumBig() {
            return costDetailSumBig;
        }

        public void setCostDetailSumBig(String costDetailSumBig) {
            this.costDetailSumBig = costDetailSumBig;
        }

        /**
         * Returns the nested loan record, or null when the response has none. showFinanceView
         * receives it as is.
         */
        public BorMoneyObjBean getBorMoneyObj() {
            return borMoneyObj;
        }

        public void setBorMoneyObj(BorMoneyObjBean borMoneyObj) {
            this.borMoneyObj = borMoneyObj;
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Read only for forms in state "审批中" whose first "未审批" node belongs to the current user.
         */
        public boolean isEnd() {
            return end;
        }

        public void setEnd(boolean end) {
            this.end = end;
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

        public List<CostDetailInfo> getCostDetail() {
            return costDetail;
        }

        public void setCostDetail(List<CostDetailInfo> costDetail) {
            this.costDetail = costDetail;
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

        /**
         * Returns the stored list itself, which the presenter iterates in place.
         */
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

        /**
         * Setters store the reference they are given; the bean validates no field.
         */
        public void setCarbonCopyList(List<User> carbonCopyList) {
            this.carbonCopyList = carbonCopyList;
        }
    }
}
