/*
 * Bottom popup showing task types in a wheel picker and returning the chosen TaskType through
 * OnPickListener. setTypeList must be called before commit is pressed. It builds typeList with a
 * placeholder at index 0 and fills the wheel with each entry's comment, so wheel positions and
 * list indices match.
 */
package com.zalnonex.oemp.task.add;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.reflect.TypeToken;
import com.zalnonex.oemp.R;
import com.zalnonex.oemp.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PickTaskTypePopup extends BasePopupWindow implements View.OnClickListener {
    private WheelPicker picker;
    private ImageView ivClose;
    private Button btnCommit;
    private Context context;
    private OnPickListener onPickListener;
    public PickTaskTypePopup(Context context, OnPickListener onPickListener){
        super(context);
        this.context = context;
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initData();
    }

    private List<TaskType> typeList;
    public void setTypeList(List<TaskType> typeList){
        this.typeList = GsonUtils.GsonToBean(GsonUtils.GsonToString(typeList),new TypeToken<List<TaskType>>(){});
        List<String> stringList = new ArrayList<>();

        // The placeholder's text tells the cases apart: null and empty input share one text, and a
        // non-empty list gets another. A null result becomes an empty list first, so the insert
        // below cannot fail.
        TaskType taskType = new TaskType();
        if(this.typeList==null){
            this.typeList = new ArrayList<>();
            taskType.setComment("暂无任务类型");
        }else if(this.typeList.size()==0){
            taskType.setComment("暂无任务类型");
        }else {
            taskType.setComment("无");
        }
        // For example, two received types give three entries, the placeholder and both types, and
        // wheel position 2 then commits the second type.
        this.typeList.add(0,taskType);

        for (TaskType type:this.typeList){
            stringList.add(type.getComment());
        }
        picker.setData(stringList);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_task_type);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1,0,250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0,1,250);
    }

    private void initView(){
        picker = findViewById(R.id.wp_popup_task_type);
        ivClose = findViewById(R.id.iv_popup_task_type_close);
        btnCommit = findViewById(R.id.btn_popup_task_type_commit);
    }

    private void initData() {
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_popup_task_type_close: {
                dismiss();
            }
            break;
            case R.id.btn_popup_task_type_commit: {
                // The wheel's current position indexes typeList directly, which works because both
                // were filled from the same list in setTypeList. Position 0 returns the
                // placeholder TaskType.
                onPickListener.onCommit(typeList.get(picker.getCurrentItemPosition()));
                dismiss();
            }
            break;
        }
    }

    public interface OnPickListener{
        void onCommit(TaskType bean);
    }
}
