package com.zalnonex.oemp.message.task;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.Message;

import java.util.List;

public interface TaskView extends BaseView {

    void showList(boolean loadMore, List<Message> list);

    /**
     * Stops the refresh and load-more indicators once a request has ended, whatever its outcome.
     */
    void finishLoad();
}
