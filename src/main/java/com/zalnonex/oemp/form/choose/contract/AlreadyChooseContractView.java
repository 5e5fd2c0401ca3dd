/*
 * View contract for the picked-contracts screen, adding nothing to BaseView.
 */
package com.zalnonex.oemp.form.choose.contract;

import com.zalnonex.oemp.base.BaseView;

public interface AlreadyChooseContractView extends BaseView{
}
