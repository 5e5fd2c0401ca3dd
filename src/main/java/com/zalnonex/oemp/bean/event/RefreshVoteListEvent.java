/*
 * Carries one vote id; it is built empty and the id stays null until setVoteId.
 */
package com.zalnonex.oemp.bean.event;

/**
 * 刷新投票列表事件
 */
public class RefreshVoteListEvent {

    private String voteId;

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }
}
