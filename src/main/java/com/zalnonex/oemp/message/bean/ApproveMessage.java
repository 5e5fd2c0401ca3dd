/*
 * Holds the fields of an approval message as plain properties with getters and setters and no
 * logic. The summary text sits one level down in ContentBean, so reading it goes through
 * getContent().getText(), and content is null when it was never set.
 */
package com.zalnonex.oemp.message.bean;

/**
 * Content of an approval message ("approve" and the carbon copy types): the form type and its
 * state, the ids that open it, and the urging (hurry) text.
 */
public class ApproveMessage {

    private String type;
    private String title;
    private ContentBean content;
    /**
     * A primitive, so it reads false unless set; hurryContent is a separate field and nothing ties
     * the two together.
     */
    private boolean hurry;
    private String hurryContent;
    /**
     * Both ids are kept as strings exactly as given; nothing here checks them or that either is
     * present.
     */
    private String applicationId;
    private String commonId;
    /**
     * Free text as received; no fixed set of states is enforced here.
     */
    private String applicationState;
    private String approverTitle;
    private String iconPath;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getCommonId() {
        return commonId;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public String getApplicationState() {
        return applicationState;
    }

    public void setApplicationState(String applicationState) {
        this.applicationState = applicationState;
    }

    public String getApproverTitle() {
        return approverTitle;
    }

    public void setApproverTitle(String approverTitle) {
        this.approverTitle = approverTitle;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    /**
     * The text shown as the message summary.
     */
    public static class ContentBean {

        /**
         * Only field of the content object; null when the content carried no text.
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
