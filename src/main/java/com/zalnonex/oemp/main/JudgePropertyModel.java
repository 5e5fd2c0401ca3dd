/*
 * Builds a GET request to GET_PROPERTY_ID with the first parameter appended directly, and passes
 * the raw reply to the callback.
 */
package com.zalnonex.oemp.main;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

/**
 * 类描述：判断登录人员是否是物业人员
 */
public class JudgePropertyModel extends BaseModel {
  @Override public BaseModel params(Object... objects) {
    return super.params(objects);
  }

  @Override public void execute(DataCallback call) {
    NetClient.getNetClient().get(URLs.GET_PROPERTY_ID + args[0], null, call);
  }

}
