/*
 * Loads the meeting filter options. It runs MeetingScreenModel, parses the JSON reply into
 * MeetingScreenBean, and when the code is 200 copies the status and type lists into a FormFilter
 * passed to the view's showScreen. A failure with a status code shows the error message as a
 * toast, and onFinish and onError do nothing.
 */
package com.zalnonex.oemp.meeting;

import com.zalnonex.oemp.approve.FormFilter;
import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class MeetingPresenter extends BasePresenter<MeetingActivity> {

    public void showScreenList() {
        BaseModel params = DataModel.request(MeetingScreenModel.class).params();
        params.execute(new DataCallback() {
            @Override
            public void onFinish() {}

            @Override
            public void onSuccess(String result) {
                // The reply is dropped when no view is attached.
                if(!isViewAttached()) return;
                MeetingScreenBean bean = GsonUtils.GsonToBean(result, MeetingScreenBean.class);
                if(200 == bean.getCode()) {
                    FormFilter filter = new FormFilter();
                    filter.setStatus(bean.getData().getStatus());
                    filter.setTypes(bean.getData().getTypes());
                    getView().showScreen(filter);
                }
            }

            @Override
            public void onFailure(int statusCode,  String errorMessage) {
                getView().showToast(errorMessage);
            }

            @Override
            public void onError(Exception e) {}
        });
    }
}
