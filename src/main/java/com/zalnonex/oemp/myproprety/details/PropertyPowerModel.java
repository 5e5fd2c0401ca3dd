/*
 * Requests the property's power data from the server, sending the URL response to the given
 * callback.
 */
package com.zalnonex.oemp.myproprety.details;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.NetClient;

public class PropertyPowerModel extends BaseModel {
    
    @Override
    public BaseModel params(Object... args) {
        return super.params(args);
    }
    
    @Override
    public void execute(DataCallback callback) {
        // Builds the path from the first two values given to params, so params must have supplied
        // at least two before execute.
        NetClient.getNetClient().get(URLs.GET_PROPERTY_POWER+"/"+ args[0] +"/"+ args[1], null, callback);
    }
    
}
