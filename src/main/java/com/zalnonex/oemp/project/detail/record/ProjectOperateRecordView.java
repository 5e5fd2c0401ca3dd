/*
 * The callback the record presenter uses to hand the parsed record list to the screen.
 */
package com.zalnonex.oemp.project.detail.record;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface ProjectOperateRecordView extends BaseView {
    void showRecord(List<ProjectOperateRecord> records);
}
