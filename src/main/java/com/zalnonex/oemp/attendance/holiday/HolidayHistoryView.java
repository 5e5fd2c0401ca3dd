/*
 * Callback from HolidayHistoryPresenter that delivers a page of records, flagged as either an
 * appended page or a replacement.
 */
package com.zalnonex.oemp.attendance.holiday;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.FormListBean;

import java.util.List;

public interface HolidayHistoryView extends BaseView {

    void showList(boolean isLoadMore, List<FormListBean.Data> list);

}
