/*
 * Loads the folders and forms that can be linked as approvals, and searches forms, sending the
 * given request string under the key relevanceApprove and passing results to ChooseApproveView.
 * Each callback returns early once the view is detached, so a late response never touches a closed
 * screen. Only a response code of 200 reaches the view; other codes are dropped silently, while
 * failures and exceptions are shown as a toast through ErrorInfo.
 */
package com.zalnonex.oemp.form.choose.approve;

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

public class ChooseApprovePresenter extends BasePresenter<ChooseApproveView> {

    public void getData(String urlBean) {
        DataModel.request(FormRelevanceDataModel.class).params("relevanceApprove", urlBean).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                RelevanceBean relevanceBean = GsonUtils.GsonToBean(data, RelevanceBean.class);

                if (200 == relevanceBean.getCode()) {
                    // The organize part of the response becomes the folder list and the enumValue
                    // part becomes the form list.
                    List<Relevance> folderList = relevanceBean.getData().getOrganize();
                    List<Relevance> formList = relevanceBean.getData().getEnumValue();

                    // Pinyin must be set before the folders are shown, because the folder adapter
                    // displays its first character.
                    addPinyin(folderList);
                    getView().showFolderList(folderList);
                    getView().showFormList(formList);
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

    // Names whose pinyin doesn't start with an uppercase letter are grouped under "#"
    private void addPinyin(List<Relevance> folderList) {
        for (Relevance relevance : folderList) {
            // The name is converted to pinyin with a space as separator, and the whole string is
            // stored; only its first character matters to the check below.
            String pinyin = Pinyin.toPinyin(relevance.getName(), " ");

            // Only the first character is tested against A to Z. Pinyin beginning with a digit or
            // a lowercase letter, for example, is replaced entirely by "#".
            if (!"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0, 1))) {
                pinyin = "#";
            }

            relevance.setPinyin(pinyin);
        }
    }

    public void search(String urlBean) {
        DataModel.request(FormRelevanceSearchDataModel.class).params("relevanceApprove", urlBean).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                if (!isViewAttached()) {
                    return;
                }
                CommonBean searchBean = GsonUtils.GsonToBean(data, CommonBean.class);

                if (200 == searchBean.getCode()) {
                    // The data field is deserialized a second time into a list; the anonymous
                    // TypeToken subclass keeps the List<Relevance> element type, which erasure
                    // would otherwise drop.
                    List<Relevance> formList = GsonUtils.GsonToBean(searchBean.getData(), new TypeToken<List<Relevance>>() {
                    });

                    getView().showSearchResult(formList);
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
