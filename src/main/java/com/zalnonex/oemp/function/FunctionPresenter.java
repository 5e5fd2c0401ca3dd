/*
 * Fetches the list of functions the user may access and hands it to the view, together with a
 * table of click handlers keyed by function code. getFunctionList sends the request through
 * DataModel with FunctionAccessDataModel and parses the reply into a CommonBean. When the reply
 * code is 200, it parses the bean's data into FunctionAccessItem objects. getClickFunction builds
 * the handler table: most entries open an activity through the view's gotoActivity, two open
 * WebViewActivity with a title and URL, one shows a popup, and several codes map to null. Each
 * handler calls getView() only when it is clicked, so the view must still be attached at that
 * moment.
 */
package com.zalnonex.oemp.function;

import android.content.Intent;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.base.BasePresenter;
import com.zalnonex.oemp.base.CommonBean;
import com.zalnonex.oemp.base.DataCallback;
import com.zalnonex.oemp.base.DataModel;
import com.zalnonex.oemp.camera.CameraActivity;
import com.zalnonex.oemp.carmanage.list.CarManageListActivity;
import com.zalnonex.oemp.carmanage.prepare.CarPrepareActivity;
import com.zalnonex.oemp.constant.URLs;
import com.zalnonex.oemp.hr.manage.HrManageActivity;
import com.zalnonex.oemp.log.LogListActivity;
import com.zalnonex.oemp.meeting.MeetingActivity;
import com.zalnonex.oemp.model.FunctionAccessDataModel;
import com.zalnonex.oemp.myproprety.MyPropertyListActivity;
import com.zalnonex.oemp.project.ProjectListActivity;
import com.zalnonex.oemp.property.PropertyListActivity;
import com.zalnonex.oemp.receipt.ReceiptInFoActivity;
import com.zalnonex.oemp.schedule.ScheduleActivity;
import com.zalnonex.oemp.task.TaskActivity;
import com.zalnonex.oemp.util.GsonUtils;
import com.zalnonex.oemp.vote.VoteListActivity;
import com.zalnonex.oemp.webprinter.PrinterListActivity;
import com.zalnonex.oemp.webview.WebViewActivity;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for a FunctionView; BasePresenter supplies getView and isViewAttached, which every
 * callback and click handler here relies on.
 */
public class FunctionPresenter extends BasePresenter<FunctionView> {


    /**
     * Only starts the request; results reach the view through the callback, and nothing is
     * returned here.
     */
    public void getFunctionList() {
        DataModel.request(FunctionAccessDataModel.class).execute(new DataCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply can arrive after the view has detached, and returning here keeps
                // GsonUtils and getView from running for a view that is gone.
                if (!isViewAttached()) {
                    return;
                }
                CommonBean commonBean = GsonUtils.GsonToBean(result, CommonBean.class);
                // Only reply code 200 updates the screen; any other code leaves the functions
                // already shown unchanged.
                if (200 == commonBean.getCode()) {
                    // The anonymous TypeToken subclass keeps the element type
                    // List<FunctionAccessItem>, which generic erasure would otherwise drop, so
                    // Gson builds FunctionAccessItem objects rather than generic maps.
                    List<FunctionAccessItem> functionAccessItems = GsonUtils.GsonToBean(commonBean.getData(), new TypeToken<List<FunctionAccessItem>>() {
                    });
                    // Each successful reply builds a new handler map and passes it along with the
                    // parsed items.
                    getView().showFunctions(functionAccessItems, getClickFunction());
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Keys are the function codes the server list uses. A code mapped to null still has an entry
     * but no handler; this method does not filter items, so the consumer of the map decides what a
     * null handler means.
     */
    private Map<String, View.OnClickListener> getClickFunction() {
        Map<String, View.OnClickListener> stringOnClickListenerMap = new HashMap<>();
        stringOnClickListenerMap.put("approval", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The approval code opens a popup on the view's context instead of starting an
                // activity.
                ApprovePopup approvePopup = new ApprovePopup(getView().getContext());
                approvePopup.showPopupWindow();
            }
        });
        stringOnClickListenerMap.put("receipt", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().gotoActivity(new Intent(getView().getContext(), ReceiptInFoActivity.class));
            }
        });
        // These codes are registered with a null value, meaning no click handler.
        stringOnClickListenerMap.put("achievement", null);
        stringOnClickListenerMap.put("salary", null);
        stringOnClickListenerMap.put("assets", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().gotoActivity(new Intent(getView().getContext(), PropertyListActivity.class));
            }
        });
        stringOnClickListenerMap.put("myAssets", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().gotoActivity(new Intent(getView().getContext(), MyPropertyListActivity.class));
            }
        });
        stringOnClickListenerMap.put("task", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().gotoActivity(new Intent(getView().getContext(), TaskActivity.class));
            }
        });
        stringOnClickListenerMap.put("journal", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().gotoActivity(new Intent(getView().getContext(), LogListActivity.class));
            }
        });
        stringOnClickListenerMap.put("project", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().gotoActivity(new Intent(getView().getContext(), ProjectListActivity.class));
            }
        });
        stringOnClickListenerMap.put("meeting", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().gotoActivity(new Intent(getView().getContext(), MeetingActivity.class));
            }
        });
        stringOnClickListenerMap.put("train", null);
        stringOnClickListenerMap.put("schedule", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().gotoActivity(new Intent(getView().getContext(), ScheduleActivity.class));
            }
        });
        stringOnClickListenerMap.put("vote", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().gotoActivity(new Intent(getView().getContext(), VoteListActivity.class));
            }
        });
        stringOnClickListenerMap.put("resume", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().gotoActivity(new Intent(getView().getContext(), HrManageActivity.class));
            }
        });
        stringOnClickListenerMap.put("AI", null);
        stringOnClickListenerMap.put("onlinedisk", null);
        stringOnClickListenerMap.put("camera", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().gotoActivity(new Intent(getView().getContext(), CameraActivity.class));
            }
        });
        stringOnClickListenerMap.put("car", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Web-based functions reuse WebViewActivity. The page is chosen by the url extra,
                // built by appending a fixed h5 path to URLs.DOMAIN_HTML, and a title extra is
                // passed with it.
                Intent intent = new Intent(getView().getContext(), WebViewActivity.class);
                intent.putExtra("title", "用车");
                intent.putExtra("url", URLs.DOMAIN_HTML + "/h5/dist/view/carApplication/");
                getView().gotoActivity(intent);
            }
        });
        stringOnClickListenerMap.put("manageCar", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().gotoActivity(new Intent(getView().getContext(), CarManageListActivity.class));
            }
        });
        stringOnClickListenerMap.put("privateCar", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().gotoActivity(new Intent(getView().getContext(), CarPrepareActivity.class));
            }
        });
        stringOnClickListenerMap.put("customer", null);
        stringOnClickListenerMap.put("supplier", null);
        stringOnClickListenerMap.put("form", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the HTML domain before the form URL is built from it.
                Logger.d(URLs.DOMAIN_HTML);
                Intent intent = new Intent(getView().getContext(), WebViewActivity.class);
                intent.putExtra("title", "表单");
                intent.putExtra("url", URLs.DOMAIN_HTML + "/h5/dist/view/approvalEntrance/");
                getView().gotoActivity(intent);
            }
        });
         stringOnClickListenerMap.put("print", new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 getView().gotoActivity(new Intent(getView().getContext(), PrinterListActivity.class));

             }
         });
        // manageCar is put a second time, with a handler that opens the same
        // CarManageListActivity; HashMap keeps the later listener, so the key still opens that
        // list.
        stringOnClickListenerMap.put("manageCar", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().gotoActivity(new Intent(getView().getContext(), CarManageListActivity.class));
            }
        });
        // Each call returns a fresh map, so handlers are never shared between replies.
        return stringOnClickListenerMap;
    }
}
