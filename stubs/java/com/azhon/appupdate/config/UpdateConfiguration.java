/* Stand-in for AppUpdate (azhon) UpdateConfiguration (not served): options of DownloadManager. */
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {
    private boolean enableLog = true;
    private boolean forcedUpgrade;
    private Integer dialogImage;
    private Integer dialogButtonColor;
    private Integer dialogButtonTextColor;
    private OnDownloadListener onDownloadListener;

    public UpdateConfiguration setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    /**
     * A forced upgrade's prompt cannot be dismissed.
     */
    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    /**
     * A drawable resource shown in the prompt. The getters of the dialog options answer null when
     * the option was not set.
     */
    public UpdateConfiguration setDialogImage(int dialogImage) {
        this.dialogImage = dialogImage;
        return this;
    }

    public Integer getDialogImage() {
        return dialogImage;
    }

    public UpdateConfiguration setDialogButtonColor(int dialogButtonColor) {
        this.dialogButtonColor = dialogButtonColor;
        return this;
    }

    public Integer getDialogButtonColor() {
        return dialogButtonColor;
    }

    public UpdateConfiguration setDialogButtonTextColor(int dialogButtonTextColor) {
        this.dialogButtonTextColor = dialogButtonTextColor;
        return this;
    }

    public Integer getDialogButtonTextColor() {
        return dialogButtonTextColor;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
        return this;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }
}
