/*
 * Names a target by id and gives a type string choosing the role, plus the list of person ids to
 * add.
 */
package com.zalnonex.oemp.project.member;

import java.util.List;

/**
 * Request body adding people as members (projectMember) or followers (attention).
 */
public class ProjectMemberAddInfo {
    private String id;
    private String type;
    /**
     * The setter stores the caller's list itself, so later changes to that list show up in this
     * body.
     */
    private List<String> people;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getPeople() {
        return people;
    }

    public void setPeople(List<String> people) {
        this.people = people;
    }
}
