/*
 * Updates a project with a PUT to URLs.PUT_PROJECT_INFO plus "/" and args[0], sending args[1]
 * serialised to JSON as the body. params must receive the id first and the payload second.
 */
package com.zalnonex.oemp.project.add.update;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class UpdateProjectDataModel extends BaseModel{

    @Override
    public BaseModel params(Object... objects) {
        return super.params(objects);
    }

    @Override
    public void execute(DataCallback callback) {
        NetClient.getNetClient().put(URLs.PUT_PROJECT_INFO+"/"+args[0], GsonUtils.GsonToString(args[1]),callback);
    }
}
