/*
 * Gson parses the member list into these, with field names as the JSON keys; GroupDetailPresenter
 * then copies each one into a GroupMember, id to userId and avatar to portraitUri.
 */
package com.zalnonex.oemp.im;

/**
 * A group member as the server lists it: IM id, name and avatar URL.
 */
public class GroupMemberItem {

    private String id;
    private String name;
    private String avatar;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
