/*
 * Bottom popup that lets the user pick one of three fixed priorities from a scroll picker and
 * returns it through OnPickListener. Each PriorityItem row is drawn by PriorityItemViewProvider,
 * which stores the item as the row's tag, and the picker's scroll listener reads that tag to track
 * the current selection. Commit passes that item to the listener and closes the popup, while the
 * close icon only dismisses.
 */
package com.zalnonex.oemp.task.add;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.view.scrollpicker.adapter.ScrollPickerAdapter;
import com.zalnonex.oemp.view.scrollpicker.view.ScrollPickerView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PickPriorityPopup extends BasePopupWindow implements View.OnClickListener {
    private ScrollPickerView picker;
    private ImageView ivClose;
    private Button btnCommit;
    private Context context;
    private OnPickListener onPickListener;
    /**
     * Last item reported by the scroll listener; it is null until the picker has reported once.
     */
    private PriorityItem currentSelectedItem;
    public PickPriorityPopup(Context context, OnPickListener onPickListener){
        super(context);
        this.context = context;
        this.onPickListener = onPickListener;
        setPopupGravity(Gravity.BOTTOM);
        // initView must run first, since initData attaches listeners and the adapter to the views
        // it looks up.
        initView();
        initData();
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_task_priority_picker);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show goes from 1 to 0 and dismiss from 0 to 1, both over 250 ms, so the two animations
        // mirror each other.
        return getTranslateVerticalAnimation(1,0,250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0,1,250);
    }

    private void initView(){
        picker = findViewById(R.id.pv_task_priority_picker);
        ivClose = findViewById(R.id.iv_task_priority_picker_close);
        btnCommit = findViewById(R.id.btn_task_priority_picker_commit);
    }


    private List<PriorityItem> priorityList;
    private void initData(){
        ivClose.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        // Order matters here. Indices 0, 1 and 2 hold the priorities with icons three, two and
        // one, and the delayed scroll below targets index 1.
        priorityList = new ArrayList<>();
        PriorityItem itemBean1 = new PriorityItem(R.mipmap.task_icon_list_priority_three,"正常");
        PriorityItem itemBean2 = new PriorityItem(R.mipmap.task_icon_list_priority_two,"紧急");
        PriorityItem itemBean3 = new PriorityItem(R.mipmap.task_icon_list_priority_one,"非常紧急");
        priorityList.add(itemBean1);
        priorityList.add(itemBean2);
        priorityList.add(itemBean3);
        picker.setLayoutManager(new LinearLayoutManager(context));
        ScrollPickerAdapter adapter = new ScrollPickerAdapter.ScrollPickerAdapterBuilder<PriorityItem>(context)
                .setDataList(priorityList)
                .selectedItemOffset(2)
                .visibleItemNumber(5)
                .setDivideLineColor("#4C88FF")
                .setItemViewProvider(new PriorityItemViewProvider())
                .setOnScrolledListener(new ScrollPickerAdapter.OnScrollListener() {
                    @Override
                    public void onScrolled(View v) {
                        // The cast relies on PriorityItemViewProvider.onBindView having set the
                        // PriorityItem as this view's tag.
                        currentSelectedItem = ((PriorityItem) v.getTag());
                    }
                })
                .build();

        picker.setAdapter(adapter);
        // Waits 250 ms, the length of the show animation, before scrolling the picker to index 1,
        // the second priority.
        picker.postDelayed(new Runnable() {
            @Override
            public void run() {
                picker.scrollToPosition(1);
            }
        },250);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_task_priority_picker_close:{
                dismiss();
            }
            break;
            case R.id.btn_task_priority_picker_commit:{
                onPickListener.onCommit(currentSelectedItem);
                dismiss();
            }
            break;
        }
    }

    public interface OnPickListener{
        void onCommit(PriorityItem itemBean);
    }
}
