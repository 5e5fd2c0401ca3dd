/*
 * Loads the property types and the screening conditions through their models. Each JSON response
 * is parsed with GsonUtils and its data is handed to the attached view when the response code is
 * 200. Failures show the server message as a toast; errors and finish events do nothing.
 */
package com.zalnonex.oemp.property.screen;

import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.util.GsonUtils;

public class PropertyScreenPresenter extends BasePresenter<PropertyScreenActivity>
{

	public void getTypeList(String params)
	{
		DataModel.request(PropertyScreenTypeModel.class).params(params).execute(new DataCallback()
		{
			@Override
			public void onSuccess(String result)
			{
				// Stops before parsing when the screen was detached before the response arrived,
				// so nothing reaches a view that is gone.
				if (!isViewAttached())
				{
					return;
				}

				PropertyTypeBean bean = GsonUtils.GsonToBean(result, PropertyTypeBean.class);

				if (bean.getCode() == 200)
				{
					getView().showType(bean.getData());
				}
			}

			@Override
			public void onFailure(int code, String msg)
			{
				getView().showToast(msg);
			}

			@Override
			public void onError(Exception e)
			{

			}

			@Override
			public void onFinish()
			{

			}
		});
	}

	public void getConditionList(String params)
	{
		DataModel.request(PropertyScreenConditionModel.class).params(params).execute(new DataCallback()
		{
			@Override
			public void onSuccess(String result)
			{
				if (!isViewAttached())
				{
					return;
				}

				ScreenConditionBean bean = GsonUtils.GsonToBean(result, ScreenConditionBean.class);

				if (bean.getCode() == 200)
				{
					// Unlike the type request, the whole bean is passed on, not just its data.
					getView().showConditions(bean);
				}
			}

			@Override
			public void onFailure(int code, String msg)
			{
				getView().showToast(msg);
			}

			@Override
			public void onError(Exception e)
			{

			}

			@Override
			public void onFinish()
			{

			}
		});
	}
}
