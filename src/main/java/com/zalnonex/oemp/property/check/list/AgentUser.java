/*
 * Names an agent by name and alias. It is Serializable because the check beans that hold one are
 * passed whole as Serializable extras.
 */
package com.zalnonex.oemp.property.check.list;

import java.io.Serializable;

/**
 * Agent who carries out an inventory check for the manager.
 */
public class AgentUser implements Serializable {
    private String name;
    private String alias;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
