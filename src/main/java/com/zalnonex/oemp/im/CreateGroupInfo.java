/*
 * PrivateChatSettingPresenter.createGroup sets members and sends this object as the body; the ids
 * keep the order they were added in.
 */
package com.zalnonex.oemp.im;

import java.util.List;

/**
 * Request body of CreateGroupDataModel: the IM user ids of the new group's members.
 */
public class CreateGroupInfo {

    private List<String> members;

    public List<String> getMembers() {
        return members;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }
}
