/*
 * Carries one string between screens with no logic; the state is neither checked nor converted.
 */
package com.zalnonex.oemp.myproprety;

/**
 * Event telling the check screens that the agent's right changed (state is the server's skip value).
 */
public class AgentStateChangeEvent {
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
