/*
 * Issues a GET to URLs.GET_CAR_TYPE with no parameters; values given to params are not used, and
 * the response goes straight to the callback.
 */
package com.zalnonex.oemp.carmanage.add.type;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class CarTypeModel extends BaseModel {
  @Override
  public BaseModel params(Object... params) {
    return super.params(params);
  }

  @Override
  public void execute(DataCallback dataCallback) {
    NetClient.getNetClient().get(URLs.GET_CAR_TYPE, null, dataCallback);
  }
}
