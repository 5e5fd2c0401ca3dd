/*
 * Callbacks for the classification screen: a listing, search results, and the chain of parent
 * nodes for the route bar.
 */
package com.zalnonex.oemp.property.classify;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface PropertyClassifyView extends BaseView {
    void showList(List<PropertyClassifyBean> list);

    void showSearch(List<PropertyClassifyBean> list);

    void showRoute(List<ParentTreeBean> parentTreeBeans);
}
