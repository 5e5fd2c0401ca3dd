/*
 * Holds a user's whole profile as flat strings plus two flags, with one getter and setter per
 * field and no checks or conversions. Its field names match PerfectInfoBean one for one, with two
 * differences. Gender, residence, jobCategory, education and department are plain strings here.
 * serviceGradeId exists only here. So filling this object from a PerfectInfoBean means taking one
 * string out of each nested value, and serviceGradeId has nothing to be copied from.
 */
package com.zalnonex.oemp.personal.perfect;

/**
 * The profile sent back when it is completed: as PerfectInfoBean, with enum fields and the
 * department given by id.
 */
public class PerfectInfo {

    /**
     * The leading underscore carries into the accessor names get_id and set_id; renaming the field
     * alone would not change them.
     */
    private String _id;
    /**
     * avatar and avatarUrl are two separate strings; nothing here derives one from the other.
     */
    private String avatar;
    private String avatarUrl;
    private String name;
    /**
     * gender and residence take a single string where PerfectInfoBean holds a CommonBean, so
     * copying across means picking that bean's getId(), not the bean itself.
     */
    private String gender;
    /**
     * birthday, like entryTime and regularTime, is a date kept as an unparsed string with no
     * format enforced.
     */
    private String birthday;
    private String residence;
    private String permanentAddress;
    private String phone;
    private String email;
    private String address;
    private String code;
    /**
     * company and companyId are set independently; nothing keeps the name and the id in step.
     */
    private String company;
    private String companyId;
    /**
     * department is one string here, where PerfectInfoBean carries a DepartmentBean with both _id
     * and label.
     */
    private String department;
    private String title;
    /**
     * viceTitle pairs with viceTitleId, and serviceGrade with serviceGradeId; each pair must be
     * set together to stay consistent.
     */
    private String viceTitle;
    private String viceTitleId;
    private String serviceGrade;
    /**
     * serviceGradeId has no counterpart in PerfectInfoBean, so it stays null unless set directly
     * on this object.
     */
    private String serviceGradeId;
    /**
     * jobCategory, like education, is a string here and a CommonBean in PerfectInfoBean.
     */
    private String jobCategory;
    private String staffState;
    private String entryTime;
    /**
     * probationPeriod is a string too, so any arithmetic on it needs parsing first.
     */
    private String probationPeriod;
    private String regularTime;
    private String education;
    private String graduateInstitutions;
    private String major;
    /**
     * password is an ordinary string field, held and returned like every other field.
     */
    private String password;
    private String attendanceState;
    /**
     * orderNumber is a string. Compared as text, "10" comes before "9", so numeric ordering needs
     * parsing first.
     */
    private String orderNumber;
    private String introduction;
    /**
     * state and complete are primitive booleans, so a flag that is never set reads as false rather
     * than null.
     */
    private boolean state;
    private boolean complete;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getPermanentAddress() {
        return permanentAddress;
    }

    public void setPermanentAddress(String permanentAddress) {
        this.permanentAddress = permanentAddress;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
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

    public String getViceTitle() {
        return viceTitle;
    }

    public void setViceTitle(String viceTitle) {
        this.viceTitle = viceTitle;
    }

    public String getViceTitleId() {
        return viceTitleId;
    }

    public void setViceTitleId(String viceTitleId) {
        this.viceTitleId = viceTitleId;
    }

    public String getServiceGrade() {
        return serviceGrade;
    }

    public void setServiceGrade(String serviceGrade) {
        this.serviceGrade = serviceGrade;
    }

    public String getServiceGradeId() {
        return serviceGradeId;
    }

    public void setServiceGradeId(String serviceGradeId) {
        this.serviceGradeId = serviceGradeId;
    }

    public String getJobCategory() {
        return jobCategory;
    }

    public void setJobCategory(String jobCategory) {
        this.jobCategory = jobCategory;
    }

    public String getStaffState() {
        return staffState;
    }

    public void setStaffState(String staffState) {
        this.staffState = staffState;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getProbationPeriod() {
        return probationPeriod;
    }

    public void setProbationPeriod(String probationPeriod) {
        this.probationPeriod = probationPeriod;
    }

    public String getRegularTime() {
        return regularTime;
    }

    public void setRegularTime(String regularTime) {
        this.regularTime = regularTime;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getGraduateInstitutions() {
        return graduateInstitutions;
    }

    public void setGraduateInstitutions(String graduateInstitutions) {
        this.graduateInstitutions = graduateInstitutions;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAttendanceState() {
        return attendanceState;
    }

    public void setAttendanceState(String attendanceState) {
        this.attendanceState = attendanceState;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
