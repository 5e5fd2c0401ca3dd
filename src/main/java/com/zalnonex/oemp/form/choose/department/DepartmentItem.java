/*
 * Serializable, so it can be passed as an extra. amount is a string, so a leaf is found by
 * comparing text rather than a number.
 */
package com.zalnonex.oemp.form.choose.department;

import java.io.Serializable;

/**
 * One department of the department picker; amount is the number of sub-departments, "0" for a
 * leaf. Returned to the forms as the "department" extra.
 */
public class DepartmentItem implements Serializable {

    private String id;
    private String label;
    private String amount;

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
}
