/*
 * Presenter for a talent search screen: it fetches the available search conditions from a model
 * and turns a chosen condition bean into display rows. Each result goes to the attached view
 * through getView(), so a view must be attached when results arrive. getSearchCondition reports
 * asynchronously through its callback, while changeModel reports synchronously before it returns.
 */
package com.zalnonex.oemp.hr.talents.search;

import android.text.TextUtils;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.hr.talents.HrTalentsConBean;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.view.screen.ScreenBean;

import java.util.ArrayList;

public class HrTalentsSearchPresenter extends BasePresenter<HrTalentsSearchView> {


    /**
     * Requests the conditions through HrTalentsSearchModel with no params. On success the response
     * body is parsed as JSON into HrTalentsSearchGetBean and passed to the view; on failure the
     * raw response string goes to getConditionFailed.
     */
    public void getSearchCondition() {
        DataModel.request(HrTalentsSearchModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String data) {
                HrTalentsSearchGetBean bean = GsonUtils.GsonToBean(data, HrTalentsSearchGetBean.class);
                getView().getConditionSuccess(bean);
            }

            @Override
            public void onFailure(int code, String data) {
                getView().getConditionFailed(data);
            }

            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Builds one ScreenBean row per filled-in condition, in a fixed order: state, applied
     * position, education, gender, then birthday range. Each single-value row is gated on an id or
     * code field but shows the matching name field, so a non-empty positionAppliedId displays
     * getPostName(). When nothing is set, an empty list is still sent to doCommit.
     */
    public void changeModel(HrTalentsConBean hrTalentsConBean){

        ArrayList<ScreenBean> screenBeanArrayList = new ArrayList<>();
        // The state row is added only when the list is non-null and has at least one entry.
        if (hrTalentsConBean.getState() != null && hrTalentsConBean.getState().size() > 0){
            ScreenBean stateBean = new ScreenBean();
            stateBean.setType(ScreenBean.LIST);
            stateBean.setTitle("人员状态：");
            stateBean.setWrapList((ArrayList<String>) hrTalentsConBean.getState());
            screenBeanArrayList.add(stateBean);
        }

        if (!TextUtils.isEmpty(hrTalentsConBean.getPositionAppliedId())){
            ScreenBean apply = new ScreenBean();
            apply.setType(ScreenBean.SINGLE);
            apply.setTitle("应聘岗位：");
            apply.setContent(hrTalentsConBean.getPostName());
            screenBeanArrayList.add(apply);
        }
        if (!TextUtils.isEmpty(hrTalentsConBean.getHighestEducation())){
            ScreenBean education = new ScreenBean();
            education.setType(ScreenBean.SINGLE);
            education.setTitle("学历：");
            education.setContent(hrTalentsConBean.getEduName());
            screenBeanArrayList.add(education);
        }

        if (!TextUtils.isEmpty(hrTalentsConBean.getGender())){
            ScreenBean gender = new ScreenBean();
            gender.setType(ScreenBean.SINGLE);
            gender.setTitle("性别：");
            gender.setContent(hrTalentsConBean.getGenderName());
            screenBeanArrayList.add(gender);
        }
        // At most one birthday branch runs, so this list is filled once with exactly two entries,
        // start then end.
        ArrayList<String> list_t=new ArrayList<>();
        //生日查询
        if(!TextUtils.isEmpty(hrTalentsConBean.getBirthdayStart())&&!TextUtils.isEmpty(hrTalentsConBean.getBirthdayEnd())){
            ScreenBean time = new ScreenBean();
            time.setType(ScreenBean.MIX);
            time.setTitle("生日区间查询：");
            time.setLinkText("至");
            list_t.add(hrTalentsConBean.getBirthdayStart());
            list_t.add(hrTalentsConBean.getBirthdayEnd());
            time.setWrapList(list_t);
            screenBeanArrayList.add(time);
        }else if(!TextUtils.isEmpty(hrTalentsConBean.getBirthdayStart())&&TextUtils.isEmpty(hrTalentsConBean.getBirthdayEnd())){
            ScreenBean time = new ScreenBean();
            time.setType(ScreenBean.MIX);
            time.setTitle("生日区间查询：");
            time.setLinkText("至");
            list_t.add(hrTalentsConBean.getBirthdayStart());
            list_t.add("至今");
            time.setWrapList(list_t);
            screenBeanArrayList.add(time);
        }else if(TextUtils.isEmpty(hrTalentsConBean.getBirthdayStart())&&!TextUtils.isEmpty(hrTalentsConBean.getBirthdayEnd())){
            ScreenBean time = new ScreenBean();
            time.setType(ScreenBean.MIX);
            time.setTitle("生日区间查询：");
            time.setLinkText("至");
            list_t.add("以前");
            list_t.add(hrTalentsConBean.getBirthdayEnd());
            time.setWrapList(list_t);
            screenBeanArrayList.add(time);
        }
        getView().doCommit(screenBeanArrayList);
    }



}
