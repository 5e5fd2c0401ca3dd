/*
 * Callbacks the presenter uses to hand results to the screen: the details, a suspension note, the
 * outcome of an approve request, and the button permissions.
 */
package com.zalnonex.oemp.myproprety.details;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BaseView;

public interface  PropertyDetailsView extends BaseView {
    /**
     * 展示详情
     *
     * @param dataBean
     */
    void showDetails(PropertyDetailsBean.DataBean dataBean);

    /**
     * 展示挂起备注
     *
     * @param data
     */
    void showNote(String data);

    /**
     * 展示操作
     */
    void showOption(BaseBean bean);

    /**
     * 展示权限
     */
    void showPropertyPower(PropertyPower power);
}
