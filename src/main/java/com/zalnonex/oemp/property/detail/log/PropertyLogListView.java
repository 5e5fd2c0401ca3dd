/*
 * Callback the log presenter uses to push the fetched entries to the screen.
 */
package com.zalnonex.oemp.property.detail.log;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface PropertyLogListView extends BaseView {


    void showLogList(List<DataBean> list);

}
