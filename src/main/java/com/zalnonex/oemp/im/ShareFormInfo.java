/*
 * Carries a web form to the share screen as plain getters and setters with no logic. Its card
 * fields have the same names and types as those of FormEntryMessage and FormDetailMessage, so
 * either message can be filled from it field by field, and type tells which of the two kinds the
 * form belongs to.
 */
package com.zalnonex.oemp.im;

/**
 * A web form handed to the share screen: type 4444 (invite to fill a form) or 4445 (a filled
 * form), and the card fields of the message that is sent.
 */
public class ShareFormInfo {

    /**
     * Stays 0 until set, which is neither 4444 nor 4445, so a form whose type was never set
     * matches neither kind.
     */
    private int type;
    private String title;
    private String iconpath;
    private String webpath;
    private String viewModel;
    private Object params;
    private String tip;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconpath() {
        return iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public String getWebpath() {
        return webpath;
    }

    public void setWebpath(String webpath) {
        this.webpath = webpath;
    }

    public String getViewModel() {
        return viewModel;
    }

    public void setViewModel(String viewModel) {
        this.viewModel = viewModel;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
