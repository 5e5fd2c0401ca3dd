/*
 * Supplies CustomerView with its contact rows: getData builds a fixed list of 19 identical
 * HeadlineBean entries in memory and passes it straight to setContacts, with no request and no
 * callback.
 */
package com.zalnonex.oemp.contacts;

import com.zalnonex.oemp.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CustomerPresenter extends BasePresenter<CustomerView> {


    /**
     * Returns without building anything when no view is attached; otherwise the view gets the list
     * synchronously, before getData returns.
     */
    public void getData(){
        if (!isViewAttached()){
            return;
        }
        /**
         * 获取数据
         */
        List<HeadlineBean> data = new ArrayList<>();
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));
        data.add(new HeadlineBean("C", "财务审计部", "20"));

        /**
         * 设置数据
         */
        getView().setContacts(data);

    }
}
