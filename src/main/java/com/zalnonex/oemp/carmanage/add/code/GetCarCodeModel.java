/*
 * Posts the first parameter, serialized to JSON by GsonUtils, to URLs.POST_GET_LPRTOCODE and
 * passes the response to the callback; params must supply a value before execute.
 */
package com.zalnonex.oemp.carmanage.add.code;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class GetCarCodeModel extends BaseModel {
  @Override
  public BaseModel params(Object... params) {
    return super.params(params);
  }

  @Override
  public void execute(DataCallback dataCallback) {
    NetClient.getNetClient().post(URLs.POST_GET_LPRTOCODE, GsonUtils.GsonToString(args[0]), dataCallback);
  }
}
