/*
 * Presenter bound to the navigation view; it adds nothing beyond its base class.
 */
package com.zalnonex.oemp.carmanage.navi;

import com.zalnonex.oemp.base.BasePresenter;

public class CarNaviPresenter extends BasePresenter<CarNaviView> {
}
