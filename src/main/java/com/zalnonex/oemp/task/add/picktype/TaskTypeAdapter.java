/*
 * Shows each task type as a radio-button row and keeps one selection across rows, identified by
 * the type's comment text rather than by position. On bind, a row is checked when its comment
 * equals chooseOne. When the user checks a row, the previously checked button is unchecked, and
 * the new comment and its adapter position are recorded; the activity reads that position through
 * getSelectPosition.
 */
package com.zalnonex.oemp.task.add.picktype;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.zalnonex.oemp.R;
import com.zalnonex.oemp.task.add.TaskType;

import java.util.ArrayList;
import java.util.List;

public class TaskTypeAdapter extends RecyclerView.Adapter<TaskTypeAdapter.ViewHolder> {
    private List<TaskType> taskTypeList = new ArrayList<>();
    /**
     * Stays 0 until a matching row binds or the user checks one, so with no match the first entry
     * is selected.
     */
    private int selectPosition = 0;
    private String chooseOne;
    /**
     * The rows are separate views, not a RadioGroup, so the previous button has to be unchecked
     * here.
     */
    private RadioButton lastCheckRB;
    private Context context;


    public TaskTypeAdapter(Context context) {
        this.context = context;
    }

    public void setTaskTypeList(List<TaskType> taskTypeList) {
        this.taskTypeList = taskTypeList;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setDefaultChoose(String choose) {
        // Needs setTaskTypeList to have been called first with a non-empty list. A null or empty
        // choose falls back to the first entry's comment.
        chooseOne = TextUtils.isEmpty(choose) ? taskTypeList.get(0).getComment() : choose;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_task_task_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TaskType type = taskTypeList.get(position);
        holder.rbType.setText(type.getComment());
        // Removes the recycled holder's old listener first, so setChecked below does not fire it
        // and change the selection.
        holder.rbType.setOnCheckedChangeListener(null);
        // Matching is by comment, so two types with the same comment would both show as checked.
        holder.rbType.setChecked(type.getComment().equals(chooseOne));
        if (type.getComment().equals(chooseOne)) {
            selectPosition = holder.getAdapterPosition();
            lastCheckRB = holder.rbType;
        }
        holder.rbType.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    RadioButton rb = (RadioButton) buttonView;
                    if (lastCheckRB != null) {
                        lastCheckRB.setChecked(false);
                    }
                    lastCheckRB = rb;
                    chooseOne = type.getComment();
                    selectPosition = holder.getAdapterPosition();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return taskTypeList == null ? 0 : taskTypeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton rbType;

        public ViewHolder(View view) {
            super(view);
            rbType = view.findViewById(R.id.rb_add_task_task_type);
        }
    }
}
