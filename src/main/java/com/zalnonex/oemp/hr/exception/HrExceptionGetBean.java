/*
 * Models a response that pairs an employee's present placement with an optional pending change.
 * DataBean gives the current department, post, grade and supervisor, and userChangeMsg gives the
 * proposed new values and the change details. Two small holders share the id shapes: LabelBean
 * pairs an id with a label and NameBean pairs it with a name. So the current department reads
 * label while the other current fields read name. Every field is null until set.
 */
package com.zalnonex.oemp.hr.exception;

import com.zalnonex.oemp.base.BaseBean;

/**
 * An employee's current position and, when one was saved, the personnel change being prepared,
 * filled by Gson.
 */
public class HrExceptionGetBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Current state of the employee: name is a plain string, while each placement field is an
     * object so that the id and its display text travel together.
     */
    public static class DataBean {

        private String name;
        private LabelBean department;
        private NameBean title;
        private NameBean serviceGrade;
        private NameBean directSupervisor;
        /**
         * Null until set, so readers check it before reaching into the pending change.
         */
        private UserChangeMsgBean userChangeMsg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public LabelBean getDepartment() {
            return department;
        }

        public void setDepartment(LabelBean department) {
            this.department = department;
        }

        public NameBean getTitle() {
            return title;
        }

        public void setTitle(NameBean title) {
            this.title = title;
        }

        public NameBean getServiceGrade() {
            return serviceGrade;
        }

        public void setServiceGrade(NameBean serviceGrade) {
            this.serviceGrade = serviceGrade;
        }

        public NameBean getDirectSupervisor() {
            return directSupervisor;
        }

        public void setDirectSupervisor(NameBean directSupervisor) {
            this.directSupervisor = directSupervisor;
        }

        public UserChangeMsgBean getUserChangeMsg() {
            return userChangeMsg;
        }

        public void setUserChangeMsg(UserChangeMsgBean userChangeMsg) {
            this.userChangeMsg = userChangeMsg;
        }

        /**
         * The saved change: the new department, post level, post and manager, and its type, reason,
         * date and remark.
         */
        public static class UserChangeMsgBean {

            /**
             * All four new-value fields are LabelBean, read through label, even where the matching
             * current field is a NameBean read through name, so display code must use the accessor
             * that fits each type.
             */
            private LabelBean newDepartment;
            private LabelBean newServiceGradeId;
            private LabelBean newTitleId;
            private LabelBean newDirectSupervisorId;
            /**
             * changeReason and changeReasonName are two separate strings, and nothing here keeps
             * them in step.
             */
            private String changeReason;
            private String changeReasonName;
            private String remark;
            /**
             * Kept as a raw string; no date format is checked here.
             */
            private String effectiveDate;
            /**
             * A plain string whose accepted values are not checked here.
             */
            private String changgeType;

            public LabelBean getNewDepartment() {
                return newDepartment;
            }

            public void setNewDepartment(LabelBean newDepartment) {
                this.newDepartment = newDepartment;
            }

            public LabelBean getNewServiceGradeId() {
                return newServiceGradeId;
            }

            public void setNewServiceGradeId(LabelBean newServiceGradeId) {
                this.newServiceGradeId = newServiceGradeId;
            }

            public LabelBean getNewTitleId() {
                return newTitleId;
            }

            public void setNewTitleId(LabelBean newTitleId) {
                this.newTitleId = newTitleId;
            }

            public LabelBean getNewDirectSupervisorId() {
                return newDirectSupervisorId;
            }

            public void setNewDirectSupervisorId(LabelBean newDirectSupervisorId) {
                this.newDirectSupervisorId = newDirectSupervisorId;
            }

            public String getChangeReason() {
                return changeReason;
            }

            public void setChangeReason(String changeReason) {
                this.changeReason = changeReason;
            }

            public String getChangeReasonName() {
                return changeReasonName;
            }

            public void setChangeReasonName(String changeReasonName) {
                this.changeReasonName = changeReasonName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getEffectiveDate() {
                return effectiveDate;
            }

            public void setEffectiveDate(String effectiveDate) {
                this.effectiveDate = effectiveDate;
            }

            public String getChanggeType() {
                return changgeType;
            }

            public void setChanggeType(String changgeType) {
                this.changgeType = changgeType;
            }
        }

        /**
         * Id and label pair, used for the current department and for every new-value field of the
         * change.
         */
        public static class LabelBean {

            private String id;
            private String label;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }

        /**
         * Id and name pair for the current post, grade and supervisor; same shape as LabelBean
         * except for the text field's name, so the two are not interchangeable.
         */
        public static class NameBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
