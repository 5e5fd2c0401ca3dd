/*
 * Describes one finished check: its id, name, type and creation date, its total, loss and already
 * counts, the agent and the agent's state.
 */
package com.zalnonex.oemp.property.check.list;

import java.io.Serializable;

/**
 * A finished inventory check; it travels to the check screen as the "data" extra.
 */
public class PropertyFinishBean implements Serializable {
    private String id;
    private String name;
    private String type;
    private String createDate;
    private int total;
    /**
     * loss takes the place of a running check's notyet count. The three counts are independent
     * ints, each 0 when never set, and no sum is kept between them here.
     */
    private int loss;
    private int already;
    /**
     * AgentUser must stay Serializable, because writing this bean by Java serialization writes the
     * agent too. null means no agent was set.
     */
    private AgentUser agentUser;
    private String agentState;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLoss() {
        return loss;
    }

    public void setLoss(int loss) {
        this.loss = loss;
    }

    public int getAlready() {
        return already;
    }

    public void setAlready(int already) {
        this.already = already;
    }

    public AgentUser getAgentUser() {
        return agentUser;
    }

    public void setAgentUser(AgentUser agentUser) {
        this.agentUser = agentUser;
    }

    public String getAgentState() {
        return agentState;
    }

    public void setAgentState(String agentState) {
        this.agentState = agentState;
    }
}
