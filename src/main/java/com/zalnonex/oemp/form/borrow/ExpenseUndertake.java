/*
 * A plain id and name pair set through setters with no checks, so either may be null when read.
 */
package com.zalnonex.oemp.form.borrow;

/**
 * One company that can bear a loan, offered in the company wheel of the loan form.
 */
public class ExpenseUndertake {

    private String id;
    private String name;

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
}
