/*
 * Presenter for the filter screen. Its one request asks CarManageListModel for data with no
 * parameters, logs the response, and shows a failure message on the attached screen. The success
 * and failure callbacks check isViewAttached before touching the screen, so a response that
 * arrives after the screen has detached does nothing there.
 */
package com.zalnonex.oemp.carmanage.screen;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.carmanage.list.CarManageListModel;
import com.orhanobut.logger.Logger;

public class CarManageScreenPresenter extends BasePresenter<CarManageScreenActivity>
{
    public void getProjectList()
    {
        DataModel.request(CarManageListModel.class)
                .params()
                .execute(new DataCallback()
                {
                    @Override
                    public void onSuccess(String data)
                    {
                        // Logged before the attachment check, so the response reaches the log even
                        // when the screen is gone.
                        Logger.e(data);
                        if (!isViewAttached())
                            return;

                    }

                    @Override
                    public void onFailure(int code, String msg)
                    {
                        if (!isViewAttached())
                            return;
                        // The failure message is shown as-is through the view's toast.
                        getView().showToast(msg);
                    }

                    @Override
                    public void onError(Exception e)
                    {

                    }

                    @Override
                    public void onFinish()
                    {

                    }
                });
    }

}
