/*
 * Carries every talent pool filter in one object, and being Serializable is what lets it travel as
 * an intent extra. Since the same object is also the request body, each field is sent under its
 * own name, so renaming a field changes what is posted.
 */
package com.zalnonex.oemp.hr.talents;

import java.io.Serializable;
import java.util.List;

/**
 * Filter of the talent pool, posted as JSON and handed to the result screen as extra "con". Ids go
 * to the server; postName, eduName and genderName are the labels shown beside them.
 */
public class HrTalentsConBean implements Serializable {

    /**
     * A list, so several resume states can be filtered at once; it stays null until a list is set.
     */
    private List<String> state;
    /**
     * Together with birthdayEnd it bounds the birthday range; both are plain strings, so their
     * format is whatever the caller writes.
     */
    private String birthdayStart;
    private String birthdayEnd;
    private String gender;
    private String highestEducation;
    private String positionAppliedId;
    /**
     * A primitive, so a new bean asks for page 0 unless setPageNumber is called before the
     * request.
     */
    private int pageNumber;
    private String name;
    private String postName;
    private String eduName;
    private String genderName;

    public List<String> getState() {
        return state;
    }

    public void setState(List<String> state) {
        this.state = state;
    }

    public String getBirthdayStart() {
        return birthdayStart;
    }

    public void setBirthdayStart(String birthdayStart) {
        this.birthdayStart = birthdayStart;
    }

    public String getBirthdayEnd() {
        return birthdayEnd;
    }

    public void setBirthdayEnd(String birthdayEnd) {
        this.birthdayEnd = birthdayEnd;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHighestEducation() {
        return highestEducation;
    }

    public void setHighestEducation(String highestEducation) {
        this.highestEducation = highestEducation;
    }

    public String getPositionAppliedId() {
        return positionAppliedId;
    }

    public void setPositionAppliedId(String positionAppliedId) {
        this.positionAppliedId = positionAppliedId;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getEduName() {
        return eduName;
    }

    public void setEduName(String eduName) {
        this.eduName = eduName;
    }

    public String getGenderName() {
        return genderName;
    }

    public void setGenderName(String genderName) {
        this.genderName = genderName;
    }
}
