/*
 * Navigation screen contract, declaring nothing beyond the base view.
 */
package com.zalnonex.oemp.carmanage.navi;

import com.zalnonex.oemp.base.BaseView;

public interface CarNaviView extends BaseView {
}
