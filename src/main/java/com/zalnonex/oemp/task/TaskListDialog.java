/*
 * A dialog that lists the type-detail fields of one task through TaskTypeRvAdapter and submits the
 * values entered. setData writes to views created in onCreate, so it must be called after show().
 * OK validates the input, copies each detail's value into its data, posts a
 * TaskUpdateAndFinishEvent on EventBus and closes.
 */
package com.zalnonex.oemp.task;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.task.detail.TaskDetailGetBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskListDialog extends Dialog {
    private TextView tvType;
    private TextView tvClose;
    private TextView tvOk;
    private RecyclerView rv;
    private TaskTypeRvAdapter typeRvAdapter;
    Context context;
    TaskDetailGetBean baseBean;

    public TaskListDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_task_list_dialog);
        // Outside taps do not close it, so only Close or OK can end the dialog.
        setCanceledOnTouchOutside(false);
        tvType = (TextView)findViewById(R.id.tv_type_task_list_dialog);
        tvClose = (TextView)findViewById(R.id.tv_close_task_list_dialog);
        tvOk = (TextView)findViewById(R.id.tv_ok_task_list_dialog);
        rv = (RecyclerView)findViewById(R.id.rv_task_list_dialog);
        typeRvAdapter = new TaskTypeRvAdapter(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(typeRvAdapter);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //校验能否提交，不能提交时提示原因
                String s = typeRvAdapter.judgeCanSubmit();
                if (!TextUtils.isEmpty(s)) {
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                    return;
                }

                TaskUpdateAndFinishEvent event = new TaskUpdateAndFinishEvent();
                // baseBean comes from setData and supplies the task id.
                event.setId(baseBean.getData().getId());
                //调用adapter的内部bean类中的具体子bean类中的data更新data值
                List<TaskDetailGetBean.DataBean.TypeDetailBean> detailList = new ArrayList<>();
                List<TaskDetailGetBean.DataBean.TypeDetailBean> details = typeRvAdapter
                        .returnDetail();
                // Skips details with no DataDetail and copies val into data for the rest. Example:
                // three details, one of them without DataDetail, put two in the event.
                for (int i = 0; i < details.size(); i++) {
                    TaskDetailGetBean.DataBean.TypeDetailBean.DataDetailBean dataDetail = details
                            .get(i)
                            .getDataDetail();
                    if (dataDetail != null){
                        details.get(i).setData(dataDetail.getVal());
                        detailList.add(details.get(i));
                    }
                }
                event.setTypeDetailBeans(detailList);
                // Posts before dismissing, so subscribers receive the event even though the dialog
                // closes.
                EventBus.getDefault().post(event);
                dismiss();
            }
        });
    }

    public void setData(TaskDetailGetBean baseBean) {
        this.baseBean = baseBean;
        tvType.setText(baseBean.getData().getTypeName());
        typeRvAdapter.setData(baseBean.getData().getTypeDetail());
    }
}
