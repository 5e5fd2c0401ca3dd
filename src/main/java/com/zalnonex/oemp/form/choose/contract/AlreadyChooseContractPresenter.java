/*
 * Presenter for the picked-contracts screen; declares no members itself.
 */
package com.zalnonex.oemp.form.choose.contract;

import com.zalnonex.oemp.base.BasePresenter;

public class AlreadyChooseContractPresenter extends BasePresenter<AlreadyChooseContractView> {
}
