/*
 * Describes one department entry with an id, a label, an amount kept as text and a check flag;
 * DepartmentBean's list holds entries of this type.
 */
package com.zalnonex.oemp.bean;

/**
 * 部门
 */
public class Department {

    private String id;
    private String label;
    private String amount;
    /**
     * A primitive, so an entry reads as unchecked until setCheck(true) is called.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
