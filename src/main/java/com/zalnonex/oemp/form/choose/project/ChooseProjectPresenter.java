/*
 * Loads one level of project items for the view and gives each item a pinyin sort key before
 * showing the list. Each callback returns early once the view is detached, and failures and errors
 * are turned into toast messages.
 */
package com.zalnonex.oemp.form.choose.project;

import com.github.promeg.pinyinhelper.Pinyin;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ChooseProjectPresenter extends BasePresenter<ChooseProjectView>
{
    public void getData(String projectId,String projectTaskGroupId)
    {
        DataModel.request(ChooseProjectModel.class)
                .params(projectId,projectTaskGroupId)
                .execute(new DataCallback()
                {
                    @Override
                    public void onSuccess(String response)
                    {
                        if (!isViewAttached()) {
                            return;
                        }
                        ChooseProjectBean bean = GsonUtils.GsonToBean(response,ChooseProjectBean.class);
                        // A parsed response with any code other than 200 is dropped without
                        // telling the view.
                        if(200 == bean.getCode()){
                            List<ChooseProjectItemBean> list = bean.getData();
                            addPinyin(list);
                            getView().showMemberList(list);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg)
                    {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(statusCode));
                    }

                    @Override
                    public void onError(Exception e)
                    {

                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(e));
                    }

                    // Nothing needs cleaning up once the request ends.
                    @Override
                    public void onFinish()
                    {

                    }
                });
    }

    /**
     * Stores each item's name converted to pinyin with spaces between syllables. If the converted
     * text does not start with an uppercase letter from A to Z, it stores "#" instead; for
     * example, converted text that starts with a digit or a lowercase letter gets "#". The list is
     * changed in place and then shown as is.
     */
    private void addPinyin(List<ChooseProjectItemBean> list) {
        for (ChooseProjectItemBean bean: list){
            String name = bean.getName();
            String pinyin = Pinyin.toPinyin(name, " ");
            if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0,1))) {
                bean.setPinyin(pinyin);
            } else {
                bean.setPinyin("#");
            }
        }
    }
}
