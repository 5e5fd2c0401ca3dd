/*
 * Holds a designed-form message's fields with getters and setters and no logic. It has the same
 * type, icon, title, content and hurry fields as ApproveMessage but none of the ids or state used
 * to open a form.
 */
package com.zalnonex.oemp.message.bean;

/**
 * Content of a designed-form message ("approve-designer"): type, icon, title, summary and the
 * urging (hurry) text.
 */
public class FormDesignerMessage {

    private String type;
    private String iconPath;
    private String title;
    /**
     * Null unless set; the summary is read as getContent().getText().
     */
    private ContentBean content;
    /**
     * Primitive, so false unless set; not checked against hurryContent.
     */
    private boolean hurry;
    private String hurryContent;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public boolean isHurry() {
        return hurry;
    }

    public void setHurry(boolean hurry) {
        this.hurry = hurry;
    }

    public String getHurryContent() {
        return hurryContent;
    }

    public void setHurryContent(String hurryContent) {
        this.hurryContent = hurryContent;
    }

    /**
     * The text shown as the message summary.
     */
    public static class ContentBean {

        /**
         * Null when the content carried no text.
         */
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
