/*
 * A menu item with only getters, so it cannot change after it is built. Each constructor sets one
 * icon source and leaves the other at its default: image 0 or a null iconUrl. A reader tells the
 * icon source by which field is set.
 */
package com.zalnonex.oemp.form;

import android.view.View;

/**
 * One item of the toolbar "more" popup: a title with an optional color ("#RRGGBB"), a local icon
 * (mipmap id, 0 for none) or a remote icon URL, and the click listener.
 */
public class FormToolbarMoreItem {

    private String title;
    private String titleColor;
    private int image;
    private String iconUrl;
    private View.OnClickListener onClickListener;

    /**
     * Without a title color: titleColor stays null, and so does iconUrl.
     */
    public FormToolbarMoreItem(String title, int image, View.OnClickListener onClickListener) {
        this.title = title;
        this.image = image;
        this.onClickListener = onClickListener;
    }

    public FormToolbarMoreItem(String title, String titleColor, int image, View.OnClickListener onClickListener) {
        this.title = title;
        this.titleColor = titleColor;
        this.image = image;
        this.onClickListener = onClickListener;
    }

    /**
     * Remote icon: image stays 0 here, which is the value the class uses for no local icon.
     */
    public FormToolbarMoreItem(String title, String titleColor, String iconUrl, View.OnClickListener onClickListener) {
        this.title = title;
        this.titleColor = titleColor;
        this.iconUrl = iconUrl;
        this.onClickListener = onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public int getImage() {
        return image;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
