package com.zalnonex.oemp.task.result;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.task.TaskItemBean;

import java.util.List;

/**
 * Presenter callbacks for the task search result screen.
 */
public interface TaskSearchResultView extends BaseView {
    /**
     * beans may be null or empty. The page number in the search info decides how the result is
     * applied.
     */
    void showSearchList(List<TaskItemBean> beans);

    void showNothing();

    /**
     * Shows why a request failed; a failed later page is asked for again by the next load more.
     */
    void showSearchFailed(String msg);

    /**
     * Stops the refresh and load-more indicators once a request has ended, whatever its outcome.
     */
    void finishLoad();
}
