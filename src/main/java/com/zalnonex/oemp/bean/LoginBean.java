/*
 * Holds the login response: the BaseBean envelope wraps one Data object with a token, user id and
 * profile strings such as name, gender, phone, department, company, title, organization, avatar,
 * email and introduction. It also carries a project array, code and face strings, and an im field
 * of the nested type User.Im. Nothing is derived or checked, and every field is returned exactly
 * as set.
 */
package com.zalnonex.oemp.bean;

import com.zalnonex.oemp.base.BaseBean;

/**
 * 登录
 */
public class LoginBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Stored as given, with no trimming and no check that it is non-empty.
         */
        private String token;
        private String userId;
        private String name;
        private String gender;
        private String phone;
        private String department;
        private String company;
        private String title;
        private String organization;
        /**
         * An array, not a List, so callers must check for null before reading its length; the
         * getter returns the same array, so writes to it change the bean.
         */
        private String[] project;
        /**
         * avatar and avatarUrl are independent strings, and the class does not build one from the
         * other.
         */
        private String avatar;
        private String avatarUrl;
        private String email;
        private String introduction;
        /**
         * Kept as text, like the code fields in the approval beans.
         */
        private String code;
        /**
         * A String here, while InitAttendanceBean.Data.face is a boolean, so the two cannot be
         * assigned to each other directly.
         */
        private String face;
        /**
         * Typed as the nested class User.Im, so changing or moving that type breaks this field and
         * its accessors.
         */
        private User.Im im;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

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

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String[] getProject() {
            return project;
        }

        public void setProject(String[] project) {
            this.project = project;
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

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public User.Im getIm() {
            return im;
        }

        public void setIm(User.Im im) {
            this.im = im;
        }
    }
}
