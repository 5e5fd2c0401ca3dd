/*
 * The two result callbacks that MeetingSearchPresenter makes on its search screen.
 */
package com.zalnonex.oemp.meeting.search;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.meeting.MeetingItem;

import java.util.List;

public interface MeetingSearchView extends BaseView {
    void showSearchList(List<MeetingItem> item, boolean isLoadMore);

    void showNothing();
}
