package com.zalnonex.oemp.form.choose.people;

import com.zalnonex.oemp.base.BaseView;

/**
 * 已选人员视图
 */
public interface AlreadyChoosePeopleView extends BaseView {
}
