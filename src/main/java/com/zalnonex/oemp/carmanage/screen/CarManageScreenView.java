/*
 * View contract for the filter screen, adding nothing to BaseView.
 */
package com.zalnonex.oemp.carmanage.screen;

import com.zalnonex.oemp.base.BaseView;

public interface CarManageScreenView extends BaseView
{

}
