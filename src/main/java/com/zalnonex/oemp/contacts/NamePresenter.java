/*
 * Loads the user list, gives each user a pinyin string, sorts the list and hands it to the view.
 * Failures, exceptions and non-200 body codes become toasts.
 */
package com.zalnonex.oemp.contacts;

import com.github.promeg.pinyinhelper.Pinyin;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.UsersBean;
import com.zalnonex.oemp.model.UserListDataModel;
import com.zalnonex.oemp.util.ErrorInfo;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.Collections;

public class NamePresenter extends BasePresenter<NameView> {
    public void getData() {
        // With no view attached, no request is made.
        if(!isViewAttached()) return;
        DataModel.request(UserListDataModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String response) {
                // The view can detach while the request is in flight, so each callback checks
                // again before touching it.
                if(!isViewAttached()) return;
                UsersBean contacts = GsonUtils.GsonToBean(response, UsersBean.class);
                // Only a body code of 200 counts as success; any other code, even in a delivered
                // response, is shown as an error toast.
                if (200 == contacts.getCode()) {
                    // Pinyin must be set before sorting, because NameComparator and the adapter's
                    // headers both read it.
                    addPinyin(contacts);
                    NameComparator nameComparator = new NameComparator();
                    Collections.sort(contacts.getData(),nameComparator);
                    getView().setContacts(contacts);
                } else {
                    getView().showToast(ErrorInfo.getError(contacts.getCode()));
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                if(!isViewAttached()) return;
                getView().showToast(ErrorInfo.getError(statusCode));
            }

            @Override
            public void onError(Exception exception) {
                if(!isViewAttached()) return;
                getView().showToast(ErrorInfo.getError(exception));
            }
        });
    }

    private void addPinyin(UsersBean contacts) {
        // Each user's pinyin is overwritten in place on the same list that is then sorted.
        for (User user : contacts.getData()) {
            // Only pinyin whose first character is an uppercase A–Z is kept. Anything else, such
            // as a digit or a lowercase letter, becomes "#", which sorts last and forms a single
            // header. So does an empty name.
            String pinyin = Pinyin.toPinyin(user.getName()," ");
            if(pinyin.isEmpty() || !"ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(pinyin.substring(0, 1)))
                pinyin = "#";
            user.setPinyin(pinyin);
        }
    }
}
