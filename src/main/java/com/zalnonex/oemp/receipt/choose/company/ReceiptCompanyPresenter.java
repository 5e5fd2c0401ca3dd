/*
 * Searches companies by text. The text is wrapped in a CompanyText and posted through
 * ReceiptCompanyModel, and a reply coded 200 has its company list passed, with the same text, to
 * the attached screen.
 */
package com.zalnonex.oemp.receipt.choose.company;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ReceiptCompanyPresenter extends BasePresenter<ChooseReceiptCompanyActivity> {

    public void getExpenseCompany(String text){
        CompanyText Text = new CompanyText();
        Text.setText(text);

        DataModel.request(ReceiptCompanyModel.class).params(Text).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                // Replies that arrive after the screen has detached are dropped.
                if (!isViewAttached()) {
                    return;
                }
                // The reply is parsed twice, first as BaseBean just for the code and then as
                // ReceiptCompanyBean for the list; any other code, failure or error changes
                // nothing on screen.
                int code = GsonUtils.GsonToBean(data, BaseBean.class).getCode();
                if (200==code) {
                    List<Company> companyItems = GsonUtils.GsonToBean(data, ReceiptCompanyBean.class).getData();
                    getView().showExpenseCompanyPop(companyItems,text);
                }
            }

            @Override
            public void onFailure(int statusCode, String err) {

            }

            @Override
            public void onError(Exception ex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
