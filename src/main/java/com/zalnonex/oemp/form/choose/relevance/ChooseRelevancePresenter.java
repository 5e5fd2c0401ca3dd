/*
 * Fetches relevance data for the screen and passes the parsed lists to the attached view. getData
 * asks for one folder by type and organization id and yields its subfolders and its members.
 * search asks by type and keyword and yields a flat list. A response reaches the view only when
 * its code is 200, and any other code shows nothing. Failures and exceptions become a toast of the
 * mapped error text.
 */
package com.zalnonex.oemp.form.choose.relevance;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.RelevanceBean;
import com.zalnonex.oemp.model.FormRelevanceDataModel;
import com.zalnonex.oemp.model.FormRelevanceSearchDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ChooseRelevancePresenter extends BasePresenter<ChooseRelevanceView> {

    public void getData(String relevanceType, String organizationId) {
        DataModel.request(FormRelevanceDataModel.class)
                .params(relevanceType, organizationId)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The response can arrive after the view is gone, so every callback checks
                        // attachment before touching the view.
                        if (!isViewAttached()) {
                            return;
                        }
                        RelevanceBean bean = GsonUtils.GsonToBean(result, RelevanceBean.class);
                        if (200 == bean.getCode()) {
                            List<Relevance> organizationList = bean.getData().getOrganize();
                            List<Relevance> memberList = bean.getData().getEnumValue();

                            // Only folders get a pinyin key, since the folder cards show its first
                            // character; members are passed on as parsed.
                            addPinyin(organizationList);

                            getView().showOrganizationList(organizationList);
                            getView().showMemberList(memberList);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(code));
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

    /**
     * Converts each name to pinyin with parts split by spaces and stores it on the item. If the
     * first character is not a capital A to Z, "#" is stored instead; for example, a result
     * starting with "3" becomes "#". The list must be non-null.
     */
    private void addPinyin(List<Relevance> list) {
        for (Relevance item : list) {
            String pinyin = Pinyin.toPinyin(item.getName(), " ");
            if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0, 1))) {
                pinyin = "#";
            }
            item.setPinyin(pinyin);
        }
    }

    public void search(String relevanceType, String search) {
        DataModel.request(FormRelevanceSearchDataModel.class)
                .params(relevanceType, search)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // The search hits arrive as the data field of a common envelope and are
                        // parsed a second time into a list of Relevance items.
                        CommonBean bean = GsonUtils.GsonToBean(result, CommonBean.class);
                        if (200 == bean.getCode()) {
                            List<Relevance> list = GsonUtils.GsonToBean(bean.getData(), new TypeToken<List<Relevance>>() {
                            });
                            getView().showSearchResult(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(code));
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
