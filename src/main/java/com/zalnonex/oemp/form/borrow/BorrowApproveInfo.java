/*
 * Read-side model of one borrow-money application as shown on the approval screen.
 * BorrowApprovePresenter parses the response's data into it with GsonUtils.GsonToBean, then reads
 * state, workflow, end and requesterUserId to decide which actions to offer. It carries display
 * text (company, department, requester, dates, amounts), links to a project, a task and other
 * approvals, photos, attachments, the current approval chain, its past rounds and the copied
 * users. Nothing here fills defaults, so a field the response lacks stays null. The nested Detail
 * class holds the borrowing particulars of both detail shapes that BorrowFormInfo can carry.
 */
package com.zalnonex.oemp.form.borrow;

import com.zalnonex.oemp.bean.Attachment;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;

import java.util.List;

/**
 * Has no logic of its own: every getter returns the field as stored and every setter overwrites
 * it, so lists are shared by reference with whoever set them.
 */
public class BorrowApproveInfo {

    private String id;
    private String commonId;
    private String title;
    /**
     * The presenter compares this against the exact strings "审批中", "已撤销" and "已驳回". The text must
     * match them character for character for the approve, pay-confirm or reapply actions to
     * appear.
     */
    private String state;
    private String hurry;
    private String company;
    private String department;
    private String requester;
    private String code;
    private Integer codeOrderNumber;
    /**
     * Both request times are kept as raw strings, and this class never parses or formats them, so
     * their format is whatever the response sends.
     */
    private String requestDate;
    private String requestAt;
    private String applyCompany;
    private String applyCompanyId;
    private String applyDepartment;
    private String applyDepartmentId;
    private String sketch;
    /**
     * Holds the particulars of either detail shape BorrowFormInfo can carry, because Detail has
     * the fields of both.
     */
    private Detail borMoneyDetail;
    private String borMoneyType;
    /**
     * Amounts are strings, so no rounding or number parsing happens here. The sum and
     * borMoneySumCapitals are stored independently, and nothing keeps them in step.
     */
    private String borMoneySum;
    private String borMoneySumCapitals;
    private Relevance relevanceProject;
    private Relevance relevanceTask;
    /**
     * The presenter reads this only when the state is "审批中" and the first "未审批" node belongs to
     * the current user: true shows the pay-confirm action, false the normal approve action. The
     * presenter unboxes it directly, so in that case it must not be null.
     */
    private Boolean end;
    /**
     * The presenter matches this against the userId stored in the "personal" preferences to decide
     * whether the current user may reapply, and passes it to showState together with state.
     */
    private String requesterUserId;
    private String payTime;
    private String remitType;
    private String payRemark;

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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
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

    public Integer getCodeOrderNumber() {
        return codeOrderNumber;
    }

    public void setCodeOrderNumber(Integer codeOrderNumber) {
        this.codeOrderNumber = codeOrderNumber;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getRequestAt() {
        return requestAt;
    }

    public void setRequestAt(String requestAt) {
        this.requestAt = requestAt;
    }

    public String getApplyCompany() {
        return applyCompany;
    }

    public void setApplyCompany(String applyCompany) {
        this.applyCompany = applyCompany;
    }

    public String getApplyCompanyId() {
        return applyCompanyId;
    }

    public void setApplyCompanyId(String applyCompanyId) {
        this.applyCompanyId = applyCompanyId;
    }

    public String getApplyDepartment() {
        return applyDepartment;
    }

    public void setApplyDepartment(String applyDepartment) {
        this.applyDepartment = applyDepartment;
    }

    public String getApplyDepartmentId() {
        return applyDepartmentId;
    }

    public void setApplyDepartmentId(String applyDepartmentId) {
        this.applyDepartmentId = applyDepartmentId;
    }

    public String getBorMoneyType() {
        return borMoneyType;
    }

    public void setBorMoneyType(String borMoneyType) {
        this.borMoneyType = borMoneyType;
    }

    public String getBorMoneySum() {
        return borMoneySum;
    }

    public void setBorMoneySum(String borMoneySum) {
        this.borMoneySum = borMoneySum;
    }

    public String getBorMoneySumCapitals() {
        return borMoneySumCapitals;
    }

    public void setBorMoneySumCapitals(String borMoneySumCapitals) {
        this.borMoneySumCapitals = borMoneySumCapitals;
    }

    public String getSketch() {
        return sketch;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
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

    public List<Relevance> getRelevanceApproval() {
        return relevanceApproval;
    }

    public void setRelevanceApproval(List<Relevance> relevanceApproval) {
        this.relevanceApproval = relevanceApproval;
    }

    public Detail getBorMoneyDetail() {
        return borMoneyDetail;
    }

    public void setBorMoneyDetail(Detail borMoneyDetail) {
        this.borMoneyDetail = borMoneyDetail;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The approval chain is a flat list of nodes in order. The presenter walks it from the start
     * and stops at the first node whose state is "未审批", so node order matters.
     */
    public List<Workflow> getWorkflow() {
        return workflow;
    }

    public void setWorkflow(List<Workflow> workflow) {
        this.workflow = workflow;
    }

    /**
     * Rounds of workflow as a list of lists, the same shape that
     * BorrowApproveLogFragment.showWorkflowLog takes, where each inner list becomes one card.
     */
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

    public Boolean getEnd() {
        return end;
    }

    public void setEnd(Boolean end) {
        this.end = end;
    }

    /**
     * These fields sit after the accessors that use them. Field order has no effect on access in
     * Java, so they are part of the same instance state as the fields at the top.
     */
    private List<Relevance> relevanceApproval;
    private List<String> photos;
    private List<List<Workflow>> workflowLog;
    private List<Workflow> workflow;
    /**
     * Kept separately from photos; no code here relates the two lists, so matching their lengths
     * or order is up to whoever sets them.
     */
    private List<String> photosFileName;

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

    public String getPayRemark() {
        return payRemark;
    }

    public void setPayRemark(String payRemark) {
        this.payRemark = payRemark;
    }

    private List<Attachment> attachments;
    /**
     * Same element type as attachments but a separate list; setting one never changes the other.
     */
    private List<Attachment> attachmentsFileName;
    /**
     * The copied users as full User objects, whereas BorrowFormInfo keeps copies only as user ids
     * extracted from User objects.
     */
    private List<User> carbonCopyList;

    public List<Attachment> getAttachmentsFileName() {
        return attachmentsFileName;
    }

    public void setAttachmentsFileName(List<Attachment> attachmentsFileName) {
        this.attachmentsFileName = attachmentsFileName;
    }

    public List<String> getPhotosFileName() {
        return photosFileName;
    }

    public void setPhotosFileName(List<String> photosFileName) {
        this.photosFileName = photosFileName;
    }

    /**
     * Non-static inner class whose fields are the union of BorrowFormInfo.NormalDetail and
     * TenderDetail, so one type can receive either shape; the fields of the other shape are simply
     * never set. Because it is an inner class, creating one in code needs an enclosing
     * BorrowApproveInfo instance.
     */
    public class Detail {

        /**
         * payType and the bidding fields match the tender shape, while borMoneyReason, the two pre
         * dates and payee match the normal shape; openingBank, cardNumber and remark exist in
         * both.
         */
        private String borMoneyReason;
        private String preBorDate;
        private String preBackDate;
        private String payType;
        private String payee;
        private String getAccountDate;
        private String inviteBidsUnit;
        private String bidProject;
        private String bidDeadline;
        private String linkPhone;
        private String payeeUnit;
        private String openingBank;
        private String cardNumber;
        private String remark;

        public String getBorMoneyReason() {
            return borMoneyReason;
        }

        public void setBorMoneyReason(String borMoneyReason) {
            this.borMoneyReason = borMoneyReason;
        }

        public String getPayee() {
            return payee;
        }

        public void setPayee(String payee) {
            this.payee = payee;
        }

        public String getPreBackDate() {
            return preBackDate;
        }

        public void setPreBackDate(String preBackDate) {
            this.preBackDate = preBackDate;
        }

        public String getPreBorDate() {
            return preBorDate;
        }

        public void setPreBorDate(String preBorDate) {
            this.preBorDate = preBorDate;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getGetAccountDate() {
            return getAccountDate;
        }

        public void setGetAccountDate(String getAccountDate) {
            this.getAccountDate = getAccountDate;
        }

        public String getInviteBidsUnit() {
            return inviteBidsUnit;
        }

        public void setInviteBidsUnit(String inviteBidsUnit) {
            this.inviteBidsUnit = inviteBidsUnit;
        }

        public String getBidProject() {
            return bidProject;
        }

        public void setBidProject(String bidProject) {
            this.bidProject = bidProject;
        }

        public String getBidDeadline() {
            return bidDeadline;
        }

        public void setBidDeadline(String bidDeadline) {
            this.bidDeadline = bidDeadline;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        public String getPayeeUnit() {
            return payeeUnit;
        }

        public void setPayeeUnit(String payeeUnit) {
            this.payeeUnit = payeeUnit;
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

    }
}
