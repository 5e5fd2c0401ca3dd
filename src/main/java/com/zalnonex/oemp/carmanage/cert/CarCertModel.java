/*
 * Issues a GET to URLs.CAR_TRAVEL with the first parameter's toString appended directly to the
 * URL, so params must supply a value before execute.
 */
package com.zalnonex.oemp.carmanage.cert;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class CarCertModel extends BaseModel {
  @Override
  public BaseModel params(Object... params) {
    return super.params(params);
  }

  @Override
  public void execute(DataCallback dataCallback) {
    NetClient.getNetClient().get(URLs.CAR_TRAVEL + args[0].toString(), null, dataCallback);
  }

}
