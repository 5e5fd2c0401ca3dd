package com.zalnonex.oemp.base;

import com.zalnonex.oemp.bean.Message;
import com.zalnonex.oemp.bean.event.ApproveDoneEvent;
import com.zalnonex.oemp.bean.event.TodoDoneEvent;
import com.zalnonex.oemp.util.GsonUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseApproveActivity extends BaseActivity implements BaseApproveView {

    @Override
    public void approveDone(Message msg) {
        // The Message is round-tripped through JSON, so each event gets only the fields whose
        // names match.
        TodoDoneEvent gsonTodoDoneBean = GsonUtils.GsonToBean(GsonUtils.GsonToString(msg),TodoDoneEvent.class);
        ApproveDoneEvent gsonDoneBean = GsonUtils.GsonToBean(GsonUtils.GsonToString(msg),ApproveDoneEvent.class);
        EventBus.getDefault().postSticky(gsonTodoDoneBean);
        EventBus.getDefault().postSticky(gsonDoneBean);
        finish();
    }
}
