/*
 * Serializable, so lists of members can be put into intents for the pickers and come back as the
 * "people" result. GroupDetailPresenter fills it from GroupMemberItem, and changeMembers reads
 * only userId.
 */
package com.zalnonex.oemp.im;

import java.io.Serializable;

/**
 * A member of a group chat as the member pickers pass it: the IM user id, the name and the
 * avatar URL.
 */
public class GroupMember implements Serializable {

    private String userId;
    private String name;
    private String portraitUri;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }
}
