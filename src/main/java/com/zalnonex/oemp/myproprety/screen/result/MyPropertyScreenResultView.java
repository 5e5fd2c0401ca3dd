/*
 * Callbacks the presenter uses to deliver a result page and to stop the loading spinners.
 */
package com.zalnonex.oemp.myproprety.screen.result;

import java.util.List;

public interface MyPropertyScreenResultView {
    void showResultList(List<PropertyListBean> data, boolean isMore);
    void hideLoading();
}
