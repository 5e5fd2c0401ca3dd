/*
 * Contract the log presenter calls to deliver the parsed log entries; showToast comes from
 * BaseView.
 */
package com.zalnonex.oemp.myproprety.log;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

/*******************************************************************************
 * 描述：物业详情日志接口
 *******************************************************************************/
public interface PropertyLogListView extends BaseView {
    void showLogList(List<DataBean> list);
}
