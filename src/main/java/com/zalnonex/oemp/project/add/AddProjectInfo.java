package com.zalnonex.oemp.project.add;

import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.form.FormUploadFile;

import java.util.List;

/**
 * Request body that creates a project or a sub-project (parent is "" for a top project).
 */
public class AddProjectInfo {
    private String name;
    private String code;
    private String codeOrderNumber;
    private String projectLevel;
    private String projectType;
    private String projectDescribe;
    private String department;
    private String principal;
    private String startTime;
    private String endTime;
    private List<String> projectMember;
    private List<String> attention;
    private String projectMoney;
    private String workload;
    private String unitWorkload;
    private String budget;
    private String parent;
    private List<FormUploadFile> file;
    private List<Relevance> relevanceContract;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getProjectLevel() {
        return projectLevel;
    }

    public void setProjectLevel(String projectLevel) {
        this.projectLevel = projectLevel;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getProjectDescribe() {
        return projectDescribe;
    }

    public void setProjectDescribe(String projectDescribe) {
        this.projectDescribe = projectDescribe;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPrincipal() {
        return principal;
    }

    public void setPrincipal(String principal) {
        this.principal = principal;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<String> getProjectMember() {
        return projectMember;
    }

    public void setProjectMember(List<String> projectMember) {
        this.projectMember = projectMember;
    }

    public List<String> getAttention() {
        return attention;
    }

    public void setAttention(List<String> attention) {
        this.attention = attention;
    }

    public String getProjectMoney() {
        return projectMoney;
    }

    public void setProjectMoney(String projectMoney) {
        this.projectMoney = projectMoney;
    }

    public String getWorkload() {
        return workload;
    }

    public void setWorkload(String workload) {
        this.workload = workload;
    }

    public String getUnitWorkload() {
        return unitWorkload;
    }

    public void setUnitWorkload(String unitWorkload) {
        this.unitWorkload = unitWorkload;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public List<FormUploadFile> getFile() {
        return file;
    }

    public void setFile(List<FormUploadFile> file) {
        this.file = file;
    }

    public List<Relevance> getRelevanceContract() {
        return relevanceContract;
    }

    public void setRelevanceContract(List<Relevance> relevanceContract) {
        this.relevanceContract = relevanceContract;
    }
}
