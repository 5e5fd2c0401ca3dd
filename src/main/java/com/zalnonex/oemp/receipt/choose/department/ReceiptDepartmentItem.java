/*
 * Holds one department's id, label, sub-department count, check flag and parent ids. Equality is
 * defined by id alone, so entries from different lists can be matched to each other.
 */
package com.zalnonex.oemp.receipt.choose.department;

import java.io.Serializable;
import java.util.List;

/**
 * One department of the department picker. amount is the number of sub-departments, "0" for a
 * leaf; allParent holds the ids of its parents.
 */
public class ReceiptDepartmentItem implements Serializable {

    private String id;
    private String label;
    /**
     * amount is a String, so a leaf test compares text, as in "0".equals(amount), not a number.
     */
    private String amount;
    private boolean check;
    private List<String> allParent;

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

    public List<String> getAllParent() {
        return allParent;
    }

    public void setAllParent(List<String> allParent) {
        this.allParent = allParent;
    }

    /**
     * The same department: the pickers match departments of the reply against those handed in by
     * the caller (another copy) by id.
     */
    @Override
    public boolean equals(Object o) {
        // Only ids are compared. Items with id "7" but different labels or check states are equal,
        // so List.contains, indexOf and remove find the caller's copy. If either id is null, the
        // result is false.
        return o instanceof ReceiptDepartmentItem && id != null && id.equals(((ReceiptDepartmentItem) o).id);
    }

    /**
     * Hashes the id alone, in step with equals, and gives 0 for a null id. Changing id while the
     * item sits in a HashSet or HashMap leaves it filed under the old hash.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
