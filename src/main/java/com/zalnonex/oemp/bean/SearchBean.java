/*
 * Wraps a people search reply: the outer class extends BaseBean and holds a DataBean whose only
 * field is a list of UsersBean hits. UsersBean repeats most of User's profile fields as text and
 * reuses User.Im for the chat account. It is not a subclass of User, so User.equals never treats a
 * UsersBean as equal to a User. To match a hit to a User, compare userId or use the shared Im
 * type, whose equals compares ids. DepartmentBean is a separate id and label pair nested
 * alongside.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * 搜索
 */
public class SearchBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when never set. The getter returns the stored list, not a copy.
         */
        private List<UsersBean> users;

        public List<UsersBean> getUsers() {
            return users;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        /**
         * Defines no equals or hashCode, so two hits with the same userId are still different
         * objects to a list or set.
         */
        public static class UsersBean {

            private String userId;
            private String name;
            private String title;
            private String avatar;
            private String avatarUrl;
            private String company;
            private String department;
            private String departmentId;
            private String organization;
            private String phone;
            /**
             * A list of text values with no ordering rule enforced here. It is null until set.
             */
            private List<String> allparent;
            /**
             * Typed as User.Im, so Im.equals applies. A hit and a User whose IM accounts share the
             * same non-null id compare equal through their Im objects, whatever their tokens are.
             */
            private User.Im im;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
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

            public String getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public String getOrganization() {
                return organization;
            }

            public void setOrganization(String organization) {
                this.organization = organization;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public List<String> getAllparent() {
                return allparent;
            }

            public void setAllparent(List<String> allparent) {
                this.allparent = allparent;
            }

            public User.Im getIm() {
                return im;
            }

            public void setIm(User.Im im) {
                this.im = im;
            }
        }

        /**
         * Holds only an id and a label, both null until set, and uses default identity equality.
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
    }
}
