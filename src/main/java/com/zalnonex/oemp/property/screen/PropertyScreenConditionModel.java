/*
 * Sends a GET for the screening conditions, appending args[0] to the base URL and handing the
 * response to the callback; the presenter fills args by calling params with one string just before
 * execute.
 */
package com.zalnonex.oemp.property.screen;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class PropertyScreenConditionModel extends BaseModel

{
	@Override
	public BaseModel params(Object... objects)
	{
		return super.params(objects);
	}
	@Override
	public void execute(DataCallback callback)
	{
		NetClient.getNetClient().get(URLs.PROPERTY_SCREEN_CONDITION + args[0], null, callback);
	}
}
