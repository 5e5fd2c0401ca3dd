/*
 * Callbacks the presenter uses to deliver one page of results and to end loading.
 */
package com.zalnonex.oemp.property.screen.result;

import com.zalnonex.oemp.property.PropertyListCommonBean;

import java.util.List;

public interface PropertyScreenResultView {
    void showResultList(List<PropertyListCommonBean> propertyListCommonBeans,boolean flag);

    void hideLoading();
}
