/*
 * Callbacks that PropertyDetailsPresenter uses to push replies into the screen: details,
 * permissions, approval result, note text, check success and skip values.
 */
package com.zalnonex.oemp.property.detail.detail;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BaseView;

public interface PropertyDetailsView extends BaseView {

    void showDetails(PropertyDetailsBean.DataBean dataBean);
    void showPropertyPower(PropertyPower propertyPower);
    void showOption(BaseBean baseBean);
    void showNote(String note);
    void checkSuccess();
    //整体跳转更改状态通知
    void postAgentState(String skip);

}
