/*
 * Callbacks the presenter uses to push the read and unread counts, as display strings, and the
 * reader lists to the screen.
 */
package com.zalnonex.oemp.message.notification;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.Reader;

import java.util.List;

public interface ReadDetailView extends BaseView {

    void showReadCount(String count);

    void showReader(List<Reader> readers);

    void showUnReadCount(String count);

    void showUnReader(List<Reader> readers);
}
