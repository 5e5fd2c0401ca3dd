/*
 * Holds the values of a missed clock-in correction form that the activity hands to the presenter.
 * Its setCarbonCopy takes users but stores only their IDs.
 */
package com.zalnonex.oemp.form.card;

import com.zalnonex.oemp.bean.NoCardTime;
import com.zalnonex.oemp.bean.User;

import java.util.ArrayList;
import java.util.List;

public class CorrectTimeCardFormInfo {
    /**
     * 补卡班次
     */
    private NoCardTime arrange;
    /**
     * 参数 附件地址集合
     */
    private List<String> attachments;
    /**
     * 附件名称集合
     */
    private List<String> attachmentsFileName;
    /**
     * 补卡原因
     */
    private String requestContent;
    /**
     * 申请ID
     */
    private String applicationId;
    /**
     * 抄送人
     */
    private List<String> carbonCopy;

    public NoCardTime getArrange() {
        return arrange;
    }

    public void setArrange(NoCardTime arrange) {
        this.arrange = arrange;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public List<String> getAttachmentsFileName() {
        return attachmentsFileName;
    }

    public void setAttachmentsFileName(List<String> attachmentsFileName) {
        this.attachmentsFileName = attachmentsFileName;
    }

    public String getRequestContent() {
        return requestContent;
    }

    public void setRequestContent(String requestContent) {
        this.requestContent = requestContent;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public List<String> getCarbonCopy() {
        return carbonCopy;
    }

    /**
     * Builds a new list of user IDs, keeping the order and any duplicates of the input, so a list
     * of two users gives two IDs. An empty list gives an empty list, and a null list throws.
     */
    public void setCarbonCopy(List<User> carbonCopy) {
        List<String> userIds = new ArrayList<>();
        for (User user : carbonCopy) {
            userIds.add(user.getUserId());
        }
        this.carbonCopy = userIds;
    }
}
