package com.zalnonex.oemp.project.detail.sub.result;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.project.detail.sub.SubProjectItem;

import java.util.List;

/**
 * 功能: 子项目搜索结果页视图层
 */
public interface SubProjectResultView extends BaseView {
    /**
     * loadMore true appends the next page; false replaces the list.
     */
    void showList(List<SubProjectItem> items, boolean loadMore);

    /**
     * Stops the refresh and load-more indicators once a request has ended, whatever its outcome.
     */
    void finishLoad();
}
