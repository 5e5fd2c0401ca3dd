/*
 * Loads contract-selection data for a ChooseContractView and pushes the results into it. getData
 * fetches the folder (organize) and form (enumValue) lists, search fetches matches for a keyword,
 * and getSubItems fetches the entries under one id. Each request goes through DataModel with a
 * DataCallback, and every callback first checks isViewAttached, so a response that arrives after
 * the view has detached is dropped. A body whose code is not 200 is parsed but shows nothing,
 * while failures and exceptions become a toast from ErrorInfo. Only search drives the loading
 * indicator.
 */
package com.zalnonex.oemp.form.choose.contract;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.Relevance;
import com.zalnonex.oemp.bean.RelevanceBean;
import com.zalnonex.oemp.model.FormRelevanceDataModel;
import com.zalnonex.oemp.model.RelevanceContractSearchDataModel;
import com.zalnonex.oemp.model.RelevanceContractSubItemDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.List;

public class ChooseContractPresenter extends BasePresenter<ChooseContractView> {

    /**
     * Sends the key as the named parameter relevanceContract. Both lists come from one response,
     * so the folder list and the form list are shown together or not at all.
     */
    public void getData(String relevanceContract){
        DataModel.request(FormRelevanceDataModel.class)
                .params("relevanceContract", relevanceContract)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()){
                            return;
                        }
                        RelevanceBean relevanceBean= GsonUtils.GsonToBean(data, RelevanceBean.class);
                        if (200 == relevanceBean.getCode()){
                            List<Relevance> organizeList=relevanceBean.getData().getOrganize();
                            List<Relevance> formList=relevanceBean.getData().getEnumValue();
                            // Pinyin is filled in before the folder list reaches the view, so the
                            // view sees it already set. The form list is passed on without it.
                            addPinyin(organizeList);
                            getView().showFolderList(organizeList);
                            getView().showFormList(formList);
                        }
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(code));
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()){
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
     * Sets each item's pinyin to its name converted with a space between syllables. The whole
     * value is replaced by "#" when the converted text does not start with an uppercase letter
     * A–Z. For example, text beginning with "1" fails upPinyin.contains("1") and becomes "#", so
     * all such names share one value. Each name must be non-empty, because substring(0,1) on an
     * empty string throws.
     */
    private void addPinyin(List<Relevance> list){
        for (Relevance relevance:list){
            String pinyin= Pinyin.toPinyin(relevance.getName()," ");
            String upPinyin="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            String firstPinyin=pinyin.substring(0,1);
            if (!upPinyin.contains(firstPinyin)){
                pinyin="#";
            }
            relevance.setPinyin(pinyin);
        }
    }

    public void search(String key){
        // The loading indicator is shown before the request starts. onFinish hides it, with the
        // same isViewAttached guard as the other callbacks.
        getView().showLoading();
        DataModel.request(RelevanceContractSearchDataModel.class)
                .params(key)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()){
                            return;
                        }
                        CommonBean commonBean=GsonUtils.GsonToBean(data,CommonBean.class);
                        if (200 == commonBean.getCode()){
                            // The data field is parsed a second time as a JSON list of Relevance.
                            // The TypeToken carries the element type so Gson can build Relevance
                            // objects.
                            List<Relevance> list=GsonUtils.GsonToBean(commonBean.getData(), new TypeToken<List<Relevance>>(){});
                            getView().showSearchResult(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(code));
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(e));
                    }

                    @Override
                    public void onFinish() {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().dismissLoading();
                    }
                });
    }

    /**
     * Fetches the entries under one id and hands them to showSubList. It shows no loading
     * indicator, and a body whose code is not 200 shows nothing.
     */
    public void getSubItems(String id){
        DataModel.request(RelevanceContractSubItemDataModel.class)
                .params(id)
                .execute(new DataCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()){
                            return;
                        }
                        CommonBean commonBean=GsonUtils.GsonToBean(data,CommonBean.class);
                        if (200 == commonBean.getCode()){
                            List<Relevance> list=GsonUtils.GsonToBean(commonBean.getData(), new TypeToken<List<Relevance>>(){});
                            getView().showSubList(list);
                        }
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        if (!isViewAttached()){
                            return;
                        }
                        getView().showToast(ErrorInfo.getError(code));
                    }

                    @Override
                    public void onError(Exception e) {
                        if (!isViewAttached()){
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
