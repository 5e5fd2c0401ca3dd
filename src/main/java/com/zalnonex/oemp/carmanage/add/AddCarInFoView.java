/*
 * Callbacks AddCarInFoPresenter uses to pass results to the add-car screen: the submit outcome,
 * car types, car code data and car existence data, along with the loading and toast calls
 * inherited from BaseView.
 */
package com.zalnonex.oemp.carmanage.add;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.ErrorBean;
import com.zalnonex.oemp.carmanage.add.code.GetCarCodeBean;
import com.zalnonex.oemp.carmanage.add.type.CarTypeBean;

import java.util.List;

public interface AddCarInFoView extends BaseView {

    /**添加车辆成功**/
    void addCar();

    /**添加车辆失败**/
    void addNoCar();

    /**读取到车型列表**/
    void showTypeList(List<CarTypeBean.DataBean> data);

    /**拿到车辆数据**/
    void postCode(GetCarCodeBean codeBean);

    /**车辆是否存在**/
    void carHaveCode(ErrorBean errorBean);

    /**车辆拿到的数据**/
    void carHave(CarHaveBean carHaveBean);
}
