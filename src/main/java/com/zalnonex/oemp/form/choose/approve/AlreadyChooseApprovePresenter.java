package com.zalnonex.oemp.form.choose.approve;

import com.zalnonex.oemp.base.BasePresenter;

/**
 * Presenter with no members; it exists to satisfy BaseActivity's getPresenter.
 */
public class AlreadyChooseApprovePresenter extends BasePresenter<AlreadyChooseApproveView> {
}
