package com.zalnonex.oemp.form.choose.approve;

import com.zalnonex.oemp.base.BaseView;

/**
 * View contract with nothing beyond BaseView, implemented by AlreadyChooseApproveActivity.
 */
public interface AlreadyChooseApproveView extends BaseView {
}
