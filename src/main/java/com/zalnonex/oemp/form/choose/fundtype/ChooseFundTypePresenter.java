/*
 * Fetches group contents and search results through DataModel, parses the JSON replies and hands
 * the lists to the attached activity. Every callback first checks that the view is still attached,
 * so replies that arrive after the screen is gone are dropped. Replies whose code is not 200 are
 * ignored silently, while failures and exceptions become toasts through ErrorInfo.
 */
package com.zalnonex.oemp.form.choose.fundtype;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.RelevanceBean;
import com.zalnonex.oemp.model.FormRelevanceSearchDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ChooseFundTypePresenter extends BasePresenter<ChooseFundTypeActivity> {

    public void getData(String organizationId){
        DataModel.request(FundTypeModel.class)
                .params(organizationId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }
                        RelevanceBean relevanceBean = GsonUtils.GsonToBean(json, RelevanceBean.class);
                        if(200 == relevanceBean.getCode()){
                            // A group reply carries its subgroups under organize and its
                            // selectable entries under enumValue.
                            List<Relevance> organizationList = relevanceBean.getData().getOrganize();
                            List<Relevance> memberList = relevanceBean.getData().getEnumValue();
                            // This must run before showOrganizationList, because the folder
                            // adapter reads the first character of each pinyin.
                            addPinyin(organizationList);
                            getView().showOrganizationList(organizationList);
                            getView().showMemberList(memberList);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(errorCode));
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(e));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void addPinyin(List<Relevance> organizationList){
        for(Relevance relevance : organizationList){
            // Pinyin converts Chinese characters to uppercase pinyin, joined here by spaces, so
            // the first character serves as an index letter.
            String pinyin = Pinyin.toPinyin(relevance.getName(), " ");
            // Anything else gets "#": for example, a name starting with "3" gives "3…" and becomes
            // "#". A lowercase Latin start also becomes "#", because the check is case-sensitive.
            if(!"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0, 1))){
                pinyin = "#";
            }
            relevance.setPinyin(pinyin);
        }
    }

    public void search(String keyword){
        // The category key "fundType" limits the shared relevance search to fund types.
        DataModel.request(FormRelevanceSearchDataModel.class)
                .params("fundType", keyword)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }
                        CommonBean commonBean = GsonUtils.GsonToBean(json, CommonBean.class);
                        if(200 == commonBean.getCode()){
                            // The data field is parsed a second time, as a list of entries.
                            List<Relevance> resultList = GsonUtils.GsonToBean(commonBean.getData(), new TypeToken<List<Relevance>>(){});
                            getView().showSearchResult(resultList);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(errorCode));
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(e));
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
