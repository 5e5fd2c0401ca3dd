/*
 * Submits added participants through MeetingJoinMembersAddModel and reports back to the screen.
 * Each callback that touches the view first checks that the view is still attached. A success
 * response is parsed into BaseBean, and showSuccess runs only when its code is 200. A failure
 * shows the error text as a toast.
 */
package com.zalnonex.oemp.meeting.joinmembers;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class MeetingJoinMembersPresenter extends BasePresenter<MeetingJoinMembersActivity> {
    public void commitAddPeoples(MeetingJoinMembersAddInfo info) {
        DataModel.request(MeetingJoinMembersAddModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                if (!isViewAttached())
                    return;
                BaseBean bean = GsonUtils.GsonToBean(result, BaseBean.class);
                // Any other code in a successful response leaves the screen as it is, with no
                // message.
                if (200 == bean.getCode())
                    getView().showSuccess();
            }

            @Override
            public void onError(Exception ex) {

            }

            @Override
            public void onFailure(int code, String error) {
                if (!isViewAttached())
                    return;
                getView().showToast(error);
            }

            @Override
            public void onFinish() {
                if (!isViewAttached())
                    return;

            }
        });
    }
}
