/*
 * Callbacks through which the presenter hands the activity a level's rows, its breadcrumb path and
 * search results.
 */
package com.zalnonex.oemp.property.classify.multichoose;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.property.classify.ParentTreeBean;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;

import java.util.List;

public interface PropertyClassifyMultiView extends BaseView {
    void showList(List<PropertyClassifyBean> list);

    void showRoute(List<ParentTreeBean> list);

    void showSearch(List<PropertyClassifyBean> list);

}
