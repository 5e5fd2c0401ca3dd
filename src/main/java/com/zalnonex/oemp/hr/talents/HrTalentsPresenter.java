/*
 * Sends a talents search condition as a JSON request through DataModel for HrTalentsModel and
 * reports the outcome to the attached view. A successful reply is parsed into an HrTalentsGetBean
 * and passed on whole. A failure passes only its message.
 */
package com.zalnonex.oemp.hr.talents;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;
import com.orhanobut.logger.Logger;

public class HrTalentsPresenter extends BasePresenter<HrTalentsView> {

    public void getTalents( HrTalentsConBean bean ) {

        Logger.d( GsonUtils.GsonToString( bean ) );

        // The condition is serialized twice, once for the log and once as the request parameters.
        // The view is looked up inside each callback rather than held here.
        DataModel.request(HrTalentsModel.class)
                .params( GsonUtils.GsonToString( bean ) )
                .execute( new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // GsonUtils maps the reply JSON onto HrTalentsGetBean by field name.
                        HrTalentsGetBean getBean = GsonUtils.GsonToBean( json, HrTalentsGetBean.class );
                        getView().getTalentsSuccess( getBean );
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getView().getTalentsFailed( msg );
                    }

                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                } );

    }

}
