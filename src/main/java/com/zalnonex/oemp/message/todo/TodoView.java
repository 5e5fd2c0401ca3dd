/*
 * Screen contract the presenter drives: show a page of messages, or a no-network state.
 */
package com.zalnonex.oemp.message.todo;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.Message;

import java.util.List;

public interface TodoView extends BaseView {
    void showList(boolean loadMore, List<Message> messages);

    void showNoNet(boolean showNoNet);
}
