/*
 * Runs one meeting search request and routes the reply to the attached activity, using
 * info.getPageNumber() to tell a first load from a load-more. A code-200 reply with no rows shows
 * the empty view on page 1 and an empty append on later pages. A reply with rows replaces the list
 * on page 1 and appends on later pages. An exception is handled like an empty reply. A failure
 * status only shows its message as a toast.
 */
package com.zalnonex.oemp.meeting.search;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.meeting.MeetingItem;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetingSearchPresenter extends BasePresenter<MeetingSearchActivity> {
    public void getSearchList(MeetingSearchInfo info) {
        DataModel.request(MeetingSearchModel.class).params(info).execute(new DataCallback() {
            @Override
            public void onSuccess(String json) {
                // The reply can arrive after the activity has detached, so it is dropped then.
                if (!isViewAttached()) {
                    return;
                }
                MeetingSearchBean bean = GsonUtils.GsonToBean(json, MeetingSearchBean.class);
                // Replies whose code is not 200 lead to no view call at all.
                if (200 == bean.getCode()) {
                    List<MeetingItem> list = bean.getData();
                    if (list == null || list.size() == 0) {
                        if (info.getPageNumber() == 1) {
                            getView().showNothing();
                        } else {
                            // A null list becomes an empty one so the activity can call size() and
                            // step the page number back.
                            getView().showSearchList(list == null ? new ArrayList<MeetingItem>() : list, true);
                        }
                    } else {
                        if (info.getPageNumber() != 1) {
                            getView().showSearchList(list, true);
                        } else {
                            getView().showSearchList(list, false);
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (!isViewAttached()) {
                    return;
                }
                // onFailure has already told the user. Leave the loading state the same way an
                // empty reply does.
                if (info.getPageNumber() == 1) {
                    getView().showNothing();
                } else {
                    getView().showSearchList(new ArrayList<MeetingItem>(), true);
                }
            }

            @Override
            public void onFailure(int status, String mag) {
                getView().showToast(mag);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
