/*
 * Value object for one project type, holding its relevance id and its display name. Being
 * Serializable, it can be placed in an Intent extra or a Bundle.
 */
package com.zalnonex.oemp.project.add.type;

import java.io.Serializable;

public class ProjectTypeInfo implements Serializable {

    private String relevanceId;//项目类型关联id
    private String name;//项目类型名称

    public String getRelevanceId() {
        return relevanceId;
    }

    public void setRelevanceId(String relevanceId) {
        this.relevanceId = relevanceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
