/*
 * Adds the project number, its order number and the parent to every field of UpdateProjectInfo, so
 * one create request carries all the update fields plus these three. The two number fields match
 * GetCodeBean's data fields by name and type.
 */
package com.zalnonex.oemp.project.add;

import com.zalnonex.oemp.project.add.update.UpdateProjectInfo;

/**
 * Request body that creates a project or a sub-project (parent is "" for a top project): the
 * fields of an update, with the number and the parent.
 */
public class AddProjectInfo extends UpdateProjectInfo {
    private String code;
    private String codeOrderNumber;
    private String parent;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeOrderNumber() {
        return codeOrderNumber;
    }

    public void setCodeOrderNumber(String codeOrderNumber) {
        this.codeOrderNumber = codeOrderNumber;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
