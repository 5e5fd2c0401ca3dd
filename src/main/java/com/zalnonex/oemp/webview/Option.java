/*
 * Describes one menu item as five Strings. It is Serializable so a list of items can be written
 * with Java serialization, and RouteData extends it to hand items on with a route.
 */
package com.zalnonex.oemp.webview;

import java.io.Serializable;

/**
 * An item of the toolbar "more" menu a page asks for: name, text colour, local icon name, icon
 * url and the script run on a click.
 */
public class Option implements Serializable {

    private String name;
    private String color;
    /**
     * image and iconUrl are separate fields: both may be set or null, and this class does not
     * choose between them.
     */
    private String image;
    private String iconUrl;
    private String cb;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCb() {
        return cb;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }
}
