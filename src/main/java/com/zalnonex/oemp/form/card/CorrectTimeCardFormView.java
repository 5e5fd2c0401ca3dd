/*
 * Screen callbacks that the correct-time-card presenter calls after its requests: workflow,
 * missed-punch choices, carbon copy, loaded form data, submit result, close and toolbar change.
 */
package com.zalnonex.oemp.form.card;

import com.zalnonex.oemp.base.BaseView;
import com.zalnonex.oemp.bean.CorrectTimeCardApproveInfoBean;
import com.zalnonex.oemp.bean.NoCardTime;
import com.zalnonex.oemp.bean.User;
import com.zalnonex.oemp.bean.Workflow;

import java.util.List;

public interface CorrectTimeCardFormView extends BaseView {
	/**
	 * Receives the workflow list only when the workflow reply has code 200.
	 */
	void showProcess(List<Workflow> workflows);

	void showPickTimesPopup(List<NoCardTime> data);

	/**
	 * 显示抄送人
	 */
	void showCarbonCopy(List<User> carbonCopy);

	/**
	 * 显示数据
	 */
	void showData(CorrectTimeCardApproveInfoBean.Data data);

	/**
	 * 提交成功
	 */
	void commitSuccess(String applicationId, String commonId);

	/**
	 * 销毁当前页面
	 */
	void dismiss();

	/**
	 * 更改toolbar图标
	 */
	void changeToolbarMore(boolean change);
}
