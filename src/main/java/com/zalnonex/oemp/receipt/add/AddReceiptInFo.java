/*
 * Plain request body with six header strings and a share scope made of verifyType plus a list of
 * ids. It is filled only through setters, and nothing here checks that the ids match the type or
 * that any field is set.
 */
package com.zalnonex.oemp.receipt.add;

import java.util.List;

/**
 * Request body of a new or edited receipt header: its fields and the share scope (verifyType
 * with the chosen ids).
 */
public class AddReceiptInFo {

    /**
     * name, dutyParagraph, companyAddress, phone, bankAccount and depositBank are all strings, so
     * numbers such as the account keep their leading zeros and are not range-checked.
     */
    private String name;
    private String dutyParagraph;
    private String companyAddress;
    private String phone;
    private String bankAccount;
    private String depositBank;
    private String verifyType;
    /**
     * Null and an empty list stay distinct; nothing here turns one into the other.
     */
    private List<String> verifyId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDutyParagraph() {
        return dutyParagraph;
    }

    public void setDutyParagraph(String dutyParagraph) {
        this.dutyParagraph = dutyParagraph;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public List<String> getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(List<String> verifyId) {
        this.verifyId = verifyId;
    }
}
