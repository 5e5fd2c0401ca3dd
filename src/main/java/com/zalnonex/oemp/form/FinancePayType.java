/*
 * A single-field model with no id, so a pay type is told apart only by its name.
 */
package com.zalnonex.oemp.form;

/**
 * One pay type of the finance forms (e.g. 现金, 转账), offered when a payment is confirmed.
 */
public class FinancePayType {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
