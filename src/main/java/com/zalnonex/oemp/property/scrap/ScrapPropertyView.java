/*
 * Callbacks ScrapPresenter uses to deliver the submit result, the carbon-copy people and the last
 * photos.
 */
package com.zalnonex.oemp.property.scrap;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.User;

import java.util.List;

public interface ScrapPropertyView extends BaseView {



    void showScrap(ScrapBean bean);

    void showCar(List<User> list);

    void showPhoto(LastestPhotoBean bean);

}
