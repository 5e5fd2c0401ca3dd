/*
 * Holds one person's id, name, title, avatar link, department and attendance state as strings,
 * plus a spread flag for the person's row. The fields are independent: nothing is derived or
 * checked, so an unset string stays null.
 */
package com.zalnonex.oemp.project.member;

/**
 * A member or follower of a project; spread tells whether its row is opened.
 */
public class MemberBean {
    private String id;
    private String name;
    private String title;
    private String avatarUrl;
    private String department;
    private String attendanceState;
    /**
     * A primitive, so a new bean reads false (row not opened) until setSpread(true) is called.
     */
    private boolean spread;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getAttendanceState() {
        return attendanceState;
    }

    public void setAttendanceState(String attendanceState) {
        this.attendanceState = attendanceState;
    }

    public boolean isSpread() {
        return spread;
    }

    public void setSpread(boolean spread) {
        this.spread = spread;
    }
}
