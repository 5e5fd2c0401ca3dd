package com.zalnonex.oemp.message.notification;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.Message;

import java.util.List;

public interface NotificationView extends BaseView {

    /**
     * loadMore true appends the messages; false replaces the list.
     */
    void showList(boolean loadMore, List<Message> messages);

    /**
     * Stops the refresh and load-more indicators once a request has ended, whatever its outcome.
     */
    void finishLoad();
}
