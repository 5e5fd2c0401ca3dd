/*
 * Serializable holder for the HR people search conditions, with one private field and a getter and
 * setter pair for each condition. The same condition often appears in several forms. There is an
 * id (postId, companyId, departId, positionId, genderId), a matching plain value (post, company,
 * depart, position, gender) and a matching Title field. Work status and work type are lists, with
 * the id lists kept next to parallel value lists. Birth and work ranges are kept as start and end
 * strings, each with a Title string and a boolean flag. The accessors only store and return
 * references; none of them validates, copies or links one field to another.
 */
package com.zalnonex.oemp.hr.detail;

import java.io.Serializable;
import java.util.List;

public class HrmDetailSearchConBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps a stored instance readable after fields are added, as long as
     * their types stay compatible.
     */
    private static final long serialVersionUID = -6121569416290613101L;
    private String postId;
    /**
     * The id lists and their matching value lists are separate fields. Nothing here keeps
     * workStatusId and workStatus, or workTypeId and workType, the same length or in the same
     * order; callers must do that.
     */
    private List<String> workStatusId;
    private List<String> workTypeId;
    private String companyId;
    private String departId;
    private String positionId;
    private String genderId;
    private String userName;
    private String post;
    private List<String> workStatus;
    private List<String> workType;
    private String workStatusTitle;
    private String workTypeTitle;
    private String companyTitle;
    private String company;
    private String departTitle;
    private String depart;
    private String positionTitle;
    private String position;
    private String genderTitle;
    private String gender;
    private String bornTitle;
    /**
     * Range bounds are plain strings. No format is enforced, and no check ensures bornStart is not
     * after bornEnd or workStart is not after workEnd.
     */
    private String bornStart;
    private String bornEnd;
    private String workTitle;
    private String workStart;
    private String workEnd;


    private String postTitle;
    /**
     * Both flags start as false and are changed only through their setters; nothing here ties them
     * to the start and end strings.
     */
    private boolean bornEmpty;
    private boolean workEmpty;

    /**
     * Boolean getters use the "is" prefix, so bean tools see the properties as bornEmpty and
     * workEmpty.
     */
    public boolean isBornEmpty() {
        return bornEmpty;
    }

    public void setBornEmpty(boolean bornEmpty) {
        this.bornEmpty = bornEmpty;
    }

    public boolean isWorkEmpty() {
        return workEmpty;
    }

    public void setWorkEmpty(boolean workEmpty) {
        this.workEmpty = workEmpty;
    }

    /**
     * userName has no matching id or Title field.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this bean. Until
     * a setter runs, the result is null.
     */
    public List<String> getWorkStatusId() {
        return workStatusId;
    }

    /**
     * Stores the caller's list without copying it; later changes by the caller show up here.
     */
    public void setWorkStatusId(List<String> workStatusId) {
        this.workStatusId = workStatusId;
    }

    public List<String> getWorkTypeId() {
        return workTypeId;
    }

    public void setWorkTypeId(List<String> workTypeId) {
        this.workTypeId = workTypeId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getGenderId() {
        return genderId;
    }

    public void setGenderId(String genderId) {
        this.genderId = genderId;
    }

    /**
     * postTitle is declared apart from the other Title fields but works the same way: a plain
     * stored string.
     */
    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     * Like the id lists, this returns the stored reference, or null if it was never set.
     */
    public List<String> getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(List<String> workStatus) {
        this.workStatus = workStatus;
    }

    public List<String> getWorkType() {
        return workType;
    }

    public void setWorkType(List<String> workType) {
        this.workType = workType;
    }

    public String getWorkStatusTitle() {
        return workStatusTitle;
    }

    public void setWorkStatusTitle(String workStatusTitle) {
        this.workStatusTitle = workStatusTitle;
    }

    public String getWorkTypeTitle() {
        return workTypeTitle;
    }

    public void setWorkTypeTitle(String workTypeTitle) {
        this.workTypeTitle = workTypeTitle;
    }

    public String getCompanyTitle() {
        return companyTitle;
    }

    public void setCompanyTitle(String companyTitle) {
        this.companyTitle = companyTitle;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDepartTitle() {
        return departTitle;
    }

    public void setDepartTitle(String departTitle) {
        this.departTitle = departTitle;
    }

    public String getDepart() {
        return depart;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public String getPositionTitle() {
        return positionTitle;
    }

    public void setPositionTitle(String positionTitle) {
        this.positionTitle = positionTitle;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getGenderTitle() {
        return genderTitle;
    }

    public void setGenderTitle(String genderTitle) {
        this.genderTitle = genderTitle;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBornTitle() {
        return bornTitle;
    }

    public void setBornTitle(String bornTitle) {
        this.bornTitle = bornTitle;
    }

    /**
     * Returned exactly as stored; any parsing of the range start is left to the caller.
     */
    public String getBornStart() {
        return bornStart;
    }

    public void setBornStart(String bornStart) {
        this.bornStart = bornStart;
    }

    public String getBornEnd() {
        return bornEnd;
    }

    public void setBornEnd(String bornEnd) {
        this.bornEnd = bornEnd;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }

    public String getWorkStart() {
        return workStart;
    }

    public void setWorkStart(String workStart) {
        this.workStart = workStart;
    }

    public String getWorkEnd() {
        return workEnd;
    }

    /**
     * Last setter of the class; like every other setter here, it only stores its argument and
     * returns nothing.
     */
    public void setWorkEnd(String workEnd) {
        this.workEnd = workEnd;
    }
}
