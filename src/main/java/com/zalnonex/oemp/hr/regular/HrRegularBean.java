/*
 * Models the probation response: DataBean holds the employee's current id, name, remark, planned
 * regular date and placement, and positiveMsg holds the same placement fields as a separate
 * record. Both levels use the same four placement types: the department, post and grade holders
 * nested in PositiveMsgBean, and DirectSupervisor at the top. So values pass from one level to the
 * other by reference without conversion. Everything is null until set.
 */
package com.zalnonex.oemp.hr.regular;

import com.zalnonex.oemp.base.BaseBean;

/**
 * An employee on probation and, when one was saved, the regularisation being prepared, filled by
 * Gson.
 */
public class HrRegularBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The employee's current department, post, post level, manager and planned regular date.
     */
    public static class DataBean {

        /**
         * DataBean's id and PositiveMsgBean's id are separate fields; nothing here ties one to the
         * other.
         */
        private String id;
        private String name;
        private String remark;
        /**
         * A raw string at both levels; no date parsing or format check happens here.
         */
        private String regularTime;
        /**
         * The current placement borrows PositiveMsgBean's nested types, so a current department
         * object can be set straight into positiveMsg. After that, both levels refer to the same
         * object, and an edit through one shows through the other.
         */
        private PositiveMsgBean.DepartmentBean department;
        private PositiveMsgBean.TitleBean title;
        private PositiveMsgBean.ServiceGradeBean serviceGrade;
        private DirectSupervisor directSupervisor;
        /**
         * Null until set, so getPositiveMsg().setRemark(...) throws NullPointerException unless a
         * PositiveMsgBean was set first.
         */
        private PositiveMsgBean positiveMsg;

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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRegularTime() {
            return regularTime;
        }

        public void setRegularTime(String regularTime) {
            this.regularTime = regularTime;
        }

        public PositiveMsgBean.DepartmentBean getDepartment() {
            return department;
        }

        public void setDepartment(PositiveMsgBean.DepartmentBean department) {
            this.department = department;
        }

        public PositiveMsgBean.TitleBean getTitle() {
            return title;
        }

        public void setTitle(PositiveMsgBean.TitleBean title) {
            this.title = title;
        }

        public PositiveMsgBean.ServiceGradeBean getServiceGrade() {
            return serviceGrade;
        }

        public void setServiceGrade(PositiveMsgBean.ServiceGradeBean serviceGrade) {
            this.serviceGrade = serviceGrade;
        }

        public DirectSupervisor getDirectSupervisor() {
            return directSupervisor;
        }

        public void setDirectSupervisor(DirectSupervisor directSupervisor) {
            this.directSupervisor = directSupervisor;
        }

        public PositiveMsgBean getPositiveMsg() {
            return positiveMsg;
        }

        public void setPositiveMsg(PositiveMsgBean positiveMsg) {
            this.positiveMsg = positiveMsg;
        }

        /**
         * The regularisation: posted as it is by HrRegularModel.
         */
        public static class PositiveMsgBean {

            /**
             * Mirrors DataBean's fields except name, with the same types, so values pass across
             * unchanged.
             */
            private String id;
            private String remark;
            private String regularTime;
            private DepartmentBean department;
            private TitleBean title;
            private ServiceGradeBean serviceGrade;
            private DirectSupervisor directSupervisor;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRegularTime() {
                return regularTime;
            }

            public void setRegularTime(String regularTime) {
                this.regularTime = regularTime;
            }

            public DepartmentBean getDepartment() {
                return department;
            }

            public void setDepartment(DepartmentBean department) {
                this.department = department;
            }

            public TitleBean getTitle() {
                return title;
            }

            public void setTitle(TitleBean title) {
                this.title = title;
            }

            public ServiceGradeBean getServiceGrade() {
                return serviceGrade;
            }

            public void setServiceGrade(ServiceGradeBean serviceGrade) {
                this.serviceGrade = serviceGrade;
            }

            public DirectSupervisor getDirectSupervisor() {
                return directSupervisor;
            }

            public void setDirectSupervisor(DirectSupervisor directSupervisor) {
                this.directSupervisor = directSupervisor;
            }

            /**
             * The department uses label for its text while title and grade use name, the same
             * split as in the other beans here.
             */
            public static class DepartmentBean {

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
             * TitleBean and ServiceGradeBean have identical shapes but are separate classes, so
             * one cannot be assigned where the other is expected.
             */
            public static class TitleBean {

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

            public static class ServiceGradeBean {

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

    /**
     * Declared directly in HrRegularBean rather than inside PositiveMsgBean, yet used by both
     * DataBean and PositiveMsgBean; moving it would change both field types.
     */
    public static class DirectSupervisor {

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
