/*
 * Model of a borrow application as entered, keeping ids where BorrowApproveInfo also has display
 * names. Two setters convert on entry: setCarbonCopy reduces User objects to their ids, and
 * setAttachments turns FormUploadFile items into Attachment records. The borrowing particulars go
 * in borMoneyDetail, typed by an empty abstract Detail so it can hold either a NormalDetail or a
 * TenderDetail.
 */
package com.zalnonex.oemp.form.borrow;

import com.zalnonex.oemp.bean.Attachment;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.form.FormUploadFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The default constructor leaves every field, lists included, null until its setter runs.
 */
public class BorrowFormInfo {

    private String applicationId;
    /**
     * Only ids are kept for the department and company, unlike BorrowApproveInfo, which also
     * carries their names.
     */
    private String applyDepartmentId;
    private String applyCompanyId;
    /**
     * The amount stays a string, so no numeric validation or rounding happens in this class.
     */
    private String borMoneyType;
    private String borMoneySum;
    private String sketch;
    private Detail borMoneyDetail;
    private Relevance relevanceProject;
    private Relevance relevanceTask;
    /**
     * Stored as given and shared by reference, unlike carbonCopy and attachments, which their
     * setters rebuild.
     */
    private List<String> photos;
    /**
     * Holds user ids only. It is filled through setCarbonCopy, which takes User objects, so the
     * getter and setter have different types.
     */
    private List<String> carbonCopy;
    private List<Attachment> attachments;
    private List<Relevance> relevanceApproval;

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getApplyDepartmentId() {
        return applyDepartmentId;
    }

    public void setApplyDepartmentId(String applyDepartmentId) {
        this.applyDepartmentId = applyDepartmentId;
    }

    public String getApplyCompanyId() {
        return applyCompanyId;
    }

    public void setApplyCompanyId(String applyCompanyId) {
        this.applyCompanyId = applyCompanyId;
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

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getCarbonCopy() {
        return carbonCopy;
    }

    /**
     * Builds a fresh list of getUserId values in the same order and replaces any earlier list.
     * Example: two users yield a two-element id list, and an empty list yields an empty one. A
     * null argument throws NullPointerException from the loop.
     */
    public void setCarbonCopy(List<User> carbonCopy) {
        List<String> list = new ArrayList<>();
        for (User user : carbonCopy) {
            list.add(user.getUserId());
        }
        this.carbonCopy = list;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    /**
     * Copies each upload's file name, size and getOssPath value into a new Attachment, keeping
     * order and replacing the previous list. The argument must not be null.
     */
    public void setAttachments(List<FormUploadFile> attachments) {
        List<Attachment> list = new ArrayList<>();
        for (FormUploadFile file : attachments) {
            Attachment attachment = new Attachment();
            attachment.setName(file.getFileName());
            attachment.setSize(file.getFileSize());
            attachment.setFile(file.getOssPath());
            list.add(attachment);
        }
        this.attachments = list;
    }

    public Detail getBorMoneyDetail() {
        return borMoneyDetail;
    }

    /**
     * Takes the abstract type, so either detail shape can be stored. Nothing here ties the choice
     * to borMoneyType.
     */
    public void setBorMoneyDetail(Detail borMoneyDetail) {
        this.borMoneyDetail = borMoneyDetail;
    }

    /**
     * Empty base with no members, used here only as the common type of NormalDetail and
     * TenderDetail.
     */
    public abstract class Detail {

    }

    /**
     * The non-tender shape: borMoneyReason, preBorDate, preBackDate, payee and the bank account
     * fields. As a non-static inner class it needs an enclosing instance, for example form.new
     * NormalDetail().
     */
    public class NormalDetail extends Detail {

        private String borMoneyReason;
        private String preBorDate;
        private String preBackDate;
        private String payee;
        private String openingBank;
        private String cardNumber;
        private String remark;

        public String getBorMoneyReason() {
            return borMoneyReason;
        }

        public void setBorMoneyReason(String borMoneyReason) {
            this.borMoneyReason = borMoneyReason;
        }

        public String getPreBorDate() {
            return preBorDate;
        }

        public void setPreBorDate(String preBorDate) {
            this.preBorDate = preBorDate;
        }

        public String getPreBackDate() {
            return preBackDate;
        }

        public void setPreBackDate(String preBackDate) {
            this.preBackDate = preBackDate;
        }

        public String getPayee() {
            return payee;
        }

        public void setPayee(String payee) {
            this.payee = payee;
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

    /**
     * The tender shape: payType, getAccountDate, the bidding unit, project and deadline, linkPhone
     * and payeeUnit, plus the openingBank, cardNumber and remark fields that NormalDetail also
     * has.
     */
    public class TenderDetail extends Detail {

        private String payType;
        private String getAccountDate;
        private String inviteBidsUnit;
        private String bidProject;
        private String bidDeadline;
        private String linkPhone;
        private String payeeUnit;
        private String openingBank;
        private String cardNumber;
        private String remark;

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
