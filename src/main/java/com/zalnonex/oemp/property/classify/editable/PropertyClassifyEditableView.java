/*
 * Callbacks the presenter uses to hand the full classification list or the search matches to the
 * screen.
 */
package com.zalnonex.oemp.property.classify.editable;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.property.classify.PropertyClassifyBean;

import java.util.List;

public interface PropertyClassifyEditableView extends BaseView {
    void showList(List<PropertyClassifyBean> result);
    void showSearch(List<PropertyClassifyBean> result);
}
