/*
 * Sends a task-search request. params stores the arguments through BaseModel, and execute posts
 * the first argument, turned into JSON by GsonUtils, to the task-search URL and hands the reply to
 * the callback.
 */
package com.zalnonex.oemp.project.taskfilter.result;

import com.zalnonex.oemp.base.BaseModel;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.util.NetClient;

public class ProjectTaskFilterResultModel extends BaseModel {

  public ProjectTaskFilterResultModel() {
  }

  @Override
  public BaseModel params(Object... args) {
    return super.params(args);
  }

  @Override
  public void execute(DataCallback callback) {
    NetClient.getNetClient().post(URLs.PROJECT_TASK_SEARCH_RESULT, GsonUtils.GsonToString(args[0]), callback);
  }
}
