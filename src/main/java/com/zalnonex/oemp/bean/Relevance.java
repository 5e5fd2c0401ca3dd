/*
 * Holds one linked record as thirteen text fields and is used both singly and in lists by the
 * payment form. Every field is a String, so amounts, dates and ids stay unparsed, and fields that
 * do not apply to a given record simply stay null. It implements Serializable and holds only
 * Strings, so an instance can be written out whole. It defines no equals, so two instances with
 * the same id still count as different in lists and sets.
 */
package com.zalnonex.oemp.bean;

import java.io.Serializable;

/**
 * 关联项（审批、合同、费用类型等）
 */
public class Relevance implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
     * removing or retyping a field makes previously serialized instances unreadable.
     */
    private String id;
    private String name;
    private String code;
    /**
     * Stored as text, not a number. Parse it before adding or comparing amounts.
     */
    private String amount;
    /**
     * Nothing here derives it from name. It holds whatever text was set.
     */
    private String pinyin;
    private String applicationId;
    private String requester;
    private String requestDate;
    private String sketch;
    private String mySignUser;
    private String signDate;
    private String organizeName;
    private String url;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getRequester() {
        return requester;
    }

    public void setRequester(String requester) {
        this.requester = requester;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getSketch() {
        return sketch;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }

    public String getMySignUser() {
        return mySignUser;
    }

    public void setMySignUser(String mySignUser) {
        this.mySignUser = mySignUser;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public void setOrganizeName(String organizeName) {
        this.organizeName = organizeName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
