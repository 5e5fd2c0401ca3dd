/*
 * GroupDetailPresenter.changeMembers fills members from GroupMember user ids and sends the same
 * body for adding and for removing.
 */
package com.zalnonex.oemp.im;

import java.util.List;

/**
 * Request body that adds members to a group or removes them from it: their IM user ids.
 */
public class GroupAddMemberInfo {

    private List<String> members;

    public List<String> getMembers() {
        return members;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }
}
