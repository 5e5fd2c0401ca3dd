/*
 * Fetches one employee's detail record for the attached HrEmployeeDetailView. getDetail builds a
 * JSON body from the group and user ids and sends it through an HrEmployeeDetailModel request. On
 * success the reply is parsed into an HrEmployeeDetailBean and handed to the view; on onFailure
 * the message is passed to the view.
 */
package com.zalnonex.oemp.hr.employee.detail;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class HrEmployeeDetailPresenter extends BasePresenter<HrEmployeeDetailView> {
    public void getDetail(String groupId,String userId){
        DataModel.request(HrEmployeeDetailModel.class)
                .params("{\"groupId\":\""+groupId+"\",\"userId\":\""+userId+"\"}")
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // The reply arrives asynchronously and the view may have detached by then,
                        // so each callback checks attachment before touching getView().
                        if(!isViewAttached()){
                            return;
                        }
                        HrEmployeeDetailBean bean= GsonUtils.GsonToBean(data,HrEmployeeDetailBean.class);
                        getView().onDetailGetSuccess(bean);
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if(!isViewAttached()){
                            return;
                        }
                        getView().onDetailGetFailed(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
