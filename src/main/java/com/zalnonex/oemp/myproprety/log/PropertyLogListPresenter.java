/*
 * Fetches the change log for one property and hands it to the attached view. getPropertyLogList
 * sends the id through PropertyLogModel. On success the JSON is read once as BaseBean to get its
 * code. Only when that code is 200 is it read again as PropertyLogBean, whose data list goes to
 * showLogList. Failure messages become a toast.
 */
package com.zalnonex.oemp.myproprety.log;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

/*******************************************************************************
 * 描述：我的物业日志详情-数据流向
 *******************************************************************************/
public class PropertyLogListPresenter extends BasePresenter<PropertyLogListView> {
    public void getPropertyLogList(String id) {
        DataModel
                .request(PropertyLogModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Callbacks can arrive after the view has detached, so each one checks
                        // first and drops the result.
                        if (!isViewAttached()) {
                            return;
                        }
                        // Any code other than 200 is ignored, so the view gets no list and no
                        // message.
                        if (200 == GsonUtils.GsonToBean(data, BaseBean.class).getCode()) {
                            List<DataBean> list = GsonUtils.GsonToBean(data, PropertyLogBean.class).getData();
                            getView().showLogList(list);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(error_msg);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached()) {
                            return;
                        }

                    }
                });


    }
}
