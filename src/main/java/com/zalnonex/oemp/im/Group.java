/*
 * PrivateChatSettingPresenter parses the data of a create-group reply into this. groupId and name
 * are then handed to RongIM to open the chat, and avatar is not read there.
 */
package com.zalnonex.oemp.im;

/**
 * A group chat as the server returns it: its IM group id, name and avatar URL.
 */
public class Group {

    private String groupId;
    private String name;
    private String avatar;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
