/*
 * Callbacks through which LogLinkTaskPresenter delivers the parsed task list and the log creation
 * date.
 */
package com.zalnonex.oemp.log.add.linktask;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.log.add.LogCreateDateBean;

import java.util.List;

public interface LogLinkTaskView extends BaseView {

    //关联任务接口
    void postdata(List<MyWorkTaskbean.DataBean> mydataBeans);

    //获取日志创建时间
    void getLogCreateDate(LogCreateDateBean logCreateDateBean);

}
