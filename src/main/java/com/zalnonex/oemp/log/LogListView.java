/*
 * Callbacks the log list presenter calls to update the screen: list rows, a deleted id, back-log
 * detail with its log id, the add-log bean and a statistics flag.
 */
package com.zalnonex.oemp.log;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.log.add.IsAddLogBean;
import com.zalnonex.oemp.log.detail.BackLogBean;

import java.util.List;

public interface LogListView extends BaseView {

    /**
     * 加载日志列表
     * @param beans 数据
     * @param isLazyLoad 是否可以刷新
     */
    void showLogList(List<LogListInnerBean> beans , boolean isLazyLoad);


    /**
     * 删除选中的条目
     * @param id 日志id
     */
    void showDeleteOne(String id);

    /**
     * 获取补录详情
     */
    void getBackLog( BackLogBean backLogBean ,String logId);


    /**
     * Receives the whole IsAddLogBean whenever its code is 200.
     */
    void getIsAdd(IsAddLogBean isAddLogBean);

    /**
     * data is the boolean read by isData from the statistics response.
     */
    void  showStatistics(boolean data);

}
