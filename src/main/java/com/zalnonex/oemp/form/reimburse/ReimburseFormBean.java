/*
 * Wraps one DataBean under data, on top of whatever BaseBean carries. The DataBean mirrors the
 * claim screen: company and department each as a name plus an id, photo and attachment lists, cost
 * lines, copy recipients, and linked approvals, contracts, project and supplier. Every accessor
 * stores or returns the reference unchanged, so nothing is copied, defaulted or checked. A field
 * absent from the reply stays null, and readers must test each level, starting with getData().
 */
package com.zalnonex.oemp.form.reimburse;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.bean.Attachment;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.User;

import java.util.List;

/**
 * Reply for a reimbursement draft or a form to resubmit, read back into the claim form.
 */
public class ReimburseFormBean extends BaseBean {

    /**
     * Null until set, and getData() returns it as is, so a reply without data yields null rather
     * than an empty DataBean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Names come in name-and-id pairs, such as expenseCompany with expenseCompanyId and
     * expenseDepartment with expenseDepartmentId. Each half is set separately, so nothing here
     * keeps a pair in agreement.
     */
    public static class DataBean {

        private String id;
        private String commonId;
        private String expenseCompany;
        private String expenseCompanyId;
        private String expenseDepartment;
        private String expenseDepartmentId;
        /**
         * photos and photosFileName are separate lists with no link between them in this class.
         * Any pairing by index is up to the code that fills and reads them.
         */
        private List<String> photos;
        private List<String> photosFileName;
        private List<Attachment> attachments;
        private List<Attachment> attachmentsFileName;
        private BorMoneyObjBean borMoneyObj;
        /**
         * Each cost line keeps its amount as text in CostDetailBean.sum, so the caller has to
         * parse amounts to compute a total.
         */
        private List<CostDetailBean> costDetail;
        private List<User> carbonCopyList;
        /**
         * Approvals and contracts are lists of links, while project and supplier each hold at most
         * one Relevance.
         */
        private List<Relevance> relevanceApproval;
        private List<Relevance> relevanceContract;
        /**
         * These are single-valued links with no empty default, so null means none was chosen.
         */
        private Relevance relevanceProject;
        private Relevance supplier;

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

        public String getExpenseCompany() {
            return expenseCompany;
        }

        public void setExpenseCompany(String expenseCompany) {
            this.expenseCompany = expenseCompany;
        }

        public String getExpenseCompanyId() {
            return expenseCompanyId;
        }

        public void setExpenseCompanyId(String expenseCompanyId) {
            this.expenseCompanyId = expenseCompanyId;
        }

        public String getExpenseDepartment() {
            return expenseDepartment;
        }

        public void setExpenseDepartment(String expenseDepartment) {
            this.expenseDepartment = expenseDepartment;
        }

        public String getExpenseDepartmentId() {
            return expenseDepartmentId;
        }

        public void setExpenseDepartmentId(String expenseDepartmentId) {
            this.expenseDepartmentId = expenseDepartmentId;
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

        public BorMoneyObjBean getBorMoneyObj() {
            return borMoneyObj;
        }

        public void setBorMoneyObj(BorMoneyObjBean borMoneyObj) {
            this.borMoneyObj = borMoneyObj;
        }

        public List<CostDetailBean> getCostDetail() {
            return costDetail;
        }

        public void setCostDetail(List<CostDetailBean> costDetail) {
            this.costDetail = costDetail;
        }

        public List<User> getCarbonCopyList() {
            return carbonCopyList;
        }

        public void setCarbonCopyList(List<User> carbonCopyList) {
            this.carbonCopyList = carbonCopyList;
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

        /**
         * One expense line: its category (name and id), the purpose and the amount.
         */
        public static class CostDetailBean {

            /**
             * costCategory and costCategoryId are another name-and-id pair, set independently of
             * each other.
             */
            private String costCategory;
            private String costCategoryId;
            private String costReason;
            /**
             * The amount stays a String, so no rounding or number format is applied here. A value
             * such as "12.50" comes back exactly as stored, and an unparsable one is only caught
             * where it is converted.
             */
            private String sum;

            public String getCostCategory() {
                return costCategory;
            }

            public void setCostCategory(String costCategory) {
                this.costCategory = costCategory;
            }

            public String getCostCategoryId() {
                return costCategoryId;
            }

            public void setCostCategoryId(String costCategoryId) {
                this.costCategoryId = costCategoryId;
            }

            public String getCostReason() {
                return costReason;
            }

            public void setCostReason(String costReason) {
                this.costReason = costReason;
            }

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
            }
        }
    }
}
