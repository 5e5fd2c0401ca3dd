/*
 * Chat card inviting the receiver to fill a web form, with the same seven fields as
 * FormDetailMessage. Only the tag differs, and that is what lets the two kinds be shown and
 * handled apart. encode writes the fields as UTF-8 JSON, and the byte-array constructor reads them
 * into a temporary instance and copies each one across, so every new field needs a matching copy
 * line.
 */
package com.zalnonex.oemp.im.message;

import com.zalnonex.oemp.util.GsonUtils;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Card inviting the receiver to fill in a web form; a tap opens webpath with params.
 */
@MessageTag("OEMP:FormEntryMsg")
public class FormEntryMessage extends MessageContent {

    private String title;
    private String iconpath;
    private String webpath;
    private String viewModel;
    /**
     * Any object may be set, but after a round trip through JSON it arrives as generic maps, lists
     * and values rather than the sender's class. Readers must not cast it back; a number 3, for
     * example, may come back as 3.0.
     */
    private Object params;
    private String tip;
    private String content;

    public FormEntryMessage() {
    }

    /**
     * Decodes the JSON that encode wrote.
     */
    public FormEntryMessage(byte[] data) {
        FormEntryMessage message = GsonUtils.GsonToBean(new String(data, StandardCharsets.UTF_8), FormEntryMessage.class);
        this.title = message.title;
        this.iconpath = message.iconpath;
        this.webpath = message.webpath;
        this.viewModel = message.viewModel;
        this.params = message.params;
        this.tip = message.tip;
        this.content = message.content;
    }

    /**
     * The content as JSON of its fields.
     */
    public byte[] encode() {
        return GsonUtils.GsonToString(this).getBytes(StandardCharsets.UTF_8);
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
