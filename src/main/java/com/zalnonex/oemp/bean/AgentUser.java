/*
 * There is no no-argument constructor, so code creates one with all five values in the order id,
 * name, title, avatar, avatarUrl. Any field can later be replaced through its setter.
 */
package com.zalnonex.oemp.bean;

/**
 * 代理人
 */
public class AgentUser {

    private String id;
    private String name;
    private String title;
    /**
     * avatar and avatarUrl are separate values; nothing here derives one from the other.
     */
    private String avatar;
    private String avatarUrl;

    public AgentUser(String id, String name, String title, String avatar, String avatarUrl) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.avatar = avatar;
        this.avatarUrl = avatarUrl;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
