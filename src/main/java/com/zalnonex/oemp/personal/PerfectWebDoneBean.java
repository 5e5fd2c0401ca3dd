/*
 * Wraps the updated user card in data. The card holds name, department with its id, title,
 * company, phone and email, all as strings. Every accessor stores and returns its value unchanged,
 * without checks.
 */
package com.zalnonex.oemp.personal;

import com.zalnonex.oemp.base.BaseBean;

/**
 * Reply after the personal info was completed: the user's updated card.
 */
public class PerfectWebDoneBean extends BaseBean {

    /**
     * data is null until set, so a chained call such as getData().getName() needs a null check
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class: a card can exist without an outer PerfectWebDoneBean.
     */
    public static class DataBean {

        private String name;
        /**
         * department holds the display name and departmentId its key; they are set separately and
         * nothing keeps the two consistent.
         */
        private String department;
        private String departmentId;
        private String title;
        private String company;
        private String phone;
        private String email;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
