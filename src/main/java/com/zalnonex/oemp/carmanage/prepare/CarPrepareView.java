/*
 * Screen callbacks the car preparation presenter invokes; createTripSuccess receives isExist false
 * after createTrip and true after getUserNowTravel.
 */
package com.zalnonex.oemp.carmanage.prepare;

import com.zalnonex.oemp.base.BaseView;

public interface CarPrepareView extends BaseView {

    void getStartLocation();

    void showBindCar(BindCar bindCar);

    void showNoBindCarHint(String msg);

    void showORCResult(boolean isSuccess, String carNumber);

    void createTripSuccess(TripInfo tripInfo,boolean isExist);

    void closeSuccess(TripInfo tripInfo);

    void enableChangeCarType(boolean b);

    void showPrivateCameraIcon();

    void showPublicCarIcon();
}
