/*
 * Callbacks through which the screen receives loaded types and screening conditions.
 */
package com.zalnonex.oemp.property.screen;

import java.util.List;

public interface PropertyScreenView
{

	void showType(List<TypeBean> data);
	void showConditions(ScreenConditionBean conditionBean);
}
