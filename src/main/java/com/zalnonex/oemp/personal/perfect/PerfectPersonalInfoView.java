/*
 * Screen callbacks for the completion form: option lists for three enum fields, the loaded saved
 * details, and a signal that saving succeeded.
 */
package com.zalnonex.oemp.personal.perfect;

import com.zalnonex.oemp.base.BaseView;

import java.util.List;

public interface PerfectPersonalInfoView extends BaseView {

    void showSex(List<EnumBean.DataBean.EnumValueBean> sex);

    void showEducation(List<EnumBean.DataBean.EnumValueBean> enumValue);

    void commitSeccess();

    void showBean(PerfectInfoBean data);

    void showRegisteredType(List<EnumBean.DataBean.EnumValueBean> enumValue);

}
