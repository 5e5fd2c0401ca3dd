/*
 * Callbacks the travel presenter uses to toggle the close buttons and deliver the closed trip.
 */
package com.zalnonex.oemp.carmanage.travel;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.carmanage.prepare.TripInfo;

public interface CarTravelView extends BaseView {

    void enableButton(boolean enable);

    void closeSuccess(TripInfo info);
}
