/*
 * Wraps one DataBean with the person's display fields and a nested StaffStateBean. Values are
 * strings passed through as received, and a missing key stays null.
 */
package com.zalnonex.oemp.hr.employee;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Header of an employee profile, filled by Gson. staffState name "试用" means on probation.
 */
public class HrEmployeeTopBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * avatarUrl is stored as given and may be null or empty.
         */
        private String avatarUrl;
        /**
         * This is a nested object, so reading the probation name means calling
         * getStaffState().getName(), which throws if staffState is null; check it first.
         */
        private StaffStateBean staffState;
        /**
         * jobCategory, department and title are display names only, and no ids are carried for
         * them.
         */
        private String jobCategory;
        private String department;
        private String title;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public StaffStateBean getStaffState() {
            return staffState;
        }

        public void setStaffState(StaffStateBean staffState) {
            this.staffState = staffState;
        }

        public String getJobCategory() {
            return jobCategory;
        }

        public void setJobCategory(String jobCategory) {
            this.jobCategory = jobCategory;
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

        public static class StaffStateBean {

            /**
             * Comparing name to a literal depends on the server's exact text. code is a second
             * string kept alongside it and is not checked against name.
             */
            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
