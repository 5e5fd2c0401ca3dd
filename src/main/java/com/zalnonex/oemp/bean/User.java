package com.zalnonex.oemp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户
 */
public class User implements Serializable {

    private String userId;
    private String name;
    private String gender;
    private String phone;
    private String email;
    private String company;
    private String organization;
    private String department;
    private String departmentId;
    private String title;
    private String[] project;
    private String avatar;
    private String avatarUrl;
    private String introduction;
    private boolean schedual;
    private String attendanceState;
    private List<String> allparent;
    private String pinyin;
    private Im im;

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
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

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isSchedual() {
        return schedual;
    }

    public void setSchedual(boolean schedual) {
        this.schedual = schedual;
    }

    public String getAttendanceState() {
        return attendanceState;
    }

    public void setAttendanceState(String attendanceState) {
        this.attendanceState = attendanceState;
    }

    public List<String> getAllparent() {
        return allparent;
    }

    public void setAllparent(List<String> allparent) {
        this.allparent = allparent;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public Im getIm() {
        return im;
    }

    public void setIm(Im im) {
        this.im = im;
    }

    /**
     * The same person: the pickers and forms match people from separate replies and intents by id.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof User && userId != null && userId.equals(((User) o).userId);
    }

    @Override
    public int hashCode() {
        return userId == null ? 0 : userId.hashCode();
    }

    /**
     * 融云账号
     */
    public static class Im implements Serializable {

        private String id;
        private String token;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * The same IM account: the pickers match people parsed from separate replies by it.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof Im && id != null && id.equals(((Im) o).id);
        }

        @Override
        public int hashCode() {
            return id == null ? 0 : id.hashCode();
        }
    }
}
