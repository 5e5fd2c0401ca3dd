/*
 * Sends the check's id and type through StatisticsModel and routes the asynchronous reply to the
 * attached StatisticsView, checking that a view is still attached before each use.
 */
package com.zalnonex.oemp.property.check.statistics;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class StatisticsPresenter extends BasePresenter<StatisticsView> {
    public void postData(StatisticsInFo info) {
        DataModel.request(StatisticsModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.e(result);
                // The reply can arrive after the activity is gone, so nothing is delivered once
                // the view has detached.
                if(!isViewAttached()){
                    return;
                }
                // The reply is parsed twice: first as BaseBean to read the code, then as
                // StatisticsBean only when the code is 200. A reply with any other code is dropped
                // without notice.
                if (200 == GsonUtils.GsonToBean(result, BaseBean.class).getCode()) {
                    StatisticsBean bean = GsonUtils.GsonToBean(result, StatisticsBean.class);
                    getView().postData(bean);
                    String skip = bean.getData().getSkip();
                    // A null skip or "no" means nothing changed; any other value is passed on as
                    // the agent state and opens the dialog.
                    if(skip!=null&&!"no".equals(skip)){
                        getView().postAgentState(skip);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(!isViewAttached()){
                    return;
                }
                getView().showToast(msg);
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
