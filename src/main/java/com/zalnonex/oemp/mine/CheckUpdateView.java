/*
 * Callbacks CheckUpdatePresenter uses to show the newest version and release notes, enable the
 * update button and report download percentage.
 */
package com.zalnonex.oemp.mine;

import com.zalnonex.oemp.base.BaseView;

public interface CheckUpdateView extends BaseView {

    /**
     * 显示最新版本
     * @param version
     */
    void showLastedVersion(String version);

    /**
     * 显示更新信息
     * @param info
     */
    void showUpdateInfo(String info);

    /**
     * 设置更新可以点击
     * @param clickable
     */
    void setUpdateClickable(boolean clickable);

    /**
     * 设置下载进度
     * @param progress
     */
    void setDownloadProgress(int progress);
}
